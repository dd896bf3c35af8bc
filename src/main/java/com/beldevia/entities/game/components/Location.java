/*
 * Embeddable coordinates stored in the owner's row, with the map held as a lazy many-to-one and
 * accessors generated by Lombok.
 */
package com.beldevia.entities.game.components;

import com.beldevia.entities.game.GameMap;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * A position on a game map.
 */
@Embeddable
public class Location {
    /**
     * Can be null; CLocation then copies it as 0.
     */
    @ManyToOne( fetch = FetchType.LAZY )
    @Getter
    @Setter
    private GameMap map;

    @Getter
    @Setter
    private double x;

    @Getter
    @Setter
    private double y;

    @Getter
    @Setter
    private double z;
}
