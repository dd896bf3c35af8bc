/*
 * Audit record that names a contained entity under its container BaseEntity. The timestamp is the
 * contained entity's creation time, and its class name and id are stored next to the container's
 * id and version.
 */
package com.beldevia.entities.auditing;

import com.beldevia.entities.common.BaseContainedEntity;
import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;

/**
 * Keeps info on a change of a contained entity
 *
 */
@Entity
public class ContainedEntityChangeRecord extends ChangeRecord {
	private String containedType;
	private Long containedId;
	public ContainedEntityChangeRecord(){}
	public ContainedEntityChangeRecord(BaseEntity be, BaseContainedEntity bce){
		super(be, bce.getCreatedAt());
		containedType = bce.getClass().getName();
		containedId = bce.getId();
	}
	public String getContainedType() {
		return containedType;
	}
	public Long getContainedId() {
		return containedId;
	}
	
}
