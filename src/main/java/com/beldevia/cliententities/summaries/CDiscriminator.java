/*
 * Client-side view of a Discriminator, holding its name and the enumeration values looked up for
 * its DBE type through DBEnumerationManager.
 */
package com.beldevia.cliententities.summaries;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.statistics.components.Discriminator;

import java.util.List;

public class CDiscriminator {
	private String name;
	private List<DBEnumeration> values;
	public CDiscriminator(Discriminator dsc){
		name = dsc.getName();
		// The lookup runs inside the constructor, so DBEnumerationManager must be usable whenever
		// one is built.
		values = DBEnumerationManager.listEnumerationValues(dsc.getDbeType());
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<DBEnumeration> getValues() {
		return values;
	}
	public void setValues(List<DBEnumeration> values) {
		this.values = values;
	}
	
}
