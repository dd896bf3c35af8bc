/*
 * Persists a user, a project and a team, with one project membership and one team membership that
 * carry roles. It then checks the named queries for authentication, lookup by username, a user's
 * projects and a project's members. Finally it reads the memberships back to confirm the
 * primary-team flag and the role flags.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.ProjectMembership;
import com.beldevia.entities.organisation.Team;
import com.beldevia.entities.organisation.TeamMembership;
import com.beldevia.entities.organisation.User;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.List;

import org.junit.Test;

/** Users, teams, projects and roles. */
public class UserProjectTest {

	@Test
	public void usersAuthenticateJoinProjectsAndTeamsWithRoles() {
		User dev = new User();
		dev.setUsername("ann");
		dev.setPassword("pw1");
		dev.setForename("Ann");
		dev.setSurname("Lee");
		Project project = new Project();
		Team team = new Team();
		team.setName("Tools");
		ProjectMembership pm = new ProjectMembership();
		TeamMembership tm = new TeamMembership();
		Persistence.run(em -> {
			em.persist(dev);
			em.persist(project);
			em.persist(team);
			pm.setMember(dev);
			pm.setProject(project);
			// Only the developer and tester workflow roles are set on the project membership.
			pm.getRoles().getWorkflow().setDeveloper(true);
			pm.getRoles().getWorkflow().setTester(true);
			em.persist(pm);
			tm.setMember(dev);
			tm.setTeam(team);
			tm.setPrimaryTeam(true);
			tm.getRoles().getAssociator().setTag(true);
			em.persist(tm);
		});

		Persistence.run(em -> {
			// The right password yields one row and a wrong one yields none.
			assertEquals(1, em.createNamedQuery("AuthenticateUser").setParameter("username", "ann").setParameter("password", "pw1").getResultList().size());
			assertTrue(em.createNamedQuery("AuthenticateUser").setParameter("username", "ann").setParameter("password", "pw2").getResultList().isEmpty());
			User found = (User) em.createNamedQuery("UserByUsername").setParameter("username", "ann").getSingleResult();
			// The name is expected to join forename and surname with a space, so Ann and Lee give
			// "Ann Lee".
			assertEquals("Ann Lee", found.getName());
			List<?> projects = em.createNamedQuery("GetProjectsForUser").setParameter("userId", dev.getId()).getResultList();
			// The user has one project, so the first result must be that project.
			assertEquals(project.getId(), ((Project) projects.get(0)).getId());
			List<?> members = em.createNamedQuery("GetProjectMembers").setParameter("projectId", project.getId()).getResultList();
			assertEquals(dev.getId(), ((Actor) members.get(0)).getId());

			TeamMembership t = em.find(TeamMembership.class, tm.getId());
			assertEquals("Tools", t.getTeam().getName());
			assertTrue(t.getPrimaryTeam());
			assertTrue(t.getRoles().getAssociator().getTag());
			assertFalse(t.getRoles().getDataAdmin().getTag());
			List<?> roles = em.find(ProjectMembership.class, pm.getId()).getRoles().getWorkflow().getRoleSet();
			// The set flags come back as role constants, developer before tester.
			assertEquals(List.of(WorkflowManager.ROLE_DEVELOPER, WorkflowManager.ROLE_TESTER), roles);
		});
	}
}
