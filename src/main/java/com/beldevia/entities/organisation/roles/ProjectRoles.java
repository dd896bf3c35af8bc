/*
 * Embeddable bundle of per-project permissions: a nested WorkflowRoles group, a user-admin flag
 * and two DataRoles groups. The nested groups are created eagerly, so their getters return an
 * editable object on a new instance until a setter replaces it.
 */
package com.beldevia.entities.organisation.roles;

import javax.persistence.Embeddable;

@Embeddable
public class ProjectRoles {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private WorkflowRoles workflow = new WorkflowRoles();
    private boolean userAdmin;
    private DataRoles dataAdmin = new DataRoles();
    private DataRoles privateDataAdmin = new DataRoles();
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public WorkflowRoles getWorkflow() {
        return this.workflow;
    }
    
    public void setWorkflow(WorkflowRoles w) {
        this.workflow = w;
    }
    
    /**
     * Uses the is prefix where the sibling role classes use get, which JavaBeans allows for a
     * primitive boolean, so the property is still seen as userAdmin.
     */
    public boolean isUserAdmin() {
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
    
    public DataRoles getPrivateDataAdmin() {
        return this.privateDataAdmin;
    }
    
    public void setPrivateDataAdmin(DataRoles d) {
        this.privateDataAdmin = d;
    }
    
}
