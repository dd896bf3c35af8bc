package com.beldevia.entities.common;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.envers.Audited;

/**
 * A dependency indicates that one entity MAY be affected by another.
 */
@Entity
@Audited
@NamedQuery(
	name="GetDependency",
	query="FROM Dependency d WHERE d.entity.id = :entityId AND d.affects.id = :affectsId"
)
public class Dependency extends BaseContainedEntity {

	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private BaseEntity entity;
	
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private BaseEntity affects;
	
	/**
	 * If true the dependency is "hard" (blocking); if false it is "soft".
	 */
	private boolean isBlocking;


	@Override
	public BaseEntity getContainer() {
		return entity;
	}


	@Override
	public void setContainer(BaseEntity container) {
		entity = container;
	}


	public BaseEntity getAffects() {
		return affects;
	}


	public void setAffects(BaseEntity affects) {
		this.affects = affects;
	}


	/**
	 * The getter and setter are named getIsBlocking and setIsBlocking, and the property name used
	 * by callers and queries follows those names.
	 */
	public boolean getIsBlocking() {
		return isBlocking;
	}


	public void setIsBlocking(boolean isBlocking) {
		this.isBlocking = isBlocking;
	}
	
	
	static Logger logger = Logger.getLogger(Dependency.class);
	/**
	 * 
	 * Ensures a dependency specified exists, creating it if none is found.
	 * 
	 * @param em Entity manager used for the lookup and the persist.
	 * @param entity The dependent entity.
	 * @param affects The entity being affected.
	 * @param isBlocking True if the link is to be considered blocking.
	 */
	public static void ensureDependency(EntityManager em, BaseEntity entity, BaseEntity affects, boolean isBlocking) {
		// Check-then-insert: two concurrent callers can both find nothing and both persist a link.
		// If duplicates exist, getSingleResult throws NonUniqueResultException, which is not
		// caught here.
		try {
			Query query = em.createNamedQuery("GetDependency");
			// Matches on ids, so both entities need ids; an unsaved entity has a null id and
			// matches nothing.
			query.setParameter("entityId", entity.getId());
			query.setParameter("affectsId", affects.getId());
			query.getSingleResult();
		}
		catch (NoResultException ex) {
			Dependency dependency = new Dependency();
			dependency.setContainer(entity);
			dependency.setAffects(affects);
			// The blocking flag applies only to new links. An existing link keeps its own flag.
			dependency.setIsBlocking(isBlocking);
			em.persist(dependency);
		}
	}
}
