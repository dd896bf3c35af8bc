/*
 * Checks that a bug committed through Persistence.inTransaction is found by Hibernate Search on
 * its category and on a word of its description text. find runs a Lucene TermQuery against a
 * single field, limited to Bug, and collects the matching ids.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.organisation.Project;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.TermQuery;
import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.Search;
import org.junit.Test;

/** Committed bugs are found by Hibernate Search. */
public class SearchTest {

	private static List<Long> find(EntityManager em, String field, String term) {
		FullTextEntityManager ftem = Search.getFullTextEntityManager(em);
		List<Long> ids = new ArrayList<Long>();
		// A TermQuery matches one indexed term exactly without analysing it, so the term must
		// equal the stored token.
		for (Object o : ftem.createFullTextQuery(new TermQuery(new Term(field, term)), Bug.class).getResultList()) {
			ids.add(((Bug) o).getId());
		}
		return ids;
	}

	@Test
	public void aBugIsFoundByItsCategoryNameAndADescriptionWord() {
		Project project = new Project();
		// The bug is returned so that its id can be used by the search, which runs in a later
		// call.
		Bug bug = Persistence.inTransaction(em -> {
			em.persist(project);
			Bug b = BugTest.newBug(em, project, 1, "D", Persistence.user());
			b.getDescription().setText("The truck sinks into the quagmire");
			return b;
		});
		Persistence.run(em -> {
			assertTrue(find(em, "category", "D").contains(bug.getId()));
			// Comparing whole lists requires this bug to be the only indexed bug whose description
			// contains quagmire.
			assertEquals(List.of(bug.getId()), find(em, "description.text", "quagmire"));
			// The bug was made with category D, so searching for A must not return it.
			assertFalse(find(em, "category", "A").contains(bug.getId()));
		});
	}
}
