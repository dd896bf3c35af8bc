/*
 * Three independent boolean flags, all false by default, embedded in AssetRoles, ProjectRoles,
 * TeamRoles and UserRoles, each of which holds one or more of these. Nothing in the class makes
 * one flag imply another, so setting all does not change publicSearch or tag.
 */
package com.beldevia.entities.organisation.roles;

import javax.persistence.Embeddable;

@Embeddable
public class DataRoles {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private boolean all;
    private boolean publicSearch;
    private boolean tag;

    // ---------------------
    // Accessors & Mutators
    // --------------------- 
    
    public boolean getAll() {
        return this.all;
    }
    
    public void setAll(boolean a) {
        this.all = a;
    }
    
    public boolean getPublicSearch() {
        return this.publicSearch;
    }
    
    public void setPublicSearch(boolean b) {
        this.publicSearch = b;
    }
    
    public boolean getTag() {
        return this.tag;
    }
    
    public void setTag(boolean t) {
        this.tag = t;
    }
}
