package com.beldevia.search.criteria.services;

/**
 * A named placeholder in a criterion, such as "thisUser", that a CriteriaContext resolves.
 */
public class CriteriaParameter {

	private String name;

	public CriteriaParameter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
