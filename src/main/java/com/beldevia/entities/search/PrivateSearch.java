/*
 * A saved search that belongs to one user within one project. It shares its id with the
 * PublicSearch row it extends, so GetPublicSearches can leave it out of that user's list.
 */
package com.beldevia.entities.search;

import com.beldevia.entities.organisation.Project;
import com.beldevia.entities.organisation.User;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;

@Entity
@Audited
public class PrivateSearch extends PublicSearch {

    @ManyToOne(fetch = FetchType.LAZY)
    private User owner;

    @ManyToOne(fetch = FetchType.LAZY)
    private Project project;

    public User getOwner() {
        return this.owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public Project getProject() {
        return this.project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
