/*
 * Persistent, audited saved search definition: a lookup name, display name, description, target
 * entity type and criteria held as serialised text. It can be built from a SearchContainer, which
 * turns the container's target string into an ENTITY_TYPE enumeration and serialises its criteria
 * through CriteriaManager. Named queries fetch one search by name or id, or list the searches not
 * matched by a given owner's and project's PrivateSearch rows.
 */
package com.beldevia.entities.search;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.search.criteria.RSGCriterion;
import com.beldevia.search.criteria.SearchContainer;
import com.beldevia.search.criteria.services.CriteriaManager;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * GetPublicSearchByName binds name, and GetPublicSearchById binds id. GetPublicSearches needs both
 * ownerid and projectid bound and leaves out any PublicSearch whose id appears among the
 * PrivateSearch rows with that owner and project. When there are no such rows, it returns every
 * PublicSearch.
 */
@Entity
@Audited
@NamedQueries(value = {
        @NamedQuery(name = "GetPublicSearchByName", query = "FROM PublicSearch WHERE name=:name"),
        @NamedQuery(name = "GetPublicSearchById", query = "FROM PublicSearch WHERE id=:id"),
        @NamedQuery(name = "GetPublicSearches", query = "FROM PublicSearch WHERE id NOT IN(FROM PrivateSearch where owner.id = :ownerid and project.id = :projectid)")
})
public class PublicSearch extends BaseEntity {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private String name;

    private String displayName;

    // Created eagerly because the SearchContainer constructor writes the description text into
    // this object in place.
    private LongText description = new LongText();

    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="ENTITY_TYPE")})
    private DBEnumeration target;
    
    // Holds only the string form. getSearchCriteria rebuilds a criterion from it on each call.
    @Column(columnDefinition="TEXT")
    private String searchCriteria;
    
    // ---------------------
    // Constructors
    // ---------------------
    
    public PublicSearch() {
        // Stub for frameworks
    }
    
    // Copies the container's fields one by one, so a null sc fails with NullPointerException on
    // the first read. The description goes into the pre-built LongText rather than a new one. The
    // target string is looked up as an ENTITY_TYPE enumeration. The criteria go through
    // setSearchCriteria so they are stored serialised.
    public PublicSearch(SearchContainer sc) {
        this.name = sc.getName();
        this.displayName = sc.getDisplayName();
        this.description.setText(sc.getDescription());
        this.target = DBEnumerationManager.getEnumeration(DBEnumerationType.ENTITY_TYPE, sc.getTarget());
        setSearchCriteria(sc.getSearchCriteria());
    }

    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public String getName() {
        return this.name;
    }
    
    public void setName(String n) {
        this.name = n;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public LongText getDescription() {
        return this.description;
    }

    public void setDescription(LongText description) {
        this.description = description;
    }

    public DBEnumeration getTarget() {
        return this.target;
    }

    public void setTarget(DBEnumeration target) {
        this.target = target;
    }

    // Deserialises on every call. Edits to the returned criterion are kept only if it is passed
    // back to setSearchCriteria.
    public RSGCriterion getSearchCriteria() {
        return CriteriaManager.deserialise(this.searchCriteria);
    }
    /**
     * Convert a criterion to a search string and set it.
     *  
     * @param criterion The criterion to store (can be null).
     */
    public void setSearchCriteria(RSGCriterion criterion) {
        this.searchCriteria = CriteriaManager.serialise(criterion);
    }
    
    // Exposes the stored text unchanged, bypassing CriteriaManager.
    public String getSearchCriteriaString() {
        return this.searchCriteria;
    }
    /**
     * Set the search string directly.
     * 
     * @param criterion The search string to set (can be null).
     */
    public void setSearchCriteriaString(String criterion) {
        this.searchCriteria = criterion;
    }
}
