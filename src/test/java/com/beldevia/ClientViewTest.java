/*
 * Checks the client-side classes built from entities. CBug flattens a bug into ids, values and
 * nested views, and CBugValues gathers a project's choice lists and finds positions in them.
 * CDiscriminator lists every enumeration value of its type. Bugs are created through
 * BugTest.newBug in one transaction, and the views are built afterwards from the returned
 * entities.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldevia.cliententities.CBug;
import com.beldevia.cliententities.CBugValues;
import com.beldevia.cliententities.summaries.CDiscriminator;
import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.Attachment;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.AssetAssociation;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.ProjectMembership;
import com.beldevia.entities.statistics.components.Discriminator;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Client-side views of bugs, a project's choice lists and discriminators. */
public class ClientViewTest {

	@Test
	public void aBugIsFlattenedWithItsChosenScreenshot() {
		Project project = new Project();
		project.setName("Racer");
		Attachment other = new Attachment();
		Bug bug = Persistence.inTransaction(em -> {
			em.persist(project);
			other.setContainer(project);
			em.persist(other);
			return BugTest.newBug(em, project, 3, "C", Persistence.user());
		});
		// The list holds an unrelated attachment and the bug's screenshot, and CBug selects the
		// screenshot.
		CBug view = new CBug(bug, new ArrayList<Attachment>(List.of(other, bug.getScreenshot())));
		assertEquals(bug.getId().longValue(), view.getId());
		assertEquals(Integer.valueOf(3), view.getNumber());
		// The category is exposed as the enumeration's number; "C" is 3, matching
		// mapEnumerationValues in EnumerationTest.
		assertEquals(3, view.getCategory());
		assertEquals(WorkflowManager.STATE_TEST_TO_VERIFY.getValue(), view.getState());
		assertEquals(Persistence.user().getId().longValue(), view.getOwner());
		// No tester was set, so qaOwner comes out as 0 rather than null.
		assertEquals(0, view.getQaOwner());
		assertEquals("Racer", view.getProject().getName());
		assertEquals(bug.getDeed().getId().longValue(), view.getDeed());
		assertEquals(bug.getGrid().getId().longValue(), view.getGrid().getId());
		assertEquals(bug.getLocation().getMap().getId().longValue(), view.getLocation().getMap());
		assertEquals(1.5, view.getLocation().getX(), 0);
		assertEquals(2, view.getAttachmentList().size());
		assertEquals(bug.getScreenshot().getId().longValue(), view.getSelectedAttachment().getId());
		// When the screenshot is not in the list, no attachment is selected.
		assertNull(new CBug(bug, new ArrayList<Attachment>(List.of(other))).getSelectedAttachment());
	}

	@Test
	public void aProjectsChoiceListsComeFromMembershipsAndAssociations() {
		Project project = new Project();
		ProjectMembership developer = new ProjectMembership();
		Bug bug = Persistence.inTransaction(em -> {
			em.persist(project);
			Bug b = BugTest.newBug(em, project, 4, "A", Persistence.user());
			developer.setProject(project);
			developer.setMember(Persistence.user());
			// Only the developer role is set on the membership, so the user is at index 0 of the
			// owner list but absent (-1) from the QA owner list.
			developer.getRoles().getWorkflow().setDeveloper(true);
			em.persist(developer);
			// Each asset made globally visible in the project appears in its choice list, here at
			// index 0.
			AssetAssociation.ensureGloballyVisible(em, project, b.getDeed());
			AssetAssociation.ensureGloballyVisible(em, project, b.getComponent());
			AssetAssociation.ensureGloballyVisible(em, project, b.getFoundIn());
			return b;
		});
		CBugValues values = Persistence.inTransaction(em -> new CBugValues(em, project.getId()));
		assertEquals(0, values.getOwnerIndex(Persistence.user().getId()));
		assertEquals(-1, values.getQaOwnerIndex(Persistence.user().getId()));
		assertEquals(0, values.getDeedIndex(bug.getDeed().getId()));
		assertEquals(0, values.getComponentIndex(bug.getComponent().getId()));
		assertEquals(0, values.getFixedInIndex(bug.getFoundIn().getId()));
		// A bug id is not among the found-in choices, showing that an absent id gives -1.
		assertEquals(-1, values.getFoundInIndex(bug.getId()));
		assertEquals(6, values.getCategory().size());
	}

	@Test
	public void aDiscriminatorListsEveryValueOfItsType() {
		// emf() runs first so the enumerations are initialised before the discriminator reads
		// them.
		Persistence.emf();
		CDiscriminator d = new CDiscriminator(new Discriminator("Platform", DBEnumerationType.PLATFORM_TYPE));
		assertEquals("Platform", d.getName());
		assertEquals(DBEnumerationManager.listEnumerationValues(DBEnumerationType.PLATFORM_TYPE), d.getValues());
		assertEquals(4, d.getValues().size());
	}
}
