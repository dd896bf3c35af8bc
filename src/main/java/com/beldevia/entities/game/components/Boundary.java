package com.beldevia.entities.game.components;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Type;

/**
 * The outline of an area as a list of points, stored in one text column.
 */
@Embeddable
public class Boundary {
    @Type( type = "com.beldevia.entities.game.listeners.BoundaryUserType" )
    @Column( columnDefinition = "TEXT" )
    @Getter
    @Setter
    private List<Point> points = new ArrayList<Point>();
}
