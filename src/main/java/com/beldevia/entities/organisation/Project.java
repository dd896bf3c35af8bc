/*
 * Audited project entity hosted by a studio and managed by an actor. Its type and version
 * enumerations are validated in their setters. The constructor creates the description and the
 * tree root, so both are non-null on new instances. The tree root serves the TreeNode interface
 * and is kept out of both the audit history and field-change tracking.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.auditing.listeners.IgnoreFieldChange;
import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.common.components.TreeNode;
import com.beldevia.entities.common.components.TreeRoot;
import com.beldevia.entities.common.services.DBEnumerationManager;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * Represents a project that a studio is involved in
 */
@Entity
@Audited
public class Project extends BaseEntity implements TreeNode
{
	/**
	 * String properties
	 */
	@Field
	private String name;

	/**
	 * Composite properties
	 */
	@IndexedEmbedded
	private LongText description;

	/**
	 * Object properties
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Studio hostStudio;

	/**
	 * Enum properties
	 */
	@Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", 
	      parameters = @Parameter(name = "dbe_type", value = "PROJECT_TYPE"))
	private DBEnumeration projectType;

	/**
	 * Stored through DBEnumerationUserType restricted to PROJECT_VERSION values; setProjectVersion
	 * checks the kind before assigning.
	 */
	@Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", 
	      parameters = @Parameter(name = "dbe_type", value = "PROJECT_VERSION"))
	private DBEnumeration projectVersion;


	/**
	 * Any Actor subclass can manage a project, since the link targets the abstract base.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private Actor managedBy;

	/**
	 * Other properties
	 */
	private boolean isActive;

	/**
	 * Tree structure, not audited
	 */
	@NotAudited
	@IgnoreFieldChange
	private TreeRoot treeRoot;

	/**
	 * Both embedded values are created up front so getters never return null before a setter runs.
	 */
	public Project()
	{
		description = new LongText();
		treeRoot = new TreeRoot();
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public LongText getDescription()
	{
		return this.description;
	}

	public void setDescription(LongText description)
	{
		this.description = description;
	}

	public Studio getHostStudio()
	{
		return this.hostStudio;
	}

	public void setHostStudio(Studio hostStudio)
	{
		this.hostStudio = hostStudio;
	}

	public DBEnumeration getProjectType() {
		return projectType;
	}

	/**
	 * The value is checked against PROJECT_TYPE before it is assigned, so if the check throws, the
	 * previous type stays in place.
	 */
	public void setProjectType(DBEnumeration projectType) {
		DBEnumerationManager.checkEnumeration(DBEnumerationType.PROJECT_TYPE, projectType);
		this.projectType = projectType;
	}

	public DBEnumeration getProjectVersion() {
		return projectVersion;
	}

	public void setProjectVersion(DBEnumeration projectVersion) {

		// Same order as setProjectType: validate against PROJECT_VERSION first, then assign.
		DBEnumerationManager.checkEnumeration(DBEnumerationType.PROJECT_VERSION, projectVersion);
		this.projectVersion = projectVersion;
	}

	public Actor getManagedBy() {
		return managedBy;
	}

	public void setManagedBy(Actor managedBy) {
		this.managedBy = managedBy;
	}

	public boolean getActive()
	{
		return this.isActive;
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	/**
	 * Returns the same TreeRoot held by the entity, so changes made through the TreeNode interface
	 * affect this project directly.
	 */
	@Override
	public TreeRoot getTreeRoot() {
		return treeRoot;
	}

	public void setTreeRoot(TreeRoot treeRoot) {
		this.treeRoot = treeRoot;
	}
}
