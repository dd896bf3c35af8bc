/*
 * Persistent, audited description of one searchable field on an entity type: the entity it belongs
 * to, a display name, the key used in criteria strings, and two FIELD_TYPE datatypes, one for
 * searching and one for clients. The constructor and the enumeration setters pass each value to
 * DBEnumerationManager.checkEnumeration with the expected type before storing it. validateValue
 * then uses the search datatype to accept or reject a criterion value, converting Long to Integer
 * for integer fields.
 */
package com.beldevia.entities.search;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.search.criteria.services.CriteriaException;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class SearchField {

    // ---------------------
    // Properties
    // ---------------------

    @Id
    @GeneratedValue
    private int id;

    // The target entity class.
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="ENTITY_TYPE")})
    private DBEnumeration target;

    // How we display the field.
    // e.g. getTestId()
    private String name;

    // How we refer to the field in search criteria strings.
    // e.g. testId
    private String searchKey;
    
    // What the search datatype of the field is.
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="FIELD_TYPE")})
    private DBEnumeration searchDatatype;
    
    // What the datatype of the field is in a client.
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="FIELD_TYPE")})
    private DBEnumeration clientDatatype;

    // ---------------------
    // Constructors
    // ---------------------

    public SearchField() {
        // Stub constructor.
    }

    /**
     * All three enumeration checks run before any field is assigned, so if a check throws,
     * construction fails with nothing stored.
     */
    public SearchField(DBEnumeration target, String name, String searchKey, DBEnumeration searchDatatype, DBEnumeration clientDatatype) {
        DBEnumerationManager.checkEnumeration(DBEnumerationType.ENTITY_TYPE, target);
        DBEnumerationManager.checkEnumeration(DBEnumerationType.FIELD_TYPE, searchDatatype);
        DBEnumerationManager.checkEnumeration(DBEnumerationType.FIELD_TYPE, clientDatatype);
        this.target = target;
        this.name = name;
        this.searchKey = searchKey;
        this.searchDatatype = searchDatatype;
        this.clientDatatype = clientDatatype;
    }

    // ---------------------
    // Accessors & Mutators
    // --------------------- 

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DBEnumeration getTarget() {
        return this.target;
    }

    public void setTarget(DBEnumeration targetType) {
        // Checked before assignment, so if the check throws, the previous target stays in place.
        DBEnumerationManager.checkEnumeration(DBEnumerationType.ENTITY_TYPE, targetType);
        this.target = targetType;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unlike the enumeration setters, the name and searchKey setters store their value without any
     * check.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public DBEnumeration getSearchDatatype() {
        return this.searchDatatype;
    }

    public void setSearchDatatype(DBEnumeration searchDatatype) {
        // If the check throws, the previous search datatype is kept.
        DBEnumerationManager.checkEnumeration(DBEnumerationType.FIELD_TYPE, searchDatatype);
        this.searchDatatype = searchDatatype;
    }

    public DBEnumeration getClientDatatype() {
        return this.clientDatatype;
    }

    public void setClientDatatype(DBEnumeration clientDatatype) {
        // Same check-then-store order as the other datatype setters.
        DBEnumerationManager.checkEnumeration(DBEnumerationType.FIELD_TYPE, clientDatatype);
        this.clientDatatype = clientDatatype;
    }

    /**
     * Checks value against the Java type that searchDatatype requires and returns it, possibly
     * converted, so callers should use the return value rather than the argument. The datatype is
     * matched by equals against the DBEnumerationManager FIELD_ constants, tried in the order
     * STRING, DATE, LONG, INTEGER, DBENUMERATION. A match on an earlier constant decides the case.
     */
    public Object validateValue(Object value) {
        if(DBEnumerationManager.FIELD_STRING.equals(searchDatatype)) {
            if (!(value instanceof String)) {
                // The message arguments are the field's searchKey and the class name of the value
                // actually passed.
                throw new CriteriaException("Need a String for field %s.  (Got %s).", searchKey, value.getClass().getName());
            }
        } else if(DBEnumerationManager.FIELD_DATE.equals(searchDatatype)) {
            if (!(value instanceof Date)) {
                throw new CriteriaException("Need a Date for field %s.  (Got %s).", searchKey, value.getClass().getName());
            }
        } else if(DBEnumerationManager.FIELD_LONG.equals(searchDatatype)) {
            // Only Long is accepted here, so an Integer value is rejected for a long field even
            // though integer fields accept Long.
            if (!(value instanceof Long)) {
                throw new CriteriaException("Need a Long for field %s.  (Got %s).", searchKey, value.getClass().getName());
            }
        } else if(DBEnumerationManager.FIELD_INTEGER.equals(searchDatatype)) {
            // Be permissive.  Convert Longs back to Integers
            if (value instanceof Long) {
                // For example, 42L becomes Integer 42. A Long outside the int range, such as
                // 4294967297L, is rejected.
                if (((Long)value).intValue() != (Long)value) {
                    throw new CriteriaException("Need an Integer for field %s.  (Got %s).", searchKey, value);
                }
                value = ((Long)value).intValue();
            } else if (!(value instanceof Integer)) {
                throw new CriteriaException("Need an Integer for field %s.  (Got %s).", searchKey, value.getClass().getName());
            }
        } else if(DBEnumerationManager.FIELD_DBENUMERATION.equals(searchDatatype)) {
            if (!(value instanceof DBEnumeration)) {
                throw new CriteriaException("Need a DBEnumeration for field %s.  (Got %s).", searchKey, value.getClass().getName());
            }
        } else {
            // Reached for any datatype other than the five above, so every value for such a field
            // is rejected until a branch is added for it.
            throw new CriteriaException("Unknown datatype %s", searchDatatype.getName());
        }
        // The same object comes back for every datatype except a Long on an integer field, which
        // is returned converted.
        return value;
    }

}
