package com.beldevia.cliententities;

import com.beldevia.entities.common.BaseEntity;

/**
 * Client-side copy of what every entity has: its id.
 */
public class CBaseEntity
{
    private long id;

    public CBaseEntity() { }

    public CBaseEntity(BaseEntity be)
    {
        id = be.getId();
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }
}
