/*
 * Audited entity for a named part of the process documentation, such as a module or sub-system.
 * Components form a hierarchy through a link to their parent. The name is a search-indexed field
 * and the description is embedded in the same index.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.components.LongText;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * Represents a component of a studio's process_documentation. It could represent a module, sub-system or process, depending on granularity required.
 */
@Entity
@Audited
public class Component extends BaseEntity {

    /**
     * Entity attributes
     */
    @Field
    private String name;
    @IndexedEmbedded
    private LongText description;
    /**
     * Parent component; a null value makes this a top-level component.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Component superComponent;

    /**
     * Creates an empty description so getDescription returns a non-null value before one is set.
     */
    public Component() {
        description = new LongText();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LongText getDescription() {
        return this.description;
    }

    public void setDescription(LongText description) {
        this.description = description;
    }

    public Component getSuperComponent() {
        return this.superComponent;
    }

    public void setSuperComponent(Component superComponent) {
        this.superComponent = superComponent;
    }


}
