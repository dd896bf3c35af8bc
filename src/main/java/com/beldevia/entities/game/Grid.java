/*
 * Audited grid entity whose only own field, name, is also indexed for full-text search through the
 * Field annotation.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;
import org.hibernate.search.annotations.Field;

@Entity
@Audited
public class Grid extends BaseEntity {
    @Field
    @Getter
    @Setter
    private String name;
}
