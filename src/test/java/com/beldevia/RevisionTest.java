/*
 * Checks that Envers records one revision for each committed change of a Component, keeps the
 * earlier state readable, and stamps each revision record with the current user and a time. The
 * component is created in one Persistence.run call, renamed in a second, and read back through an
 * AuditReader in a third.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldevia.entities.auditing.RevisionRecord;
import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.services.TimeService;

import java.util.List;

import org.hibernate.envers.AuditReader;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.Test;

/** Envers revisions stamped by RevisionRecordListener. */
public class RevisionTest {

	@Test
	public void aCommittedChangeMakesARevisionWithUserTimeAndEarlierState() {
		// Read before any change so the revision's timestamp can be bracketed between this value
		// and a reading taken after the audit queries.
		long before = TimeService.getTime();
		Component c = new Component();
		c.setName("Rendering");
		Persistence.run(em -> em.persist(c));
		Persistence.run(em -> em.find(Component.class, c.getId()).setName("Lighting"));

		Persistence.run(em -> {
			AuditReader reader = AuditReaderFactory.get(em);
			// Envers returns revision numbers in ascending order, so index 0 is the persist and
			// index 1 is the rename.
			List<Number> revisions = reader.getRevisions(Component.class, c.getId());
			assertEquals(2, revisions.size());
			assertEquals("Rendering", reader.find(Component.class, c.getId(), revisions.get(0)).getName());
			assertEquals("Lighting", reader.find(Component.class, c.getId(), revisions.get(1)).getName());
			RevisionRecord record = reader.findRevision(RevisionRecord.class, revisions.get(1));
			// Ids are compared, so the check does not depend on which User instance the revision
			// record loads.
			assertEquals(Persistence.user().getId(), record.getModifiedBy().getId());
			// Both bounds are inclusive, so equal clock readings still pass.
			assertTrue(record.getTimestamp() >= before && record.getTimestamp() <= TimeService.getTime());
		});
	}
}
