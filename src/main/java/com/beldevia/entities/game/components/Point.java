package com.beldevia.entities.game.components;

import lombok.Getter;
import lombok.Setter;

/**
 * A point on a map image.
 */
public class Point {
    @Getter
    @Setter
    private float x;

    @Getter
    @Setter
    private float y;
}
