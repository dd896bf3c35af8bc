/*
 * Summary of an owning actor: its id plus the name that Actor.getName returns for it.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.organisation.Actor;

public class OwnerSummary extends BaseSummary{

	private String name;

	public OwnerSummary(){}

	public OwnerSummary(Actor owner){
		super(owner);
		name = owner.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
