/*
 * Embeddable set of per-user permissions: super, project and user admin flags, an observer flag
 * and one DataRoles group for data administration. All flags default to false. The class itself
 * does not make superAdmin imply any of the other flags, so each one is read and written on its
 * own.
 */
package com.beldevia.entities.organisation.roles;

import javax.persistence.Embeddable;

@Embeddable
public class UserRoles {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private boolean superAdmin;
    private boolean projectAdmin;
    private boolean userAdmin;
    /**
     * Created eagerly so that getDataAdmin on a new instance returns an object whose flags can be
     * set in place.
     */
    private DataRoles dataAdmin = new DataRoles();
    private boolean observer;
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------

    public boolean getSuperAdmin() {
        return this.superAdmin;
    }
    
    public void setSuperAdmin(boolean s) {
        this.superAdmin = s;
    }

    public boolean getProjectAdmin() {
        return this.projectAdmin;
    }

    public void setProjectAdmin(boolean p) {
        this.projectAdmin = p;
    }
    
    public boolean getUserAdmin() {
        return this.userAdmin;
    }
    
    public void setUserAdmin(boolean u) {
        this.userAdmin = u;
    }

    public DataRoles getDataAdmin() {
        return this.dataAdmin;
    }
    
    public void setDataAdmin(DataRoles d) {
        this.dataAdmin = d;
    }
    
    public boolean getObserver() {
        return this.observer;
    }

    public void setObserver(boolean o) {
        this.observer = o;
    }

}
