/*
 * Holds a set of permission flags embedded in an owning entity's table: two plain booleans plus
 * three nested DataRoles groups. Each nested group starts as its own fresh DataRoles, so a new
 * instance never returns null from those getters. The setters store whatever reference they are
 * given, including null.
 */
package com.beldevia.entities.organisation.roles;

import javax.persistence.Embeddable;

@Embeddable
public class AssetRoles {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private boolean owner;
    private boolean observer;
    /**
     * Getters hand back this same object rather than a copy, so toggling flags on the returned
     * DataRoles changes this AssetRoles directly.
     */
    private DataRoles dataAdmin = new DataRoles();
    private DataRoles privateDataAdmin = new DataRoles();
    private DataRoles associator = new DataRoles();
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public boolean getOwner() {
        return this.owner;
    }
    
    public void setOwner(boolean o) {
        this.owner = o;
    }
    
    public boolean getObserver() {
        return this.observer;
    }
    
    public void setObserver(boolean o) {
        this.observer = o;
    }
    
    public DataRoles getDataAdmin() {
        return this.dataAdmin;
    }
    
    public void setDataAdmin(DataRoles d) {
        this.dataAdmin = d;
    }
    
    public DataRoles getPrivateDataAdmin() {
        return this.privateDataAdmin;
    }
    
    public void setPrivateDataAdmin(DataRoles d) {
        this.privateDataAdmin = d;
    }
    
    public DataRoles getAssociator() {
        return this.associator;
    }
    
    public void setAssociator(DataRoles d) {
        this.associator = d;
    }
}
