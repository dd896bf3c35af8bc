/*
 * Boots the persistence unit and checks enumeration seeding and the named queries in one
 * transaction. Each system enumeration must exist in the database and equal the entry in the
 * manager's in-memory map. Each named query is then run through run with placeholder values, and
 * only checked to execute and return a list, not for its contents.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.MapImage;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.junit.Test;

/** The unit boots, every named query runs, and initialise seeds the built-in values. */
public class BootTest {

	@Test
	public void unitBootsSeedsEnumerationsAndRunsEveryNamedQuery() {
		Persistence.run(em -> {
			for (DBEnumeration e : DBEnumerationManager.SYSTEM_ENUMERATIONS) {
				assertNotNull(e.getName(), em.find(DBEnumeration.class, e.getId()));
				assertEquals(e, DBEnumerationManager.ENUMERATION.get(e.getId()));
			}
			MapImage image = new MapImage();
			// MapImageImage takes an entity as its parameter, so a persisted MapImage is needed to
			// bind it.
			em.persist(image);
			run(em, "GetCommentsForContainer", "containerId", 1L);
			run(em, "GetDependency", "entityId", 1L, "affectsId", 2L);
			run(em, "ChangesForEntity", "entityId", 1L);
			run(em, "BugByNumber", "projectId", 1L, "number", 1);
			run(em, "GetPublicSearchByName", "name", "x");
			run(em, "GetPublicSearchById", "id", 1L);
			run(em, "GetPublicSearches", "ownerid", 1L, "projectid", 1L);
			run(em, "GetProjectAssets", "projectId", 1L, "type", DBEnumerationManager.ENTITY_BUG);
			run(em, "GetAssetOwner", "projectId", 1L, "assetId", 1L);
			run(em, "GetGlobalVisibilityAssociation", "projectId", 1L, "assetId", 1L);
			run(em, "GetProjectsForUser", "userId", 1L);
			run(em, "GetProjectMembers", "projectId", 1L);
			run(em, "AuthenticateUser", "username", "x", "password", "y");
			run(em, "UserByUsername", "username", "x");
			run(em, "MapImageImage", "mapimageid", image);
		});
	}

	/**
	 * Parameters come in name/value pairs, with names at even indexes and values at odd ones, e.g.
	 * ("projectId", 1L, "number", 1) sets two parameters; an odd count throws
	 * ArrayIndexOutOfBoundsException on parameters[i + 1].
	 */
	private static void run(EntityManager em, String name, Object... parameters) {
		Query q = em.createNamedQuery(name);
		for (int i = 0; i < parameters.length; i += 2) {
			q.setParameter((String) parameters[i], parameters[i + 1]);
		}
		assertNotNull(name, q.getResultList());
	}
}
