/*
 * Holds one member of a typed, limited set of values, identified by a composite id of type and
 * integer value, with a human-readable name and description. Equality and the hash code depend
 * only on the id, so the name and description play no part in comparisons; getType and getValue
 * read through the id, and toString returns the name.
 */
package com.beldevia.entities.common;

import com.beldevia.entities.common.components.DBEnumerationId;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.components.LongText;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.AccessType;

/**
 * The DBEnumeration (Database Enumeration) entity stores a set of
 * structured named data which acts as a limited set.
 */
@Entity
public class DBEnumeration {
	
	@Id
	@AccessType("property")
	@AttributeOverrides({
		// Maps the two parts of the composite id to the columns type and value.
		@AttributeOverride(name="type", column=@Column(name="type")),
		@AttributeOverride(name="value", column=@Column(name="value"))
	})
	private DBEnumerationId id;
	
	/**
	 * The human-readable name associated with this entity.
	 */
	private String name;
	
	
	/**
	 * A human-readable explanation of the entity
	 */
	private LongText description = new LongText();

	public DBEnumeration() {
		// Starts with an empty id so that getId, equals and hashCode have an object to call.
		id = new DBEnumerationId();
	}


	public DBEnumeration(DBEnumerationType type, int value, String name,
			String description) {
		id = new DBEnumerationId(type,value);
		this.name = name;
		// Descriptions given here are stored as plain text, not rich text.
		this.description.setIsRichText(false);
		this.description.setText(description);
	}


	public DBEnumerationId getId() {
		return id;
	}


	public void setId(DBEnumerationId id) {
		this.id = id;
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
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof DBEnumeration) {
			DBEnumeration e = (DBEnumeration) o;
			// Compares ids only, so two instances with equal ids are equal even if their names
			// differ.
			return e.getId().equals(this.getId());
		}
		else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Matches equals by hashing the id alone.
		return this.getId().hashCode();
	}

	
	public DBEnumerationType getType() {
		// The id's stored type is turned into the enum constant through DBEnumerationType.getEnum.
		return DBEnumerationType.getEnum(getId().getType());
	}
	
	public int getValue() {
		return getId().getValue();
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
