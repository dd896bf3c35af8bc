/*
 * Persistent, audited record of a saved report: display name, long-text description, target entity
 * type, an optional lazy link to a PublicSearch, search criteria kept as serialised text, and an
 * ordered list of result columns. Criteria pass through CriteriaManager on the way in and out, so
 * the column always holds the string form while callers work with RSGCriterion objects. The String
 * accessors skip that conversion. Column order survives reloads through a position index in the
 * join table.
 */
package com.beldevia.entities.search;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.search.criteria.RSGCriterion;
import com.beldevia.search.criteria.services.CriteriaManager;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.IndexColumn;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class PublicReport extends BaseEntity {
    
    // ---------------------
    // Properties
    // ---------------------
    
    private String displayName;
    
    private LongText description = new LongText();
    
    /**
     * Mapped through the custom DBEnumeration user type with dbe_type set to ENTITY_TYPE, the same
     * family PublicSearch and SearchField use for their targets.
     */
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = {@Parameter(name="dbe_type", value="ENTITY_TYPE")})
    private DBEnumeration target;
    
    /**
     * Lazy, so the linked PublicSearch is loaded only when first touched. Reaching it after the
     * session has closed can raise Hibernate's lazy-initialisation error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private PublicSearch publicSearch;
    
    /**
     * TEXT column so that long serialised criteria are not bound to a default varchar length.
     */
    @Column(columnDefinition="TEXT")
    private String searchCriteria;
    
    /**
     * Rows of PublicReport_Columns link reports to shared ResultColumn rows. Position_idx stores
     * each entry's list position, so columns reload in the order they were placed. Removing an
     * entry drops only the link row; no cascade is declared to delete the ResultColumn itself.
     */
    @ManyToMany
    @JoinTable(name="PublicReport_Columns", joinColumns = { @JoinColumn(name = "PublicReport_id") }, inverseJoinColumns = { @JoinColumn(name="ResultColumn_id") })
    @IndexColumn(name="Position_idx")
    private List<ResultColumn> resultColumns = new ArrayList<ResultColumn>();
    
    // ---------------------
    // Accessors & Mutators
    // ---------------------
    
    public PublicReport() {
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

    public PublicSearch getPublicSearch() {
        return this.publicSearch;
    }

    public void setPublicSearch(PublicSearch publicSearch) {
        this.publicSearch = publicSearch;
    }

    /**
     * Deserialises the stored text on every call. Changes made to the returned criterion do not
     * reach the stored string unless it is passed back through setSearchCriteria.
     */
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
    
    /**
     * Raw stored form, which lets criteria be copied between entities without a deserialise and
     * serialise round trip.
     */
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

    /**
     * Returns the live list, so adding, removing or reordering through it changes what is
     * persisted and the stored positions.
     */
    public List<ResultColumn> getResultColumns() {
        return this.resultColumns;
    }

    public void setResultColumns(List<ResultColumn> resultColumns) {
        this.resultColumns = resultColumns;
    }

}
