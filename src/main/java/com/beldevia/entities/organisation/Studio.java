/*
 * Audited studio entity with a name and an embedded Address.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.components.Address;

import javax.persistence.Entity;

import org.hibernate.envers.Audited;

/**
 * A studio, which hosts projects and employs users.
 */
@Entity
@Audited
public class Studio extends BaseEntity
{
	private String name;

	/**
	 * Starts as an empty Address rather than null, so callers can fill in its fields through
	 * getAddress without first creating one.
	 */
	private Address address = new Address();

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Address getAddress()
	{
		return this.address;
	}

	public void setAddress(Address address)
	{
		this.address = address;
	}
}
