/*
 * Builds fully populated bugs and checks that they load back through the BugByNumber query. newBug
 * is shared with other tests and works inside the caller's transaction: it persists every
 * referenced entity, then the bug, then its screenshot attachment. The test reads the bug in a
 * second transaction and checks its fields, the actor for each workflow role, the owner columns
 * those actors fill, and that a state is refused as a category.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.Attachment;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationException;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Build;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.game.GameMap;
import com.beldevia.entities.game.Grid;
import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.Team;
import com.beldevia.entities.task.services.WorkflowManager;

import javax.persistence.EntityManager;

import org.junit.Test;

/** Bugs, with BugByNumber and the task's actors; also builds the bugs of other tests. */
public class BugTest {

	/** Persists a bug with every reference set, in the given project, with a developer. */
	static Bug newBug(EntityManager em, Project project, int number, String category, Actor developer) {
		// Each call creates new referenced entities, so every bug gets its own component, deed,
		// grid, build and map.
		Component component = new Component();
		Deed deed = new Deed();
		Grid grid = new Grid();
		Build build = new Build();
		GameMap map = new GameMap();
		Attachment screenshot = new Attachment();
		// References are persisted first so they are managed when the bug referring to them is
		// persisted.
		for (Object o : new Object[] { component, deed, grid, build, map }) {
			em.persist(o);
		}
		Bug bug = new Bug();
		bug.setProject(project);
		bug.setNumber(number);
		bug.setSummary("Bug " + number);
		bug.setCategory(DBEnumerationManager.getEnumeration(DBEnumerationType.BUG_CATEGORY, category));
		bug.setState(WorkflowManager.STATE_TEST_TO_VERIFY);
		bug.setPriority(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_PRIORITY, "LOW"));
		bug.setComponent(component);
		bug.setDeed(deed);
		bug.setGrid(grid);
		bug.setFoundIn(build);
		// The same build serves as found-in and fixed-in, which the test relies on when it
		// compares getFoundIn with getFixedIn.
		bug.setFixedIn(build);
		bug.getLocation().setMap(map);
		bug.getLocation().setX(1.5);
		bug.getLocation().setZ(-3);
		bug.setActor(WorkflowManager.ROLE_DEVELOPER, developer);
		em.persist(bug);
		// The screenshot needs the bug as its container, so it is persisted after the bug; the bug
		// is managed, so setting the screenshot afterwards is saved when the caller's transaction
		// commits.
		screenshot.setContainer(bug);
		em.persist(screenshot);
		bug.setScreenshot(screenshot);
		return bug;
	}

	@Test
	public void aBugIsFoundByNumberWithItsFieldsAndActors() {
		Project project = new Project();
		Team qa = new Team();
		Bug bug = Persistence.inTransaction(em -> {
			em.persist(project);
			em.persist(qa);
			Bug b = newBug(em, project, 7, "B", Persistence.user());
			// The tester role is filled by a Team while the developer is a User, so either kind
			// can serve as an actor.
			b.setActor(WorkflowManager.ROLE_TESTER, qa);
			return b;
		});

		Persistence.run(em -> {
			Bug found = (Bug) em.createNamedQuery("BugByNumber").setParameter("projectId", project.getId())
					.setParameter("number", 7).getSingleResult();
			assertEquals(bug.getId(), found.getId());
			assertEquals("B", found.getCategory().getName());
			assertEquals(WorkflowManager.STATE_TEST_TO_VERIFY, found.getState());
			assertEquals("LOW", found.getPriority().getName());
			assertEquals(bug.getFoundIn().getId(), found.getFixedIn().getId());
			assertEquals(bug.getLocation().getMap().getId(), found.getGameMap().getId());
			assertEquals(-3, found.getLocation().getZ(), 0);
			assertEquals(Persistence.user().getId(), found.getActor(WorkflowManager.ROLE_DEVELOPER).getId());
			assertEquals(qa.getId(), found.getActor(WorkflowManager.ROLE_TESTER).getId());
			assertNull(found.getActor(WorkflowManager.ROLE_ADMIN));
			// Reading owner and qaOwner directly with JPQL shows that the developer actor is
			// stored as owner and the tester as qaOwner.
			Object[] owners = (Object[]) em.createQuery("SELECT b.owner.id, b.qaOwner.id FROM Bug b WHERE b.id = :id")
					.setParameter("id", bug.getId()).getSingleResult();
			assertEquals(Persistence.user().getId(), owners[0]);
			assertEquals(qa.getId(), owners[1]);
			try {
				// setCategory checks the enumeration's type and must throw DBEnumerationException
				// for a workflow state.
				found.setCategory(WorkflowManager.STATE_DEV);
				fail("a state is no category");
			}
			catch (DBEnumerationException expected) {
			}
		});
	}
}
