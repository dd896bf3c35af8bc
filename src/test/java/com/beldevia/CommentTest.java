/*
 * Checks that comments form a thread with dotted tree positions and that committing new comments
 * raises their container's version once per transaction. Comments are added through one long-lived
 * entity manager across two transactions. storedVersion reads the version through a separate
 * entity manager after each commit, so every check sees committed data.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;

import com.beldevia.entities.common.Comment;
import com.beldevia.entities.common.components.TreeNode;
import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.organisation.Project;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.Test;

/** Comment threads, and a comment raising its container's version. */
public class CommentTest {

	private static Comment comment(EntityManager em, Component container, TreeNode parent) {
		Comment c = new Comment();
		c.setContainer(container);
		c.setParent(parent);
		em.persist(c);
		return c;
	}

	private static int storedVersion(Component c) {
		return Persistence.inTransaction(em -> em.find(Component.class, c.getId()).getVersion());
	}

	@Test
	public void commentsAreThreadedAndEachOneRaisesTheContainersVersion() {
		Project project = new Project();
		Component container = new Component();
		Persistence.run(em -> { em.persist(project); em.persist(container); });
		// The starting version is read after the container was saved, so the later checks count
		// only the comment transactions.
		int version = storedVersion(container);

		EntityManager em = Persistence.emf().createEntityManager();
		Component loaded = em.find(Component.class, container.getId());
		Project thread = em.find(Project.class, project.getId());
		em.getTransaction().begin();
		Comment first = comment(em, loaded, thread);
		em.getTransaction().commit();
		assertEquals(version + 1, storedVersion(container));

		em.getTransaction().begin();
		// Three comments in one transaction raise the version by one in total, not by three.
		Comment second = comment(em, loaded, thread);
		Comment reply = comment(em, loaded, first);
		Comment replyToReply = comment(em, loaded, reply);
		em.getTransaction().commit();
		em.close();
		assertEquals(version + 2, storedVersion(container));

		// Top-level positions use five digits and each reply level adds a three-digit segment,
		// e.g. a reply to the first comment is 00001.001.
		assertEquals("00001", first.getTreeData().getTreePosition());
		assertEquals("00002", second.getTreeData().getTreePosition());
		assertEquals("00001.001", reply.getTreeData().getTreePosition());
		assertEquals("00001.001.001", replyToReply.getTreeData().getTreePosition());
		assertEquals(first.getId(), reply.getInReplyTo().getId());

		List<Long> order = Persistence.inTransaction(e -> {
			List<Long> ids = new ArrayList<Long>();
			for (Object o : e.createNamedQuery("GetCommentsForContainer").setParameter("containerId", container.getId()).getResultList()) {
				ids.add(((Comment) o).getId());
			}
			return ids;
		});
		// The query returns comments in tree order, so replies follow their parent before the next
		// top-level comment.
		assertEquals(List.of(first.getId(), reply.getId(), replyToReply.getId(), second.getId()), order);
	}
}
