/*
 * Audited game map entity holding just a name. Location refers to it as a many-to-one.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

@Entity
@Audited
public class GameMap extends BaseEntity {
    @Getter
    @Setter
    private String name;
}
