/*
 * Checks that saving a Component records who created and last modified it and when. Creation
 * fields are written on the first save and kept afterwards, while modification fields follow the
 * user set on IdentityManager at each save. Tests switch the current user, so the @After hook
 * restores the shared default user before the next test runs.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.organisation.User;
import com.beldevia.entities.services.IdentityManager;

import java.util.Date;

import org.junit.After;
import org.junit.Test;

/** Audit stamping of every BaseEntity. */
public class AuditStampTest {

	/**
	 * Runs after each test, including failing ones, so a user set in a test never leaks into tests
	 * that expect Persistence.user() to be current.
	 */
	@After
	public void actAsTheDefaultUserAgain() {
		IdentityManager.getManager().setCurrentUser(Persistence.user());
	}

	/**
	 * Reads the component through a new entity manager rather than using the instance the test
	 * already holds.
	 */
	private static Component reload(Component c) {
		return Persistence.inTransaction(em -> em.find(Component.class, c.getId()));
	}

	@Test
	public void creationIsStampedOnceAndModificationOnEverySave() {
		User first = Persistence.user();
		Component c = new Component();
		c.setName("Physics");
		Persistence.run(em -> em.persist(c));
		Component saved = reload(c);
		assertEquals(first.getId(), saved.getCreatedBy().getId());
		assertEquals(first.getId(), saved.getModifiedBy().getId());
		assertNotNull(saved.getCreatedAt());
		assertNotNull(saved.getModifiedAt());

		User second = new User();
		Persistence.run(em -> em.persist(second));
		IdentityManager.getManager().setCurrentUser(second);
		// Renaming inside a new transaction makes the commit an update, where the second user
		// should become the modifier but not the creator.
		Persistence.run(em -> em.find(Component.class, c.getId()).setName("Physics engine"));
		Component updated = reload(c);
		assertEquals(first.getId(), updated.getCreatedBy().getId());
		assertEquals(saved.getCreatedAt(), updated.getCreatedAt());
		assertEquals(second.getId(), updated.getModifiedBy().getId());
	}

	@Test
	public void anEntityFirstSavedWithNoUserKeepsItsCreationFields() {
		// emf() comes first because booting sets the default user; clearing it afterwards makes
		// this save run with no current user.
		Persistence.emf();
		IdentityManager.getManager().setCurrentUser(null);
		Component c = new Component();
		Persistence.run(em -> em.persist(c));
		Date createdAt = reload(c).getCreatedAt();

		IdentityManager.getManager().setCurrentUser(Persistence.user());
		Persistence.run(em -> em.find(Component.class, c.getId()).setName("Audio"));
		Component updated = reload(c);
		// The later update by a known user must not fill in the empty creator.
		assertNull(updated.getCreatedBy());
		assertEquals(createdAt, updated.getCreatedAt());
		assertEquals(Persistence.user().getId(), updated.getModifiedBy().getId());
	}
}
