/*
 * Checks that Dependency.ensureDependency and Tag.associateTag leave one link when called twice,
 * each call in its own transaction. It also checks that tagging links the tag to the tagged entity
 * as a blocking dependency contained by that entity.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldevia.entities.common.Dependency;
import com.beldevia.entities.common.Tag;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.game.Grid;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.Test;

/** Dependencies are made once; tagging is a blocking dependency on the tag. */
public class DependencyTagTest {

	/**
	 * Lists the dependencies GetDependency finds from one entity id to the affected id.
	 */
	private static List<?> links(EntityManager em, Long entityId, Long affectsId) {
		return em.createNamedQuery("GetDependency").setParameter("entityId", entityId).setParameter("affectsId", affectsId).getResultList();
	}

	@Test
	public void dependenciesAreCreatedOnceAndTagsBlock() {
		Deed deed = new Deed();
		Grid grid = new Grid();
		Tag tag = new Tag();
		tag.setName("Crash");
		tag.setType(Tag.TAG_LABEL);
		Persistence.run(em -> { em.persist(deed); em.persist(grid); em.persist(tag); });

		Persistence.run(em -> Dependency.ensureDependency(em, deed, grid, false));
		// The second call asks for a blocking link, yet the existing non-blocking one is kept
		// unchanged, as the assertions below show.
		Persistence.run(em -> Dependency.ensureDependency(em, deed, grid, true));
		Persistence.run(em -> Tag.associateTag(em, deed, tag));
		// Tagging a second time still leaves a single dependency.
		Persistence.run(em -> Tag.associateTag(em, deed, tag));

		Persistence.run(em -> {
			List<?> soft = links(em, deed.getId(), grid.getId());
			assertEquals(1, soft.size());
			assertFalse(((Dependency) soft.get(0)).getIsBlocking());
			List<?> tagged = links(em, deed.getId(), tag.getId());
			assertEquals(1, tagged.size());
			assertTrue(((Dependency) tagged.get(0)).getIsBlocking());
			assertEquals(deed.getId(), ((Dependency) tagged.get(0)).getContainer().getId());
		});
	}
}
