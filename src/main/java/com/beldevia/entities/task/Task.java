package com.beldevia.entities.task;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.Project;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * A piece of work within a project, with a state, a priority and the actors that hold its roles.
 */
@Entity
@Audited
public class Task extends BaseEntity {

	/**
	 * A one line summary of the task.
	 */
	private String summary;

	/**
	 * The project the task belongs to.
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private Project project;

	@Type (
		type="com.beldevia.entities.common.listeners.DBEnumerationUserType",
		parameters = {
			@Parameter (
				name="dbe_type",
				value="TASK_STATE"
			)
		}
	)
	private DBEnumeration state;

	@Type (
		type="com.beldevia.entities.common.listeners.DBEnumerationUserType",
		parameters = {
			@Parameter (
				name="dbe_type",
				value="TASK_PRIORITY"
			)
		}
	)
	private DBEnumeration priority;

	/**
	 * The actor holding each role of the task, keyed by the value of the TASK_ROLE enumeration.
	 */
	@ManyToMany
	@JoinTable ( name="Task_Actors" )
	@MapKeyColumn ( name="role" )
	private Map<Integer, Actor> actors = new HashMap<Integer, Actor>();

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public DBEnumeration getState() {
		return state;
	}

	public void setState(DBEnumeration state) {
		DBEnumerationManager.checkEnumeration(DBEnumerationType.TASK_STATE, state);
		this.state = state;
	}

	public DBEnumeration getPriority() {
		return priority;
	}

	public void setPriority(DBEnumeration priority) {
		DBEnumerationManager.checkEnumeration(DBEnumerationType.TASK_PRIORITY, priority);
		this.priority = priority;
	}

	public Actor getActor(DBEnumeration role) {
		return actors.get(role.getValue());
	}

	/**
	 * Gives the role to the actor, replacing its earlier holder; a null actor clears the role.
	 */
	public void setActor(DBEnumeration role, Actor actor) {
		int value = DBEnumerationManager.checkEnumeration(DBEnumerationType.TASK_ROLE, role);
		if (actor == null) {
			actors.remove(value);
		}
		else {
			actors.put(value, actor);
		}
	}
}
