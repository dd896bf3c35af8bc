package com.beldevia.entities.bugstar;

import com.beldevia.entities.common.Attachment;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.components.DependentEntity;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.common.listeners.DBEnumerationBridge;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Build;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.game.GameMap;
import com.beldevia.entities.game.Grid;
import com.beldevia.entities.game.components.Location;
import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.Component;
import com.beldevia.entities.task.Task;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.FieldBridge;
import org.hibernate.search.annotations.Index;
import org.hibernate.search.annotations.Indexed;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * This entity stores all the data related to a bug in Bugstar.
 * @associatedEntities Build, Component, GameMap
 */
@Entity
@Audited
@Indexed
@NamedQueries ({
	// Bug numbers are only unique within a project, so this lookup needs both the project id and
	// the number; a number alone may match bugs in several projects.
	@NamedQuery (
		name="BugByNumber",
		query="FROM Bug WHERE project.id = :projectId AND number = :number"
	)
})
public class Bug extends Task {

	/**
	 * The number of the bug within its project.
	 */
	private Integer number;
	
	/**
	 * The description of the bug.
	 * @editor LongText.jsp
	 * @editor.order 3
	 * @editor.updateCaption Description
	 */
	@IndexedEmbedded
	private LongText description = new LongText();
	
	/**
	 * Category of the bug
	 * @editor DBEnumeration.jsp
	 * @editor.order 4
	 * @editor.listPage QuickList.jsp
	 * @editor.updateCaption Category
	 * @editor.addCaption Category
	 * @editor.listCaption Category
	 */
	@Field (
		index=Index.UN_TOKENIZED
	)
	@Type (
		type="com.beldevia.entities.common.listeners.DBEnumerationUserType",
		parameters = {
			@Parameter (
				name="dbe_type",
				value="BUG_CATEGORY"
			)
		}
	)
	@FieldBridge (
		impl=DBEnumerationBridge.class,
		params = {
			@org.hibernate.search.annotations.Parameter(
				name="type",
				value="BUG_CATEGORY"
			)
		}
	)
	private DBEnumeration category;
	
	/**
	 * The component that the bug belongs to.
	 * @editor ReverseLookupList.jsp
	 * @editor.order 6
	 * @editor.param Component
	 * @editor.singularName Component
	 * @editor.pluralName Components
	 * @editor.caption Components
	 * @editor.lookupKey Component.BugsForComponent
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	@IndexedEmbedded
	private Component component;
	
	/**
	 * The location of the bug in the map.
	 * @editor BugLocationMap.jsp
	 * @editor.searchable location
	 * @editor.param Bug
	 * @editor.order 5
	 * @editor.bulkAction false
	 */
	private Location location = new Location();
	
	/**
	 * The grid location of the bug.
	 * 
	 * @editor StringDisplay.jsp
	 * @editor.searchable1 Equally
	 * @editor.searchable2 In
	 * @editor.order 10
	 * @editor.caption Grid
	 * @editor.predicate grid.name
	 * @editor.valueProcessor value.name
	 * @editor.listPage SelectGrid.jsp
	 * @editor.readOnly true
	 * @editor.addPosition 30
	 * @editor.bulkAction false
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	@IndexedEmbedded
	private Grid grid;
	
	/**
	 * 
	 * The deed that the bug applies to
	 * 
	 * @editor StringDisplay.jsp
	 * @editor.searchable1 Equally
	 * @editor.searchable2 In
	 * @editor.order 11
	 * @editor.caption Deed
	 * @editor.predicate parent.name
	 * @editor.valueProcessor value.name
	 * @editor.listPage SelectDeed.jsp
	 * @editor.readOnly1 true
	 * @editor.addPosition 22
	 * @editor.bulkAction false
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	@IndexedEmbedded
	private Deed deed;
	
	/**
	 * The Build in which the bug was found
	 * @editor List.jsp
	 * @editor.caption Found In
	 * @editor.param Bug
	 * @editor.order 1
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private Build foundIn;
	
	
	/**
	 * The Build in which the bug was fixed
	 * @editor List.jsp
	 * @editor.caption Fixed In
	 * @editor.param Bug
	 * @editor.order 2
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private Build fixedIn;
	
	/**
	 * The timestamp at which the bug was fixed.
	 */
	@Temporal (
		TemporalType.TIMESTAMP
	)
	private Date fixedOn;
	
	/**
	 * The changeset code associated with the changeset in which the bug was fixed.
	 */
	private String fixedChangeset;
	
	/**
	 * The timestamp that the bug was verified on.
	 */
	@Temporal (
		TemporalType.TIMESTAMP
	)
	private Date verifiedOn;
	
	/**
	 * The number of attempts made to fix this bug.
	 */
	private int attempts;
	
	/**
	 * The number of verification attempts made for this bug.
	 */
	private int verifications;
	
	/**
	 * 
	 * An attachment that can be attached to the Bug
	 * 
	 * @editor Standard.jsp
	 * @editor.order 20
	 * @editor.caption Screenshot
	 * @editor.labelColumns 5
	 * @editor.fieldColumns 7
	 * @editor.addPosition 21
	 */
	@ManyToOne
	private Attachment screenshot;

	/**
	 * 
	 * The owner
	 * 
	 * @editor StringDisplay.jsp
	 * @editor.searchable1 Equally
	 * @editor.searchable2 In
	 * @editor.order 13
	 * @editor.caption Owner
	 * @editor.predicate owner.fullName
	 * @editor.valueProcessor value.fullName
	 * @editor.listPage SelectActorLIst.jsp
	 * @editor.readOnly1 false
	 * @editor.addPosition 2
	 * @editor.bulkFlags BOTH
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private Actor owner;
	
	/**
	 * 
	 * The QA Owner
	 * 
	 * @editor StringDisplay.jsp
	 * @editor.searchable1 Equally
	 * @editor.searchable2 In
	 * @editor.order 15
	 * @editor.caption QA Owner
	 * @editor.predicate qaOwner.fullName
	 * @editor.valueProcessor value.fullName
	 * @editor.listPage SelectActorLIst.jsp
	 * @editor.readOnly1 false
	 * @editor.addPosition 2
	 * @editor.bulkFlags BOTH
	 */
	@ManyToOne (
		fetch=FetchType.LAZY
	)
	private Actor qaOwner;

	
	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
	
	public LongText getDescription() {
		return description;
	}

	public void setDescription(LongText description) {
		this.description = description;
	}

	// Marked as a blocking dependency, unlike the map, grid and deed getters, which are plain
	// dependencies.
	@DependentEntity(isBlocking=true)
	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public DBEnumeration getCategory() {
		return category;
	}

	public void setCategory(DBEnumeration category) {
		// The category is checked against the BUG_CATEGORY enumeration type before it is stored,
		// so a value of another type never reaches the field.
		DBEnumerationManager.checkEnumeration(DBEnumerationType.BUG_CATEGORY, category);
		this.category = category;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	@DependentEntity
	public GameMap getGameMap() {
		// Derived from the embedded location rather than stored on the bug. Replacing the location
		// with null via setLocation makes this throw.
		return location.getMap();
	}

	@DependentEntity
	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
	}

	@DependentEntity
	public Deed getDeed() {
		return deed;
	}

	public void setDeed(Deed deed) {
		this.deed = deed;
	}

	public Build getFoundIn() {
		return foundIn;
	}

	public void setFoundIn(Build foundIn) {
		this.foundIn = foundIn;
	}

	public Build getFixedIn() {
		return fixedIn;
	}

	public void setFixedIn(Build fixedIn) {
		this.fixedIn = fixedIn;
	}

	public Date getFixedOn() {
		return fixedOn;
	}

	public void setFixedOn(Date fixedOn) {
		this.fixedOn = fixedOn;
	}

	public String getFixedChangeset() {
		return fixedChangeset;
	}

	public void setFixedChangeset(String fixedChangeset) {
		this.fixedChangeset = fixedChangeset;
	}

	public Date getVerifiedOn() {
		return verifiedOn;
	}

	public void setVerifiedOn(Date verifiedOn) {
		this.verifiedOn = verifiedOn;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public int getVerifications() {
		return verifications;
	}

	public void setVerifications(int verifications) {
		this.verifications = verifications;
	}

	public Attachment getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(Attachment screenshot) {
		this.screenshot = screenshot;
	}
	
	// Every role assignment is passed to the task first. The developer and tester roles are also
	// copied into owner and qaOwner, which are the fields the editor searches and displays.
	@Override
	public void setActor(DBEnumeration role, Actor actor) {
		// Calling the superclass first keeps the task's own role record as the source, with the
		// owner fields only mirroring it.
		super.setActor(role, actor);
		
		// Mirror the developer and tester roles into the owner fields
		if (role.equals(WorkflowManager.ROLE_DEVELOPER)) {
			owner = actor;
		}
		else if (role.equals(WorkflowManager.ROLE_TESTER)) {
			qaOwner = actor;
		}
	}
}
