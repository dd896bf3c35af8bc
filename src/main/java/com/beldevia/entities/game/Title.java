/*
 * Audited game title with a name, a long description and a lazily loaded parent of the same type,
 * so titles link into chains of parents.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.components.LongText;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

@Entity
@Audited
public class Title extends BaseEntity {
    @Getter
    @Setter
    private String name;

    @Getter
    @Setter
    private LongText description = new LongText();

    @ManyToOne( fetch = FetchType.LAZY )
    @Getter
    @Setter
    private Title parent;
}
