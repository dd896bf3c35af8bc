package com.beldevia.entities.common.components;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.hibernate.annotations.AccessType;

/**
 * The key of a DBEnumeration: the number of its DBEnumerationType and its value within that type.
 * Its fields are read directly, although DBEnumeration reaches the key through its accessors.
 */
@Embeddable
@AccessType("field")
public class DBEnumerationId implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;

	private int value;

	public DBEnumerationId() {
	}

	public DBEnumerationId(DBEnumerationType type, int value) {
		this.type = type.getNumber();
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DBEnumerationId) {
			DBEnumerationId id = (DBEnumerationId) o;
			return id.type == type && id.value == value;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return type * 31 + value;
	}
}
