package com.beldevia.search.criteria;

/**
 * A search as a client defines it, before it is saved: names, description, the class name of the
 * entity searched and the criteria.
 */
public class SearchContainer {

	private String name;

	private String displayName;

	private String description;

	private String target;

	private RSGCriterion searchCriteria;

	public SearchContainer(String name, String displayName, String description, String target, RSGCriterion searchCriteria) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.target = target;
		this.searchCriteria = searchCriteria;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getTarget() {
		return target;
	}

	public RSGCriterion getSearchCriteria() {
		return searchCriteria;
	}
}
