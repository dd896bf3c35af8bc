package com.beldevia.search.criteria.services;

/**
 * Resolves criterion values at the time a search runs.
 */
public interface CriteriaContext {

	public Object realiseValue(String field, Object value);

	public Object resolveParameter(CriteriaParameter param);
}
