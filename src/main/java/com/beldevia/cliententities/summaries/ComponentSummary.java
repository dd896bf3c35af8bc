/*
 * Client-side summary of an organisation Component, copying its name and long-text description
 * after BaseSummary takes what it needs from the same component.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.organisation.Component;

public class ComponentSummary extends BaseSummary{
	
	private String name;
	private LongText description;
	private ComponentSummary superComponent;
	
	public ComponentSummary(){}
	/**
	 * This constructor leaves superComponent null, so a caller building a hierarchy has to link
	 * each parent with setSuperComponent.
	 */
	public ComponentSummary(Component component){
		super(component);
		name = component.getName();
		description = component.getDescription();
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public LongText getDescription() {
		return description;
	}
	public void setDescription(LongText description) {
		this.description = description;
	}
	public ComponentSummary getSuperComponent() {
		return superComponent;
	}
	public void setSuperComponent(ComponentSummary superComponent) {
		this.superComponent = superComponent;
	}
	
}
