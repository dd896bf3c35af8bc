/*
 * Abstract audited base for actors such as users: it holds a shared email and leaves getName to
 * subclasses, whose columns sit in joined tables.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.envers.Audited;

@Entity()
@Inheritance(strategy = InheritanceType.JOINED)
@Audited
public abstract class Actor extends BaseEntity
{
	/**
	 * Entity attributes
	 */
	private String email;

	public abstract String getName ();


	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	}
