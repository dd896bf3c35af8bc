/*
 * Persisted, audited game entity for a deed: a searchable name and embedded long description, a
 * category held as a database enumeration, a script name, a lazily loaded title it belongs to, and
 * three projected attempt figures.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.LongText;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.IndexedEmbedded;

@Entity
@Audited
public class Deed extends BaseEntity {
    @Field
    @Getter
    @Setter
    private String name;

    @IndexedEmbedded
    @Getter
    @Setter
    private LongText description = new LongText();

    /**
     * Stored through DBEnumerationUserType; the dbe_type parameter DEED_TYPE is what tells that
     * type which enumeration set this column uses.
     */
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {
            @Parameter( name = "dbe_type", value = "DEED_TYPE" )
    } )
    @Getter
    @Setter
    private DBEnumeration type;

    @Getter
    @Setter
    private String scriptName;

    /**
     * Lazy fetch means the Title row is read only when first touched, so access outside an open
     * session can fail.
     */
    @ManyToOne( fetch = FetchType.LAZY )
    @Getter
    @Setter
    private Title title;

    /**
     * Primitive floats cannot hold a missing value; an unset figure reads as 0, the same as a real
     * zero.
     */
    @Getter
    @Setter
    private float projectedAttempts;
    @Getter
    @Setter
    private float projectedAttemptsMin;
    @Getter
    @Setter
    private float projectedAttemptsMax;
}
