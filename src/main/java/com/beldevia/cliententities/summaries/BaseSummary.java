package com.beldevia.cliententities.summaries;

import com.beldevia.entities.common.BaseEntity;

/**
 * What every summary holds: the id of the entity it summarises.
 */
public class BaseSummary {

	private long id;

	public BaseSummary(){}

	public BaseSummary(BaseEntity be){
		id = be.getId();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
