package com.beldevia.search.criteria.services;

/**
 * Unchecked error for criteria that cannot be stored, resolved or searched.
 */
public class CriteriaException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CriteriaException(String message) {
		super(message);
	}

	public CriteriaException(String format, Object... args) {
		super(String.format(format, args));
	}
}
