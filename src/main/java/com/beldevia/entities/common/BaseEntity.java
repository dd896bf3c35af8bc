package com.beldevia.entities.common;

import com.beldevia.entities.auditing.listeners.IgnoreFieldChange;
import com.beldevia.entities.organisation.User;
import com.beldevia.entities.services.IdentityManager;
import com.beldevia.entities.services.TimeService;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.Index;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

/**
 * This entity stores the bare minimum of data required to identify an entity
 * and to determine who created and modified it.
 * 
 * Subclasses of BaseEntity are joined to its table by the id field provided in this class.
 */
@Entity 
@Inheritance ( strategy = InheritanceType.JOINED )
@Audited
public class BaseEntity {
	
	/**
	 * A unique ID assigned to the entity.
	 */
	@Id
	@GeneratedValue
	@AccessType("property")
	private Long id;
	
	/**
	 * Tracks whenever the entity changes server-side.
	 * If this value has changed since the entity has last been loaded
	 * then a concurrency exception is thrown.
	 */
	@Version
	@IgnoreFieldChange
	private int version;
	
	/**
	 * A reference to the person who created this entity.
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	@NotAudited
	@IgnoreFieldChange
	private User createdBy;
	
	/**
	 * The timestamp of the creation of this entity.
	 */
	@Temporal (
		TemporalType.TIMESTAMP
	)
	@NotAudited
	@IgnoreFieldChange
	private Date createdAt;
	
	/**
	 * A reference to the person who modified this entity most recently.
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	@NotAudited
	@IgnoreFieldChange
	private User modifiedBy;
	
	/**
	 * The timestamp the entity was modified most recently.
	 */
	@Temporal (
		TemporalType.TIMESTAMP
	)
	@NotAudited
	@IgnoreFieldChange
	private Date modifiedAt;
	
	/**
	 * The ID of the entity in the old version of BugStar.
	 */
	@Index ( name="LegacyId" )
	private Long legacyId;
	
	/**
	 * If set to true then this entity is no longer in use, but is kept for reference.
	 */
	private boolean isDeleted;
	
	/**
	 * If set to true then this entity is project independent.
	 */
	private boolean isProjectIndependent;
	
	
	
	// ----------------------------------------------------------------------- //
	// ----------------------------- Accessors ------------------------------- //
	// ----------------------------------------------------------------------- //
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public User getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(User createdBy) {
		this.createdBy = createdBy;
	}

	// Creation is judged by either creation field, so an entity saved with no identity keeps its
	// creation data on later saves.
	public boolean isCreated() {
		if (createdBy != null || createdAt != null) {
			return true;
		}
		else {
			return false;
		}
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public User getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(User modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Date getModifiedAt() {
		return modifiedAt;
	}

	public void setModifiedAt(Date modifiedAt) {
		this.modifiedAt = modifiedAt;
	}
	
	public Long getLegacyId() {
		return legacyId;
	}
	
	public void setLegacyId(Long legacyId) {
		this.legacyId = legacyId;
	}
	
	public boolean isDeleted() {
		return isDeleted;
	}
	
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	
	public boolean isProjectIndependent() {
		return isProjectIndependent;
	}
	
	public void setProjectIndependent(boolean isProjectIndependent) {
		this.isProjectIndependent = isProjectIndependent;
	}
	
	
	
	@Transient
	private boolean updateQueued = false;
	
	/**
	 * Marks the entity as requiring an update the next time the persistence layer saves OR flushes
	 * the change to the database.  Typically this means incrementing the version to ensure optimistic
	 * locking works.
	 */
	public void markForUpdate () {
		
		// The flag is transient and cleared when the entity is next saved (updateAuditInfo), so the
		// version is bumped once per save, however many changes are queued before it.
		if (!updateQueued) {
			setVersion(getVersion() + 1);
			updateQueued = true;
		}
	}
	
	// ----------------------------------------------------------------------- //
	// ------------------------------- Pre-ops ------------------------------- //
	// ----------------------------------------------------------------------- //
	/**
	 * Ensures the information detailing when the record was created and modified is populated.
	 */
	@PrePersist
	@PreUpdate
	public void updateAuditInfo () {
		
		// Runs before both insert and update, so modifiedBy and modifiedAt are refreshed on every
		// save.
		User user = IdentityManager.getManager().whoAmI();
		Date now = TimeService.getDate();
		
		// Creation fields are written only once and are kept on later updates.
		if (!isCreated()) {
			setCreatedBy(user);
			setCreatedAt(now);
		}
		
		setModifiedBy(user);
		setModifiedAt(now);
		updateQueued = false;
	}
	
	
	
	// ----------------------------------------------------------------------- //
	// -------------------------------- Utils -------------------------------- //
	// ----------------------------------------------------------------------- //
	public static Long assetLegacyId (Long legacyProjectId, Long legacyId) {
		return (legacyProjectId<<32) + legacyId;
	}
	
	public static Long assetLegacyId(Long legacyProjectId, Integer legacyId) {
		// Widens to long before the shift and add. A null Integer throws on unboxing here.
		return assetLegacyId(legacyProjectId,(long)legacyId);
	}
}
