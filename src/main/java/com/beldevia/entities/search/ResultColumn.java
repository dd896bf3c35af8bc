/*
 * Persistent, audited description of one column a report can show: its entity type, a name, a
 * search selector string, a client-side datatype and an optional default position. PublicReport
 * links these rows through an ordered join table, so one column row can appear in many reports,
 * each with its own position there.
 */
package com.beldevia.entities.search;

import com.beldevia.entities.common.DBEnumeration;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class ResultColumn {
    
    // ---------------------
    // Properties
    // ---------------------
    
    @Id
    @GeneratedValue
    private int id;
    
    /**
     * Mapped with dbe_type ENTITY_TYPE, as in SearchField. Unlike SearchField, nothing here checks
     * the enumeration's type when it is set.
     */
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="ENTITY_TYPE")})
    private DBEnumeration target;
    
    private String name;
    
    private String searchSelector;
    
    /**
     * Mapped with dbe_type FIELD_TYPE and stored without any type check.
     */
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="FIELD_TYPE")})
    private DBEnumeration clientDatatype;
    
    /**
     * A boxed Integer, so a column can have no default position (null), which a primitive int
     * could not express.
     */
    private Integer defaultPosition;

    
    // ---------------------
    // Construction
    // ---------------------
    
    public ResultColumn() {
    }

    public ResultColumn(DBEnumeration target, String name, String searchSelector, DBEnumeration clientDatatype, Integer defaultPosition) {
        this.target = target;
        this.name = name;
        this.searchSelector = searchSelector;
        this.clientDatatype = clientDatatype;
        this.defaultPosition = defaultPosition;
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

    public void setTarget(DBEnumeration target) {
        this.target = target;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchSelector() {
        return this.searchSelector;
    }

    public void setSearchSelector(String searchSelector) {
        this.searchSelector = searchSelector;
    }

    public DBEnumeration getClientDatatype() {
        return this.clientDatatype;
    }

    public void setClientDatatype(DBEnumeration clientDatatype) {
        this.clientDatatype = clientDatatype;
    }

    /**
     * May return null when no default position was given.
     */
    public Integer getDefaultPosition() {
        return this.defaultPosition;
    }
    /**
     * Set the default position in the result columns order.
     * 
     * @param defaultPosition The default position of the column.
     */
    public void setDefaultPosition(Integer defaultPosition) {
        this.defaultPosition = defaultPosition;
    }
}
