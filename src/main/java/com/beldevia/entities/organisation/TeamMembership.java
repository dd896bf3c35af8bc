package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.organisation.roles.TeamRoles;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;

/**
 * Membership of a user in a team, with the member's team roles.
 */
@Entity
@Audited
public class TeamMembership extends BaseEntity
{
	/**
	 * Object properties (TeamMembership, member)
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private User member;
	
	/**
	 * Object properties (TeamMembership, team)
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Team team;
	/**
	 * Other properties
	 */
	private boolean isPrimaryTeam;
	
	/**
	 * Roles (rights) of the member within the team.
	 */
	private TeamRoles roles;

	public TeamMembership()
	{
		this.roles = new TeamRoles();
	}
	
	public User getMember()
	{
		return this.member;
	}
	
	public void setMember(User member)
	{
		this.member = member;
	}

	public Team getTeam()
	{
		return this.team;
	}
	
	public void setTeam(Team team)
	{
		this.team = team;
	}
	
	public boolean getPrimaryTeam()
	{
		return this.isPrimaryTeam;
	}
	
	public void setPrimaryTeam(boolean isPrimaryTeam)
	{
		this.isPrimaryTeam = isPrimaryTeam;
	}
	
	public void setRoles(TeamRoles roles) {
		this.roles = roles;
	}

	public TeamRoles getRoles()
	{
		return this.roles;
	}
}
