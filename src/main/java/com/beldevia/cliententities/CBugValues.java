/*
 * Builds, for one project, the lists of allowed values used when a bug is edited: enumeration
 * values for category, state and priority, and summaries of the developers, testers, deeds,
 * components and builds linked to the project. The enumeration lists are loaded by field
 * initialisers, and the constructor then runs one query per entity list through the given
 * EntityManager, which must be usable when the object is created. The index methods turn an id
 * stored on a CBug into a position in the matching list, giving -1 when the id is absent.
 */
package com.beldevia.cliententities;

import com.beldevia.cliententities.summaries.BaseSummary;
import com.beldevia.cliententities.summaries.BuildSummary;
import com.beldevia.cliententities.summaries.ComponentSummary;
import com.beldevia.cliententities.summaries.DeedSummary;
import com.beldevia.cliententities.summaries.OwnerSummary;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Build;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.Component;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class CBugValues
{
    /**
     * These three initialisers run for every instance before the constructor body, so each new
     * CBugValues reloads the enumeration values.
     */
    private List<DBEnumeration> category = DBEnumerationManager.listEnumerationValues(DBEnumerationType.BUG_CATEGORY);
    private List<DBEnumeration> state = DBEnumerationManager.listEnumerationValues(DBEnumerationType.TASK_STATE);
    private List<DBEnumeration> priority = DBEnumerationManager.listEnumerationValues(DBEnumerationType.TASK_PRIORITY);
    private List<OwnerSummary> owner;
    private List<OwnerSummary> qaOwner;
    private List<DeedSummary> deed;
    private List<BuildSummary>foundIn;
    private List<BuildSummary>fixedIn;
    private List<ComponentSummary> component;
       
    /**
     * projectId limits every query; a project with no matching rows yields empty lists, not null
     * ones.
     */
    public CBugValues(EntityManager em, long projectId)
    {   
        // Joins actors to memberships without DISTINCT, so an actor is listed once per matching
        // membership row for this project.
        Query q = em.createQuery ("SELECT o FROM Actor o, ProjectMembership pm WHERE pm.member = o AND pm.project.id = :projectId and pm.roles.workflow.developer = true");
        q.setParameter("projectId", projectId);   
        
        owner = new ArrayList<OwnerSummary>();    
        for (Iterator<?> it = q.getResultList().iterator(); it.hasNext();) 
        {
            // The result list is untyped, so each row is cast to the entity the query selects.
            Actor o = (Actor)it.next();
            owner.add(new OwnerSummary(o));
        }
        
        q = em.createQuery ("SELECT o FROM Actor o, ProjectMembership pm WHERE pm.member = o AND pm.project.id = :projectId and pm.roles.workflow.tester = true");
        q.setParameter("projectId", projectId);   
        
        qaOwner = new ArrayList<OwnerSummary>();    
        for (Iterator<?> it = q.getResultList().iterator(); it.hasNext();) 
        {
            Actor o = (Actor)it.next();
            qaOwner.add(new OwnerSummary(o));
        }
        
        // Deeds, components and builds use the same filter: an association with this project, no
        // owner set and the observer role enabled.
        q = em.createQuery ("SELECT d FROM Deed d, AssetAssociation a WHERE a.entity = d AND a.project.id = :projectId AND a.owner IS NULL AND a.roles.observer = true");
        q.setParameter("projectId", projectId);
        
        deed = new ArrayList<DeedSummary>();    
        for (Iterator<?> it = q.getResultList().iterator(); it.hasNext();) 
        {
            Deed d = (Deed)it.next();
            deed.add(new DeedSummary(d));
        }
        
        q = em.createQuery ("SELECT c FROM Component c, AssetAssociation a WHERE a.entity = c AND a.project.id = :projectId AND a.owner IS NULL AND a.roles.observer = true");
        q.setParameter("projectId", projectId);
        
        component = new ArrayList<ComponentSummary>();    
        for (Iterator<?> it = q.getResultList().iterator(); it.hasNext();) 
        {
            Component c = (Component)it.next();
            component.add(new ComponentSummary(c));
        }
        
        q = em.createQuery ("SELECT b FROM Build b, AssetAssociation a WHERE a.entity = b AND a.project.id = :projectId AND a.owner IS NULL AND a.roles.observer = true");
        q.setParameter("projectId", projectId);
        
        foundIn = new ArrayList<BuildSummary>();    
        for (Iterator<?> it = q.getResultList().iterator(); it.hasNext();) 
        {
            Build b = (Build)it.next();
            foundIn.add(new BuildSummary(b));
        }
        
        // fixedIn is the very same list object as foundIn, so both offer the same builds, and a
        // change made through one getter shows in the other until a setter replaces either field.
        fixedIn = foundIn;
    }

    public List<DBEnumeration> getCategory()
    {
        return category;
    }

    public void setCategory(List<DBEnumeration> category)
    {
        this.category = category;
    }

    public List<DBEnumeration> getState()
    {
        return state;
    }

    public void setState(List<DBEnumeration> state)
    {
        this.state = state;
    }

    public List<DBEnumeration> getPriority()
    {
        return priority;
    }

    public void setPriority(List<DBEnumeration> priority)
    {
        this.priority = priority;
    }

    public List<OwnerSummary> getOwner()
    {
        return owner;
    }

    public void setOwner(List<OwnerSummary> owner)
    {
        this.owner = owner;
    }

    public List<OwnerSummary> getQaOwner()
    {
        return qaOwner;
    }

    public void setQaOwner(List<OwnerSummary> qaOwner)
    {
        this.qaOwner = qaOwner;
    }

    public List<DeedSummary> getDeed()
    {
        return deed;
    }

    public void setDeed(List<DeedSummary> deed)
    {
        this.deed = deed;
    }

    public List<BuildSummary> getFoundIn() 
    {
        return foundIn;
    }

    public void setFoundIn(List<BuildSummary> foundIn) 
    {
        this.foundIn = foundIn;
    }

    public List<BuildSummary> getFixedIn()
    {
        return fixedIn;
    }

    public void setFixedIn(List<BuildSummary> fixedIn)
    {
        this.fixedIn = fixedIn;
    }


    public List<ComponentSummary> getComponent() 
    {
        return component;
    }

    public void setComponent(List<ComponentSummary> component) 
    {
        this.component = component;
    }

    /**
     * Linear search by id, then indexOf to report the position. Example: owner ids 7, 12, 30 with
     * owner 12 return 1; a CBug with no developer has owner 0, which returns -1 unless some
     * summary has id 0.
     */
    public int getOwnerIndex(long owner)
    {
        for (BaseSummary bs:this.owner)
        {
            if (bs.getId() == owner)
            {    
                return this.owner.indexOf(bs);
            }
        }
        return -1;
    }

    public int getQaOwnerIndex(long qaOwner)
    {
        for (BaseSummary bs:this.qaOwner)
        {
            if (bs.getId() == qaOwner)
            {    
                return this.qaOwner.indexOf(bs);
            }
        }
        return -1;
    }

    public int getDeedIndex(long deed)
    {
        for (BaseSummary bs:this.deed)
        {
            if (bs.getId() == deed)
            {    
                return this.deed.indexOf(bs);
            }
        }
        return -1;
    }

    public int getFoundInIndex(long foundIn) 
    {
        for (BaseSummary bs:this.foundIn)
        {
            if (bs.getId() == foundIn)
            {    
                return this.foundIn.indexOf(bs);
            }
        }
        return -1;
    }

    /**
     * Searches whatever list fixedIn holds, which after construction is the foundIn list, so it
     * gives the same result as getFoundInIndex until one of them is replaced.
     */
    public int getFixedInIndex(long fixedIn) 
    {
        for (BaseSummary bs:this.fixedIn)
        {
            if (bs.getId() == fixedIn)
            {    
                return this.fixedIn.indexOf(bs);
            }
        }
        return -1;
    }

    public int getComponentIndex(long component)
    {
        for (BaseSummary bs:this.component)
        {
            if (bs.getId() == component)
            {    
                return this.component.indexOf(bs);
            }
        }
        return -1;
    }

}
