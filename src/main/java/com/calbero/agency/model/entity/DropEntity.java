/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.calbero.agency.model.entity;

public class DropEntity {
}
