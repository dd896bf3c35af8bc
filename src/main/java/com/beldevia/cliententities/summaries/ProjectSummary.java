/*
 * Summary of a project: its id, via BaseSummary, plus the project's name as it was when the
 * summary was built.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.organisation.Project;

public class ProjectSummary extends BaseSummary{

	private String name;

	public ProjectSummary(){}

	public ProjectSummary(Project project){
		super(project);
		name = project.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
