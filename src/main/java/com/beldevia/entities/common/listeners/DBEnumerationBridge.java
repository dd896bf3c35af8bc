/*
 * Turns a DBEnumeration field's value into its name for Hibernate Search, so the name can be
 * searched as text. The category comes from the "type" bridge parameter; until that is set, every
 * value maps to null.
 */
package com.beldevia.entities.common.listeners;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;

import java.util.Map;

import org.hibernate.search.bridge.ParameterizedBridge;
import org.hibernate.search.bridge.StringBridge;

/*
 * A custom bridge to convert the value of DBEnumeration fields into their name so 
 * that they can be searched in free text.
 * 
 * @see org.hibernate.search.annotations.FieldBridge
 * @see org.hibernate.search.bridge.StringBridge
 */

public class DBEnumerationBridge implements StringBridge, ParameterizedBridge {
    DBEnumerationType type;
    
    @Override
    public String objectToString(Object value) {
        if ( type == null ) {
            return null;
        }
        
        if (!(value instanceof DBEnumeration)) {
            return null;
        }

        // An unmatched value 0 yields null, while any other unknown value makes getEnumeration
        // throw.
        DBEnumeration e = DBEnumerationManager.getEnumeration(type, ((DBEnumeration)(value)).getValue());
        if (e == null)
            return null;
        else
            return e.getName();
    }

    @Override
    public void setParameterValues(Map parameters) {
        // The parameter must exactly match a constant name; a missing or unknown name makes
        // valueOf throw.
        this.type = DBEnumerationType.valueOf((String)(parameters.get("type")));
    }
}
