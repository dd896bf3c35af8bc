/*
 * Flattens a Location into plain values for the client. The map becomes its id and the coordinates
 * are copied as doubles.
 */
package com.beldevia.cliententities;

import com.beldevia.entities.game.components.Location;

/**
 * Client-side copy of a location: the map's id (0 when none) and the position.
 */
public class CLocation
{
    /**
     * Holds the map's id, not the map itself, so the copy keeps no entity reference.
     */
    private long map;
    private double x;
    private double y;
    private double z;

    public CLocation() { }

    public CLocation(Location l)
    {
        // A location without a map leaves map at its default 0, so 0 means no map in this copy.
        if (l.getMap() != null)
        {
            map = l.getMap().getId();
        }
        x = l.getX();
        y = l.getY();
        z = l.getZ();
    }

    public long getMap()
    {
        return map;
    }

    public void setMap(long map)
    {
        this.map = map;
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getZ()
    {
        return z;
    }

    public void setZ(double z)
    {
        this.z = z;
    }
}
