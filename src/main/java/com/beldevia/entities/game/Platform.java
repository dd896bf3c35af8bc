/*
 * Audited platform entity: a name plus two database enumerations, a type and a variant, each
 * stored through the same user type and told apart only by the dbe_type parameter.
 */
package com.beldevia.entities.game;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class Platform extends BaseEntity {
    @Getter
    @Setter
    private String name;

    @Type( type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {
            @Parameter( name = "dbe_type", value = "PLATFORM_TYPE" )
    } )
    @Getter
    @Setter
    private DBEnumeration type;

    /**
     * Same user type as type above, but PLATFORM_VARIANT selects a separate enumeration set, so
     * the two columns never share values.
     */
    @Type( type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {
            @Parameter( name = "dbe_type", value = "PLATFORM_VARIANT" )
    } )
    @Getter
    @Setter
    private DBEnumeration variant;
}
