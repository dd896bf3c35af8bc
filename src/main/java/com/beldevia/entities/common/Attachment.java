package com.beldevia.entities.common;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;

/**
 * A file attached to another entity, such as a bug's screenshot or a map's image.
 */
@Entity
@Audited
public class Attachment extends BaseContainedEntity {

	/**
	 * The entity which this attachment belongs to.
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private BaseEntity container;

	@Override
	public BaseEntity getContainer() {
		return container;
	}

	@Override
	public void setContainer(BaseEntity container) {
		this.container = container;
	}
}
