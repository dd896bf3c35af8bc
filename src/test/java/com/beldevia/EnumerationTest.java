/*
 * Checks DBEnumerationManager and the entities that store its values. The first test lists, maps
 * and looks up seeded values by name or number, and uses ensureEnumeration to create values once,
 * numbered in sequence. It then saves entities with enumeration fields and reloads them. The
 * second test covers lookups that return null, lookups that throw, and setters that refuse values.
 * Each test calls emf() first, since booting initialises the enumerations.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.Tag;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationException;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Platform;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Enumerations stored in the database. */
public class EnumerationTest {

	@Test
	public void listsLooksUpEnsuresAndStoresEnumerations() {
		Persistence.emf();
		List<String> names = new ArrayList<String>();
		for (DBEnumeration e : DBEnumerationManager.listEnumerationValues(DBEnumerationType.BUG_CATEGORY)) {
			names.add(e.getName());
		}
		// The expected string fixes both the names and their order.
		assertEquals("[A, B, C, D, TASK, TODO]", names.toString());
		assertEquals("C", DBEnumerationManager.mapEnumerationValues(DBEnumerationType.BUG_CATEGORY).get(3).getName());
		// Lookup works both ways: number 4 gives LOW, and the name WISH gives 5.
		assertEquals("LOW", DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, 4).getName());
		assertEquals(5, DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, "WISH").getValue());

		DBEnumeration art = DBEnumerationManager.ensureEnumeration(Persistence.emf(), DBEnumerationType.USER_DEPARTMENT, "Art");
		DBEnumeration audio = DBEnumerationManager.ensureEnumeration(Persistence.emf(), DBEnumerationType.USER_DEPARTMENT, "Audio");
		// Audio, ensured right after Art, gets Art's value plus one.
		assertEquals(art.getValue() + 1, audio.getValue());
		// Ensuring a name that already exists returns the very same instance.
		assertSame(art, DBEnumerationManager.ensureEnumeration(Persistence.emf(), DBEnumerationType.USER_DEPARTMENT, "Art"));

		User user = new User();
		user.setDepartment(audio);
		Project project = new Project();
		project.setProjectType(DBEnumerationManager.PROJECTTYPE_BUGSTAR);
		project.setProjectVersion(DBEnumerationManager.PROJECTVERSION_BUGSTAR_V4);
		Tag tag = new Tag();
		tag.setType(Tag.TAG_GROUP);
		Platform platform = new Platform();
		Persistence.run(em -> { em.persist(user); em.persist(project); em.persist(tag); em.persist(platform); });

		Persistence.run(em -> {
			assertEquals(audio, em.find(User.class, user.getId()).getDepartment());
			Project p = em.find(Project.class, project.getId());
			assertEquals(DBEnumerationManager.PROJECTTYPE_BUGSTAR, p.getProjectType());
			assertEquals(DBEnumerationManager.PROJECTVERSION_BUGSTAR_V4, p.getProjectVersion());
			assertEquals(Tag.TAG_GROUP, em.find(Tag.class, tag.getId()).getType());
			// A platform saved with no type reloads with null.
			assertNull(em.find(Platform.class, platform.getId()).getType());
		});
	}

	@Test
	public void unknownValuesAndValuesOfAnotherTypeAreRefused() {
		Persistence.emf();
		// Value 0 and an unknown name give null, while value 9 below throws, so the way a lookup
		// fails depends on the input.
		assertNull(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, 0));
		assertNull(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, "NONE"));
		try {
			DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, 9);
			fail("unknown value");
		}
		catch (DBEnumerationException expected) {
		}
		try {
			// A project type is refused as a tag type because the enumeration's type does not
			// match.
			new Tag().setType(DBEnumerationManager.PROJECTTYPE_BUGSTAR);
			fail("wrong type");
		}
		catch (DBEnumerationException expected) {
		}
		try {
			// A TAG_TYPE value built in memory with number 99 is refused because it was never
			// stored.
			new Tag().setType(new DBEnumeration(DBEnumerationType.TAG_TYPE, 99, "UNSTORED", ""));
			fail("never stored");
		}
		catch (DBEnumerationException expected) {
		}
	}
}
