/*
 * Checked exception whose only state is the message passed to Exception.
 */
package com.calbero.agency.net;

public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }
}
