/*
 * Checks that rows written straight into the asset and asset_data tables load as legacy entities.
 * bugRow inserts a bug row from the given codes, and LBug maps those codes to the current
 * enumerations and workflow states, returning null for codes it does not know. A row of another
 * asset type loads as an LVersion. assetLegacyId packs an asset type and an id into one number.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.legacy.LAsset;
import com.beldevia.entities.legacy.LBug;
import com.beldevia.entities.legacy.LVersion;
import com.beldevia.entities.task.services.WorkflowManager;

import javax.persistence.EntityManager;

import org.junit.Test;

/** Rows of the old asset tables load as legacy entities and map to the new enumerations. */
public class LegacyTest {

	/**
	 * Writes an asset row of type 3 and its data row: clazz, priority and status are the codes
	 * LBug maps, and the summary and number are derived from the id.
	 */
	private static void bugRow(EntityManager em, long id, int clazz, int priority, int status) {
		em.createNativeQuery("INSERT INTO asset (id, type) VALUES (?1, 3)").setParameter(1, id).executeUpdate();
		em.createNativeQuery("INSERT INTO asset_data (id, `26`, `27`, `28`, `31`, `35`, `60`) VALUES (?1, ?2, ?3, ?4, ?5, ?6, ?7)")
				.setParameter(1, id).setParameter(2, clazz).setParameter(3, "Old bug " + id).setParameter(4, priority)
				.setParameter(5, status).setParameter(6, 12.5).setParameter(7, (int) id).executeUpdate();
	}

	@Test
	public void legacyRowsLoadAndTheirCodesMap() {
		Persistence.run(em -> {
			bugRow(em, 9001, 1, 0, 8);
			bugRow(em, 9002, 6, 3, 1);
			// Codes 9, 7 and 42 have no mapping, so category, priority and status all come back
			// null.
			bugRow(em, 9003, 9, 7, 42);
			em.createNativeQuery("INSERT INTO asset (id, type) VALUES (?1, 8)").setParameter(1, 9004).executeUpdate();
			em.createNativeQuery("INSERT INTO asset_data (id, `60`, `40`, `32`, `48`) VALUES (?1, ?2, ?3, ?4, ?5)")
					.setParameter(1, 9004).setParameter(2, 17).setParameter(3, "Beta").setParameter(4, "Second beta")
					.setParameter(5, true).executeUpdate();
		});
		Persistence.run(em -> {
			// Loading through the LAsset base class still returns an LBug, chosen by the type in
			// the asset row.
			LBug bug = (LBug) em.find(LAsset.class, 9001L);
			assertEquals("Old bug 9001", bug.summary);
			assertEquals(12.5, bug.x, 0);
			assertEquals(Integer.valueOf(9001), bug.number);
			assertEquals("B", bug.getCategory().getName());
			assertEquals("HIGH", bug.getPriority().getName());
			assertEquals(WorkflowManager.STATE_FIXED, bug.getStatus());
			LBug task = em.find(LBug.class, 9002L);
			assertEquals("TASK", task.getCategory().getName());
			assertEquals("LOW", task.getPriority().getName());
			assertEquals(WorkflowManager.STATE_DEV_RESOLVED, task.getStatus());
			LBug unknown = em.find(LBug.class, 9003L);
			assertNull(unknown.getCategory());
			assertNull(unknown.getPriority());
			assertNull(unknown.getStatus());
			LVersion version = (LVersion) em.find(LAsset.class, 9004L);
			assertEquals(Integer.valueOf(17), version.getNumber());
			assertEquals("Beta", version.getName());
			assertEquals("Second beta", version.getDescription());
			assertEquals(Boolean.TRUE, version.getInTest());
		});
		// The type fills the high 32 bits and the id the low ones: (3 << 32) + 9001 is 12884901888
		// + 9001 = 12884910889.
		assertEquals(Long.valueOf((3L << 32) + 9001), BaseEntity.assetLegacyId(3L, 9001));
		// A long id and an Integer id give the same result.
		assertEquals(BaseEntity.assetLegacyId(3L, 9001L), BaseEntity.assetLegacyId(3L, Integer.valueOf(9001)));
	}
}
