/*
 * Summary of a deed that adds the deed's name to the id that BaseSummary copies from it.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.game.Deed;

public class DeedSummary extends BaseSummary{

	private String name;

	public DeedSummary(){}

	public DeedSummary(Deed deed){
		super(deed);
		name = deed.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
