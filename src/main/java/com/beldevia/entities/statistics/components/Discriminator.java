package com.beldevia.entities.statistics.components;

import com.beldevia.entities.common.components.DBEnumerationType;

import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * A named way of telling statistics apart, whose values are those of one enumeration type.
 */
@Embeddable
public class Discriminator {

	private String name;

	@Enumerated(EnumType.STRING)
	private DBEnumerationType dbeType;

	public Discriminator() {
	}

	public Discriminator(String name, DBEnumerationType dbeType) {
		this.name = name;
		this.dbeType = dbeType;
	}

	public String getName() {
		return name;
	}

	public DBEnumerationType getDbeType() {
		return dbeType;
	}
}
