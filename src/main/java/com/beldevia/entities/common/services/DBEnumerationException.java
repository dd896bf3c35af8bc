/*
 * Unchecked error for enumeration values of the wrong type or unknown value; only this package can
 * create it.
 */
package com.beldevia.entities.common.services;

public class DBEnumerationException extends RuntimeException {

	private static final long serialVersionUID = 1043118146475460251L;

	DBEnumerationException(String msg) {
		super(msg);
	}
	
}
