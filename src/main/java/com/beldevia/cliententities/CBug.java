/*
 * Flattens a persisted Bug and its attachments into a plain client-side object whose links to
 * other entities are held as numeric ids or small summary objects. The two-argument constructor
 * does all the copying once; after that the getters and setters only read and replace fields, and
 * nothing is read back from the Bug. Id fields such as owner, qaOwner, component, deed, foundIn
 * and fixedIn stay at 0 when the bug has no such link, and callers can look them up in the option
 * lists built by CBugValues, where 0 finds no entry unless a summary carries that id.
 */
package com.beldevia.cliententities;

import com.beldevia.cliententities.summaries.GridSummary;
import com.beldevia.cliententities.summaries.ProjectSummary;
import com.beldevia.entities.bugstar.Bug;
import com.beldevia.entities.common.Attachment;
import com.beldevia.entities.common.components.LongText;
import com.beldevia.entities.task.services.WorkflowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class CBug extends CBaseEntity
{
    
    private Integer number;
    /**
     * Id of the actor in the developer role, or 0 when the bug has none; qaOwner below does the
     * same for the tester role.
     */
    private long owner;
    private long qaOwner;
    private String summary;
    private LongText description;
    private ProjectSummary project;
    private long component;
    /**
     * Category, state and priority hold the numeric value of the bug's enumeration entries rather
     * than the entries themselves.
     */
    private int category;
    private int state;
    private int priority;
    private CLocation location;
    /**
     * Null when the bug has no grid, unlike the id fields, which fall back to 0.
     */
    private GridSummary grid;
    private long deed;
    private long foundIn;
    private long fixedIn;
    private Date fixedOn;
    private String fixedChangeset;
    private Date verifiedOn;
    private int attempts;
    private int verifications;

    private ArrayList<CAttachment> attachmentList;
    /**
     * The entry of attachmentList whose id matches the bug's screenshot, or null when there is no
     * screenshot or no attachment matches.
     */
    private CAttachment selectedAttachment;
    
    /**
     * Leaves every field at its default, so attachmentList is null here, whereas the other
     * constructor always sets it to a list.
     */
    public CBug() { }
    
    public CBug(Bug b, ArrayList<Attachment> al)
    {
        // Base fields are filled from the same bug before any of the fields below.
        super(b);
        number                      =  b.getNumber();
        // Each optional link is checked for null first, so a missing developer, tester, component,
        // deed or build leaves its id at 0 instead of calling getId on null.
        if (b.getActor(WorkflowManager.ROLE_DEVELOPER) != null)
        {
            owner                       =  b.getActor(WorkflowManager.ROLE_DEVELOPER).getId();
        }
        if (b.getActor(WorkflowManager.ROLE_TESTER) != null)
        {
            qaOwner                     =  b.getActor(WorkflowManager.ROLE_TESTER).getId();
        }
        summary                     =  b.getSummary();
        description                 =  b.getDescription();
        project                     =  new ProjectSummary(b.getProject());
        if (b.getComponent() != null)
        {    
            component                   =  b.getComponent().getId();
        }
        category                    =  b.getCategory().getValue();
        state                       =  b.getState().getValue();
        priority                    =  b.getPriority().getValue();
        location                    =  new CLocation(b.getLocation());
        if (b.getGrid() != null)
        {
            grid                        =  new GridSummary(b.getGrid());
        }
        if (b.getDeed() != null)
        {
            deed                        =  b.getDeed().getId();
        }
        if (b.getFoundIn() != null)
        {
            foundIn                     =  b.getFoundIn().getId();
        }
        if (b.getFixedIn() != null)
        {
            fixedIn                     =  b.getFixedIn().getId();
        }
        fixedOn                     =  b.getFixedOn();
        fixedChangeset              =  b.getFixedChangeset();
        verifiedOn                  =  b.getVerifiedOn();
        attempts                    =  b.getAttempts();
        verifications               =  b.getVerifications();
        
        // Created even when al is null, so a bug built here reports an empty list rather than
        // null.
        attachmentList = new ArrayList<CAttachment>();
        if (al != null)
        {    
            Iterator<Attachment> attachIter = al.iterator();
            while (attachIter.hasNext())
            {
                CAttachment currAttachment = new CAttachment(attachIter.next());
                attachmentList.add(currAttachment);
                // Checked for every attachment; if more than one shares the screenshot id, the
                // last one in al is kept. Example: screenshot id 5 and attachments with ids 3, 5,
                // 8 make selectedAttachment the second converted attachment.
                if (b.getScreenshot() != null && currAttachment.getId() == b.getScreenshot().getId())
                {
                    selectedAttachment = currAttachment;
                }
            }
        }
        
    }

    public Integer getNumber()
    {
        return number;
    }

    public void setNumber(Integer number)
    {
        this.number = number;
    }

    /**
     * Returns 0 when the bug was built without a developer.
     */
    public long getOwner()
    {
        return owner;
    }

    public void setOwner(long owner)
    {
        this.owner = owner;
    }

    public long getQaOwner()
    {
        return qaOwner;
    }

    public void setQaOwner(long qaOwner)
    {
        this.qaOwner = qaOwner;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public LongText getDescription()
    {
        return description;
    }

    public void setDescription(LongText description)
    {
        this.description = description;
    }

    public ProjectSummary getProject() 
    {
        return project;
    }

    public void setProject(ProjectSummary project) 
    {
        this.project = project;
    }

    public long getComponent()
    {
        return component;
    }

    public void setComponent(long component)
    {
        this.component = component;
    }

    public int getCategory()
    {
        return category;
    }

    public void setCategory(int category)
    {
        this.category = category;
    }

    public int getState()
    {
        return state;
    }

    /**
     * Takes the raw state value, the same kind of number the constructor reads from the bug
     * state's getValue.
     */
    public void setState(int status)
    {
        this.state = status;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public CLocation getLocation()
    {
        return location;
    }

    public void setLocation(CLocation location)
    {
        this.location = location;
    }

    public GridSummary getGrid() 
    {
        return grid;
    }

    public void setGrid(GridSummary grid) 
    {
        this.grid = grid;
    }

    public long getDeed()
    {
        return deed;
    }

    public void setDeed(long deed)
    {
        this.deed = deed;
    }

    public long getFoundIn()
    {
        return foundIn;
    }

    public void setFoundIn(long foundIn)
    {
        this.foundIn = foundIn;
    }

    public long getFixedIn()
    {
        return fixedIn;
    }

    public void setFixedIn(long fixedIn)
    {
        this.fixedIn = fixedIn;
    }

    public Date getFixedOn()
    {
        return fixedOn;
    }

    public void setFixedOn(Date fixedOn)
    {
        this.fixedOn = fixedOn;
    }

    public String getFixedChangeset()
    {
        return fixedChangeset;
    }

    public void setFixedChangeset(String fixedChangeset)
    {
        this.fixedChangeset = fixedChangeset;
    }

    public Date getVerifiedOn()
    {
        return verifiedOn;
    }

    public void setVerifiedOn(Date verifiedOn)
    {
        this.verifiedOn = verifiedOn;
    }

    public int getAttempts() 
    {
        return attempts;
    }

    public void setAttempts(int attempts) 
    {
        this.attempts = attempts;
    }

    public int getVerifications() 
    {
        return verifications;
    }

    public void setVerifications(int verifications) 
    {
        this.verifications = verifications;
    }

    /**
     * Returns the field itself, so changes made through the returned list change this bug's list.
     */
    public ArrayList<CAttachment> getAttachmentList()
    {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<CAttachment> attachmentList)
    {
        this.attachmentList = attachmentList;
    }

    public CAttachment getSelectedAttachment()
    {
        return selectedAttachment;
    }

    /**
     * Not checked against attachmentList; any attachment or null is accepted.
     */
    public void setSelectedAttachment(CAttachment selectedAttachment)
    {
        this.selectedAttachment = selectedAttachment;
    }

}
