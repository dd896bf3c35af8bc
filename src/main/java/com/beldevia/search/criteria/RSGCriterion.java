package com.beldevia.search.criteria;

/**
 * A stored search criterion: the search key of a field and the value it must have. The value may
 * be a CriteriaParameter, which is resolved when the search runs.
 */
public class RSGCriterion {

	private String field;

	private Object value;

	public RSGCriterion(String field, Object value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public Object getValue() {
		return value;
	}
}
