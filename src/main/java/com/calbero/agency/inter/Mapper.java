/*
 * Generic conversion contract in which each implementing instance builds a T from its own fields.
 */
package com.calbero.agency.inter;

public interface Mapper<T> {
    T transform();
}
