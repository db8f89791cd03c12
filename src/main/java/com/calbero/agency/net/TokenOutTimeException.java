/*
 * Checked exception that only forwards its detail message to Exception.
 */
package com.calbero.agency.net;

public class TokenOutTimeException extends Exception {
    public TokenOutTimeException(String detailMessage) {
        super(detailMessage);
    }

}
