package com.beldevia.entities.organisation;

import javax.persistence.Entity;

import org.hibernate.envers.Audited;

/**
 * A team of users, which can act as one actor.
 */
@Entity
@Audited
public class Team extends Actor
{
	private String name;

	@Override
	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
