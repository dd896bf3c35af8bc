package com.beldevia.entities.common;

import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.common.services.DBEnumerationManager;

import javax.persistence.Entity;
import javax.persistence.EntityManager;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * This entity represents a tag which can be applied to other entities regarding
 * classification.
 */
@Entity
@Audited
public class Tag extends BaseEntity {
	
	/**
	 * Shared constant instances. Since equality depends only on type and value, they match
	 * enumeration values loaded from the database.
	 */
	public static final DBEnumeration TAG_LABEL = new DBEnumeration(DBEnumerationType.TAG_TYPE,1,"TAG_LABEL","");
	public static final DBEnumeration TAG_GROUP = new DBEnumeration(DBEnumerationType.TAG_TYPE,2,"TAG_GROUP","");

	/**
	 * The name of the tag which can be applied.
	 */
	private String name;
	
	/**
	 * The description of the tag which can be applied
	 */
	private LongText description = new LongText();
	
	/**
	 * The type of the tag, for specifying a category.
	 */
	@Type(
			type="com.beldevia.entities.common.listeners.DBEnumerationUserType",
			parameters = {
				@Parameter (
					name="dbe_type",
					value="TAG_TYPE"
				)
			}
		)
	private DBEnumeration type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LongText getDescription() {
		return description;
	}

	public void setDescription(LongText description) {
		this.description = description;
	}

	public DBEnumeration getType() {
		return type;
	}

	public void setType(DBEnumeration type) {
		// Rejects enumerations that are not of TAG_TYPE before storing.
		DBEnumerationManager.checkEnumeration(DBEnumerationType.TAG_TYPE, type);
		this.type = type;
	}
	
	/**
	 * Tagging is stored as a blocking dependency from the entity to the tag. Applying the same tag
	 * again creates nothing new.
	 */
	public static void associateTag(EntityManager em, BaseEntity be, Tag t) {
		Dependency.ensureDependency(em, be, t, true);
	}
}
