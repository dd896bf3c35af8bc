package com.beldevia.entities.common;

import javax.persistence.Entity;

import org.hibernate.envers.Audited;

/**
 * An entity that belongs to another entity, its container, such as a comment on a bug. Changes to
 * it are recorded against the container.
 */
@Entity
@Audited
public abstract class BaseContainedEntity extends BaseEntity {

	public abstract BaseEntity getContainer();

	public abstract void setContainer(BaseEntity container);
}
