/*
 * Embeddable set of team-level permissions: notifyee and observer flags plus dataAdmin and
 * associator DataRoles groups. Each group starts as its own fresh instance.
 */
package com.beldevia.entities.organisation.roles;

import javax.persistence.Embeddable;

@Embeddable
public class TeamRoles {

    // ---------------------
    // Properties
    // ---------------------
    
    private boolean notifyee;
    private boolean observer;
    /**
     * Each group field gets a separate DataRoles. Sharing one instance between dataAdmin and
     * associator would make a change to one appear in the other.
     */
    private DataRoles dataAdmin = new DataRoles();
    private DataRoles associator = new DataRoles();
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public boolean getNotifyee() {
        return this.notifyee;
    }
    
    public void setNotifyee(boolean b) {
        this.notifyee = b;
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
    
    public DataRoles getAssociator() {
        return this.associator;
    }
    
    public void setAssociator(DataRoles d) {
        this.associator = d;
    }
}
