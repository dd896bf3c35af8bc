/*
 * Client copy of an attachment that carries only the id which CBaseEntity copies.
 */
package com.beldevia.cliententities;

import com.beldevia.entities.common.Attachment;

/**
 * Client-side copy of an attachment.
 */
public class CAttachment extends CBaseEntity
{
    public CAttachment() { }

    public CAttachment(Attachment a)
    {
        super(a);
    }
}
