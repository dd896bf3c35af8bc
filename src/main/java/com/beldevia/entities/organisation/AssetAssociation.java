/*
 * Links an asset entity to a project, with an optional owning actor and a set of role flags; the
 * named queries read these links. setEntity records the asset's entity type from its class, so
 * type has no setter of its own. ensureGloballyVisible uses GetGlobalVisibilityAssociation to look
 * for an owner-less observer link and persists one if none exists. GetProjectAssets then returns
 * exactly such owner-less observer assets for a project and entity type.
 */
package com.beldevia.entities.organisation;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.DBEnumeration;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.organisation.roles.AssetRoles;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * represents the association of an asset with a project. Note that this is not
 * the association of an asset with another concept
 */
@Entity()
@Audited
@NamedQueries(value = {
        @NamedQuery(name = "GetProjectAssets", query = "SELECT p.entity FROM AssetAssociation p WHERE p.project.id = :projectId AND p.type = :type AND p.owner IS NULL AND p.roles.observer = true"),
        @NamedQuery(name = "GetAssetOwner", query = "SELECT p.owner "
                + " FROM AssetAssociation p WHERE p.project.id = :projectId AND p.entity.id = :assetId AND p.roles.owner = true"),
        @NamedQuery(name = "GetGlobalVisibilityAssociation", query = "FROM AssetAssociation pa WHERE pa.entity.id = :assetId AND pa.project.id = :projectId "
                + "AND pa.owner IS NULL AND pa.roles.observer = true") })
public class AssetAssociation extends BaseEntity {
    /**
     * Entity attributes
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Index(name = "AssetAssociation")
    private Project project;

    // Typed as BaseEntity so any entity kind can be linked; it shares the index name with project,
    // so lookups by both columns can use one index.
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Index(name = "AssetAssociation")
    private BaseEntity entity;

    // A null owner marks a project-wide link, which is what GetProjectAssets and
    // GetGlobalVisibilityAssociation match on.
    @ManyToOne(fetch = FetchType.LAZY)
    private Actor owner;

    // Mapped through DBEnumerationUserType limited to ENTITY_TYPE values, and compared against the
    // :type parameter in GetProjectAssets.
    @Type(type = "com.beldevia.entities.common.listeners.DBEnumerationUserType", parameters = @Parameter(name = "dbe_type", value = "ENTITY_TYPE"))
    private DBEnumeration type; // entity type

    // Initialised eagerly so that callers such as ensureGloballyVisible can set flags on a new
    // association without creating the roles first.
    private AssetRoles roles = new AssetRoles();

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public BaseEntity getEntity() {
        return entity;
    }

    // The entity must be non-null, since its class name is read. Type and entity are assigned
    // together so the stored type always matches the linked asset's class.
    public void setEntity(BaseEntity entity) {
        // the entity type is derived from the class of the given entity
        DBEnumeration dbe = DBEnumerationManager.getEnumeration(
                DBEnumerationType.ENTITY_TYPE, entity.getClass().getName());

        this.type = dbe;
        this.entity = entity;
    }

    public com.beldevia.entities.organisation.Actor getOwner() {
        return owner;
    }

    public void setOwner(com.beldevia.entities.organisation.Actor owner) {
        this.owner = owner;
    }

    public DBEnumeration getType() {
        return type;
    }

    public AssetRoles getRoles() {
        return roles;
    }

    public void setRoles(AssetRoles roles) {
        this.roles = roles;
    }

    // Finds or creates the owner-less observer link between project and asset, so the asset shows
    // up in GetProjectAssets for that project.
    public static void ensureGloballyVisible(EntityManager em,
            Project project, BaseEntity asset) {
        // at the moment, simply checks to see if there is a global visibility
        // association for asset with project. If not, one is added.
        try {
            javax.persistence.Query q = em
                    .createNamedQuery("GetGlobalVisibilityAssociation");
            q.setParameter("projectId", project.getId());
            q.setParameter("assetId", asset.getId());

            // The returned row is discarded; only its existence matters. If several matching rows
            // exist, the NonUniqueResultException is not caught and reaches the caller.
            q.getSingleResult();
        } catch (javax.persistence.NoResultException ex) {
            // if the result does not exist, create it
            AssetAssociation pa = new AssetAssociation();
            // The new link gets an owner left null and observer set to true, exactly the
            // conditions the lookup query tests, so a later call finds this row instead of adding
            // another.
            pa.setProject(project);
            pa.setEntity(asset);
            pa.getRoles().setObserver(true);
            em.persist(pa);
        }

    }

}
