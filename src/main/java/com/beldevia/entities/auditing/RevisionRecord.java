/*
 * Envers revision entity, with one row per revision: a generated number, a time in milliseconds
 * and a link to a user. RevisionRecordListener is the listener Envers calls for each new revision.
 */
package com.beldevia.entities.auditing;

import com.beldevia.entities.auditing.listeners.RevisionRecordListener;
import com.beldevia.entities.organisation.User;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.envers.RevisionEntity;
import org.hibernate.envers.RevisionNumber;
import org.hibernate.envers.RevisionTimestamp;

/**
 * One revision of the audited entities: its number, when it was made and by whom.
 */
@Entity
@RevisionEntity(RevisionRecordListener.class)
public class RevisionRecord {

	/**
	 * The database generates this value, which also serves as the Envers revision number, and the
	 * class gives it no setter.
	 */
	@Id
	@GeneratedValue
	@RevisionNumber
	private int id;

	@RevisionTimestamp
	private long timestamp;

	/**
	 * Loaded lazily, so reading a revision does not fetch its user until the user is asked for.
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private User modifiedBy;

	public int getId() {
		return id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public User getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(User modifiedBy) {
		this.modifiedBy = modifiedBy;
	}
}
