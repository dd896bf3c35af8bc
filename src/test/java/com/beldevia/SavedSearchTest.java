/*
 * Checks that saved searches and reports keep their data through persistence. A PublicSearch built
 * from a SearchContainer is read back by name and by id with its description, target and criterion
 * intact. GetPublicSearches is expected to leave out a private search tied to the requested
 * project while keeping one that has no project. A PublicReport keeps its columns in the order
 * they were added, and a PrivateSearch yields null criteria until a string is set, then throws
 * CriteriaException for a malformed one.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.search.PrivateSearch;
import com.beldevia.entities.search.PublicReport;
import com.beldevia.entities.search.PublicSearch;
import com.beldevia.entities.search.ResultColumn;
import com.beldevia.search.criteria.RSGCriterion;
import com.beldevia.search.criteria.SearchContainer;
import com.beldevia.search.criteria.services.CriteriaException;
import com.beldevia.search.criteria.services.CriteriaParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Saved searches and reports. */
public class SavedSearchTest {

	@Test
	public void aSearchKeepsItsCriteriaAndPrivateSearchesAreLeftOut() {
		Persistence.emf();
		// The value is a CriteriaParameter placeholder, not a literal, and the test checks that it
		// comes back by its name.
		RSGCriterion mine = new RSGCriterion("owner", new CriteriaParameter("thisUser"));
		// The target is given as the Bug class name, yet it is read back as
		// DBEnumerationManager.ENTITY_BUG, so the class name is expected to map to that entity
		// enumeration.
		PublicSearch search = new PublicSearch(new SearchContainer("myBugs", "My bugs", "Bugs I own", Bug.class.getName(), mine));
		Project project = new Project();
		// own is tied to the project and elsewhere has none, and both belong to the current user,
		// so the query's filtering depends only on the project.
		PrivateSearch own = new PrivateSearch();
		PrivateSearch elsewhere = new PrivateSearch();
		Persistence.run(em -> {
			em.persist(search);
			em.persist(project);
			own.setOwner(Persistence.user());
			own.setProject(project);
			em.persist(own);
			elsewhere.setOwner(Persistence.user());
			em.persist(elsewhere);
		});

		Persistence.run(em -> {
			PublicSearch byName = (PublicSearch) em.createNamedQuery("GetPublicSearchByName").setParameter("name", "myBugs").getSingleResult();
			assertEquals(search.getId(), byName.getId());
			assertEquals("Bugs I own", byName.getDescription().getText());
			assertEquals(DBEnumerationManager.ENTITY_BUG, byName.getTarget());
			RSGCriterion criterion = byName.getSearchCriteria();
			assertEquals("owner", criterion.getField());
			assertEquals("thisUser", ((CriteriaParameter) criterion.getValue()).getName());
			PublicSearch byId = (PublicSearch) em.createNamedQuery("GetPublicSearchById").setParameter("id", search.getId()).getSingleResult();
			assertEquals("My bugs", byId.getDisplayName());

			List<Long> ids = new ArrayList<Long>();
			// The query is run with the current user's id and the project's id, and each result is
			// cast to PublicSearch only to take its id.
			for (Object o : em.createNamedQuery("GetPublicSearches").setParameter("ownerid", Persistence.user().getId())
					.setParameter("projectid", project.getId()).getResultList()) {
				ids.add(((PublicSearch) o).getId());
			}
			// The public search and the project-less private search are expected, and the private
			// search of the queried project is not.
			assertTrue(ids.contains(search.getId()));
			assertTrue(ids.contains(elsewhere.getId()));
			assertFalse(ids.contains(own.getId()));
		});
		// No criteria were ever set on own, so reading them gives null rather than an exception.
		assertNull(own.getSearchCriteria());
		// The fail message below calls this string a criterion with no kind, and reading it must
		// raise CriteriaException.
		own.setSearchCriteriaString("qaOwner=thisUser");
		try {
			own.getSearchCriteria();
			fail("a criterion with no kind was read");
		}
		catch (CriteriaException expected) {
		}
	}

	@Test
	public void aReportKeepsItsCriteriaAndColumnOrder() {
		ResultColumn number = new ResultColumn(DBEnumerationManager.ENTITY_BUG, "Number", "number", DBEnumerationManager.FIELD_INTEGER, 1);
		ResultColumn summary = new ResultColumn(DBEnumerationManager.ENTITY_BUG, "Summary", "summary", DBEnumerationManager.FIELD_STRING, 2);
		ResultColumn state = new ResultColumn(DBEnumerationManager.ENTITY_BUG, "State", "state", DBEnumerationManager.FIELD_DBENUMERATION, null);
		PublicReport report = new PublicReport();
		report.setSearchCriteria(new RSGCriterion("number", 42));
		report.getResultColumns().addAll(List.of(state, number, summary));
		Persistence.run(em -> {
			em.persist(number);
			em.persist(summary);
			em.persist(state);
			em.persist(report);
		});
		Persistence.run(em -> {
			PublicReport loaded = em.find(PublicReport.class, report.getId());
			List<String> names = new ArrayList<String>();
			for (ResultColumn c : loaded.getResultColumns()) {
				names.add(c.getName());
			}
			assertEquals(List.of("State", "Number", "Summary"), names);
			// The literal 42 boxes to Integer, so the criterion value must come back as an
			// Integer, not a Long.
			assertEquals(42, loaded.getSearchCriteria().getValue());
			// Index 0 is the state column, which was added first.
			assertEquals(DBEnumerationManager.FIELD_DBENUMERATION, loaded.getResultColumns().get(0).getClientDatatype());
		});
	}
}
