/*
 * Checks the change records written when entities are saved, read back through ChangesForEntity.
 * Inserting a bug yields one plain ChangeRecord. Adding a comment or dependency contained by the
 * bug yields a ContainedEntityChangeRecord on the bug. Updating it yields
 * NumericFieldChangeRecords for fields such as attempts and grid. Helpers turn the records into
 * lists the assertions can compare.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldevia.entities.auditing.ChangeRecord;
import com.beldevia.entities.auditing.ContainedEntityChangeRecord;
import com.beldevia.entities.auditing.NumericFieldChangeRecord;
import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.Comment;
import com.beldevia.entities.common.Dependency;
import com.beldevia.entities.game.Grid;
import com.beldevia.entities.organisation.Project;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** FieldChangeEventListener's change records, listed by ChangesForEntity. */
public class ChangeRecordTest {

	/**
	 * Each call uses its own transaction, so the list covers everything committed before it.
	 */
	private static List<ChangeRecord> changes(Long entityId) {
		return Persistence.inTransaction(em -> {
			List<?> found = em.createNamedQuery("ChangesForEntity").setParameter("entityId", entityId).getResultList();
			List<ChangeRecord> records = new ArrayList<ChangeRecord>();
			for (Object o : found) {
				records.add((ChangeRecord) o);
			}
			return records;
		});
	}

	/**
	 * Other record kinds are skipped; each numeric record becomes field:old->new, e.g. attempts
	 * going from 0 to 2 gives "attempts:0->2".
	 */
	private static List<String> numericChanges(Long entityId) {
		List<String> fields = new ArrayList<String>();
		for (ChangeRecord cr : changes(entityId)) {
			if (cr instanceof NumericFieldChangeRecord) {
				NumericFieldChangeRecord n = (NumericFieldChangeRecord) cr;
				fields.add(n.getField() + ":" + n.getOldValue() + "->" + n.getNewValue());
			}
		}
		return fields;
	}

	@Test
	public void insertsContainedEntitiesAndFieldChangesAreRecorded() {
		Project project = new Project();
		Grid a = new Grid();
		Grid b = new Grid();
		Bug bug = new Bug();
		bug.setFixedOn(new Date(1710000000000L));
		Persistence.run(em -> { em.persist(project); em.persist(a); em.persist(b); bug.setGrid(a); em.persist(bug); });
		List<ChangeRecord> created = changes(bug.getId());
		// Creating the bug must yield exactly one record, of the ChangeRecord class itself rather
		// than a subclass.
		assertEquals(1, created.size());
		assertEquals(ChangeRecord.class, created.get(0).getClass());

		Comment comment = new Comment();
		Dependency dependency = new Dependency();
		Persistence.run(em -> {
			comment.setContainer(em.find(Bug.class, bug.getId()));
			// The comment's parent in the thread is the project while its container is the bug;
			// the contained-entity record belongs to the container.
			comment.setParent(em.find(Project.class, project.getId()));
			em.persist(comment);
			dependency.setContainer(em.find(Bug.class, bug.getId()));
			dependency.setAffects(em.find(Grid.class, b.getId()));
			em.persist(dependency);
		});
		List<Long> contained = new ArrayList<Long>();
		for (ChangeRecord cr : changes(bug.getId())) {
			if (cr instanceof ContainedEntityChangeRecord) {
				contained.add(((ContainedEntityChangeRecord) cr).getContainedId());
			}
		}
		assertEquals(2, contained.size());
		assertTrue(contained.contains(comment.getId()) && contained.contains(dependency.getId()));

		Persistence.run(em -> {
			Bug loaded = em.find(Bug.class, bug.getId());
			loaded.setAttempts(2);
			loaded.setGrid(em.find(Grid.class, b.getId()));
			loaded.setFixedChangeset("cl 1234");
			// fixedOn gets the same instant it already had and fixedChangeset is a string, so only
			// attempts and grid show up as numeric changes, as the size of 2 asserts.
			loaded.setFixedOn(new Date(1710000000000L));
		});
		List<String> fields = numericChanges(bug.getId());
		assertEquals(2, fields.size());
		assertTrue(fields.toString(), fields.contains("attempts:0->2"));
		// A reference change is recorded by the ids of the old and the new grid.
		assertTrue(fields.toString(), fields.contains("grid:" + a.getId() + "->" + b.getId()));
	}

	@Test
	public void ignoredFieldsWriteNoRecord() {
		Project project = new Project();
		Persistence.run(em -> em.persist(project));
		// Calling getNextChildPosition on the project's tree root inside a transaction must leave
		// no numeric record, as the next line checks.
		Persistence.run(em -> em.find(Project.class, project.getId()).getTreeRoot().getNextChildPosition());
		assertTrue(numericChanges(project.getId()).isEmpty());
		Persistence.run(em -> em.find(Project.class, project.getId()).setActive(true));
		// A boolean change is recorded under the field name isActive as going from 0 to 1.
		assertEquals("[isActive:0->1]", numericChanges(project.getId()).toString());
	}
}
