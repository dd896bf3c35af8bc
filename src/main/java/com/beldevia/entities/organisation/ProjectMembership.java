/*
 * Join entity linking an actor to a project along with that member's roles in the project.
 * GetProjectsForUser walks from a member id to their projects, and GetProjectMembers walks from a
 * project id to its members. The :userId parameter matches any actor's id, not only users'.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.organisation.roles.ProjectRoles;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import org.hibernate.envers.Audited;

/**
 * Membership of an actor in a project, with the member's project roles.
 */

@Entity
@Audited
@NamedQueries( value = {
		@NamedQuery(name = "GetProjectsForUser", query = "SELECT pm.project FROM ProjectMembership pm WHERE pm.member.id = :userId"),
        @NamedQuery(name = "GetProjectMembers", query = "SELECT p.member FROM ProjectMembership p WHERE p.project.id = :projectId")})
public class ProjectMembership extends BaseEntity
{
	/**
	 * Object properties (member)
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Actor member;

	/**
	 * Object properties (Project)
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Project project;

	/**
	 * Roles of the member within the project
	 */
	private ProjectRoles roles;

	// Roles start as a fresh ProjectRoles so getRoles is non-null for new memberships.
	public ProjectMembership()
	{
		this.roles = new ProjectRoles();
	}

	public Actor getMember() {
		return member;
	}

	public void setMember(Actor member) {
		this.member = member;
	}

	public Project getProject()
	{
		return this.project;
	}

	public void setProject(Project project)
	{
		this.project = project;
	}

	public ProjectRoles getRoles()
	{
		return this.roles;
	}

	public void setRoles(ProjectRoles roles)
	{
		this.roles = roles;
	}
}
