/*
 * Holds three workflow flags (admin, developer, tester) embedded in an owner such as ProjectRoles.
 * getRoleSet turns the flags that are set into TASK_ROLE enumeration entries looked up through
 * DBEnumerationManager.
 */
package com.beldevia.entities.organisation.roles;

import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Embeddable;

@Embeddable
public class WorkflowRoles {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private boolean admin;
    private boolean developer;
    private boolean tester;
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public boolean getAdmin() {
        return this.admin;
    }
    
    public void setAdmin(boolean v) {
        this.admin = v;
    }
    
    public boolean getDeveloper() {
        return this.developer;
    }
    
    public void setDeveloper(boolean d) {
        this.developer = d;
    }
    
    public boolean getTester() {
        return this.tester;
    }
    
    public void setTester(boolean t) {
        this.tester = t;
    }
    
    /**
     * Builds a new list on each call, with one entry per true flag, always in the order ADMIN,
     * DEVELOPER, TESTER. For example, admin and tester true gives two entries, ADMIN then TESTER,
     * and all flags false gives an empty list. Each entry is whatever DBEnumerationManager returns
     * for the TASK_ROLE type and that code, added as is.
     */
    public List<DBEnumeration> getRoleSet() {
        List<DBEnumeration> ret = new ArrayList<DBEnumeration>();
        if(this.admin) ret.add(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_ROLE, "ADMIN"));
        if(this.developer) ret.add(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_ROLE, "DEVELOPER"));
        if(this.tester) ret.add(DBEnumerationManager.getEnumeration(DBEnumerationType.TASK_ROLE, "TESTER"));
        return ret;
    }
}
