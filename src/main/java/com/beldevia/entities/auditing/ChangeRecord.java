/*
 * Persistent audit record tying a change to the id and version of a BaseEntity at a given
 * timestamp. JOINED inheritance gives each subclass its own table joined to this one, and the
 * ChangesForEntity named query returns every record, of any subclass, for one entity id.
 */
package com.beldevia.entities.auditing;

import com.beldevia.entities.common.BaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A simple class for keeping information on a change in an entity...
 *
 */
@Entity
@NamedQuery(
  name="ChangesForEntity",
  query="Select e from ChangeRecord e where e.entityId = :entityId"
)
@Inheritance(strategy=InheritanceType.JOINED)
public class ChangeRecord {
	@Id
	@GeneratedValue
	private long id;
	private Long entityId;
	private int entityVersion;
	@Temporal(TemporalType.TIMESTAMP)
	private Date timestamp;

	public ChangeRecord(){	}
	/**
	 * Id and version are read at construction, so the record keeps the version the entity had at
	 * that moment.
	 */
	public ChangeRecord(BaseEntity changed, Date timestamp){
		entityId = changed.getId();
		entityVersion = changed.getVersion();
		this.timestamp = timestamp;
	}
	public long getId() {
		return id;
	}
	public Long getEntityId() {
		return entityId;
	}
	public int getEntityVersion() {
		return entityVersion;
	}
	public Date getTimestamp() {
		return timestamp;
	}

	
}
