/*
 * Stores four bug search fields, one deed field and three bug result columns once for the class,
 * then initialises BugstarSearchFieldManager from the same EntityManagerFactory so that it can
 * load them. The tests query the manager and realise criteria values through a
 * BugstarCriteriaContext bound to 77L. Each value is resolved from a parameter, checked against
 * its field's datatype and converted, and a refusal is expected as CriteriaException.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.beldevia.entities.bugstar.v4.services.BugstarCriteriaContext;
import com.beldevia.entities.bugstar.v4.services.BugstarSearchFieldManager;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.search.ResultColumn;
import com.beldevia.entities.search.SearchField;
import com.beldevia.search.criteria.services.CriteriaException;
import com.beldevia.search.criteria.services.CriteriaParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The bugs' search fields and result columns, and criteria values realised through them. */
public class SearchFieldTest {

	private static final BugstarCriteriaContext context = new BugstarCriteriaContext(77L);

	private static SearchField field(String key, DBEnumeration datatype) {
		return new SearchField(DBEnumerationManager.ENTITY_BUG, key, key, datatype, datatype);
	}

	@BeforeClass
	public static void storeAndLoadTheBugFields() {
		Persistence.emf();
		// These rows are stored before initialise is called so that the manager can load them.
		Persistence.run(em -> {
			em.persist(field("owner", DBEnumerationManager.FIELD_LONG));
			em.persist(field("number", DBEnumerationManager.FIELD_INTEGER));
			em.persist(field("summary", DBEnumerationManager.FIELD_STRING));
			em.persist(field("category", DBEnumerationManager.FIELD_DBENUMERATION));
			em.persist(new SearchField(DBEnumerationManager.ENTITY_DEED, "deedOnly", "deedOnly", DBEnumerationManager.FIELD_LONG, DBEnumerationManager.FIELD_LONG));
			// Positions 2, null and 1 give default columns bug.number then bug.summary, so null
			// keeps Fixed on out of the defaults while it can still be found by its selector.
			em.persist(new ResultColumn(DBEnumerationManager.ENTITY_BUG, "Summary", "bug.summary", DBEnumerationManager.FIELD_STRING, 2));
			em.persist(new ResultColumn(DBEnumerationManager.ENTITY_BUG, "Fixed on", "bug.fixedOn", DBEnumerationManager.FIELD_DATE, null));
			em.persist(new ResultColumn(DBEnumerationManager.ENTITY_BUG, "Number", "bug.number", DBEnumerationManager.FIELD_INTEGER, 1));
		});
		BugstarSearchFieldManager.initialise(Persistence.emf());
	}

	/**
	 * Fails the test if realiseValue returns instead of throwing CriteriaException.
	 */
	private static void refused(String field, Object value) {
		try {
			context.realiseValue(field, value);
			fail(field + " took " + value);
		}
		catch (CriteriaException expected) {
		}
	}

	@Test
	public void fieldsAndColumnsOfBugsAreLoaded() {
		List<String> defaults = new ArrayList<String>();
		for (ResultColumn c : BugstarSearchFieldManager.getDefaultColumns()) {
			defaults.add(c.getSearchSelector());
		}
		assertEquals(List.of("bug.number", "bug.summary"), defaults);
		assertEquals("Fixed on", BugstarSearchFieldManager.getResultColumn("bug.fixedOn").getName());
		assertEquals(DBEnumerationManager.FIELD_STRING, BugstarSearchFieldManager.getSearchField("summary").getSearchDatatype());
		try {
			BugstarSearchFieldManager.getSearchField("deedOnly");
			fail("a deed's field is no bug field");
		}
		catch (CriteriaException expected) {
		}
	}

	@Test
	public void valuesAreResolvedCheckedAndConverted() {
		// THIS_USER resolves to the current user's id, and THIS_PROJECT resolves to the context's
		// 77L.
		assertEquals(Persistence.user().getId(), context.realiseValue("owner", new CriteriaParameter(BugstarCriteriaContext.THIS_USER)));
		assertEquals(77L, context.realiseValue("owner", new CriteriaParameter(BugstarCriteriaContext.THIS_PROJECT)));
		// An integer field converts the Long 12L to Integer 12.
		assertEquals(Integer.valueOf(12), context.realiseValue("number", 12L));
		assertEquals("crash", context.realiseValue("summary", "crash"));
		assertEquals(DBEnumerationManager.ENTITY_BUG, context.realiseValue("category", DBEnumerationManager.ENTITY_BUG));
		// An Integer 5 is refused for the long field owner, and the string "12" is refused for the
		// integer field.
		refused("owner", 5);
		refused("number", "12");
		// A project parameter is refused on a string field, and a plain string is refused on the
		// enumeration field.
		refused("summary", new CriteriaParameter(BugstarCriteriaContext.THIS_PROJECT));
		refused("category", "A");
		// An unknown parameter name and an unknown field name are both refused.
		refused("owner", new CriteriaParameter("thatUser"));
		refused("50%done", 1L);
	}
}
