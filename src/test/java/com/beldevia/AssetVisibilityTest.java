/*
 * Checks that calling AssetAssociation.ensureGloballyVisible again and again leaves one owner-less
 * association per project for a deed, and that an owned association added alongside does not
 * disturb that. Each step works through Persistence.run with an EntityManager. The last step reads
 * the data back through a plain query and the GetProjectAssets and GetAssetOwner named queries.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;

import com.beldevia.entities.common.BaseEntity;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.organisation.Actor;
import com.beldevia.entities.organisation.AssetAssociation;
import com.beldevia.entities.organisation.Project;

import java.util.List;

import org.junit.Test;

/** An asset is made visible in a project once, and the project's queries find it. */
public class AssetVisibilityTest {

	@Test
	public void globalVisibilityIsOneObserverAssociationPerProject() {
		Project racer = new Project();
		Project golf = new Project();
		Deed deed = new Deed();
		Persistence.run(em -> { em.persist(racer); em.persist(golf); em.persist(deed); });
		// Two passes over the same project and deed pairs. The count of 2 below, one per project
		// rather than four, shows that the repeat calls add nothing.
		for (int i = 0; i < 2; i++) {
			Persistence.run(em -> {
				AssetAssociation.ensureGloballyVisible(em, racer, deed);
				AssetAssociation.ensureGloballyVisible(em, golf, deed);
			});
		}
		AssetAssociation owned = new AssetAssociation();
		Persistence.run(em -> {
			owned.setProject(racer);
			owned.setEntity(deed);
			owned.setOwner(Persistence.user());
			// This association has an owner, so the owner IS NULL query leaves it out, while
			// GetAssetOwner for racer is expected to return that owner.
			owned.getRoles().setOwner(true);
			em.persist(owned);
		});

		Persistence.run(em -> {
			List<?> associations = em.createQuery("FROM AssetAssociation a WHERE a.entity.id = :id AND a.owner IS NULL")
					.setParameter("id", deed.getId()).getResultList();
			assertEquals(2, associations.size());
			// The type of the association is expected to be the deed enumeration, which follows
			// from the entity it was made for.
			assertEquals(DBEnumerationManager.ENTITY_DEED, ((AssetAssociation) associations.get(0)).getType());
			List<?> assets = em.createNamedQuery("GetProjectAssets").setParameter("projectId", golf.getId())
					.setParameter("type", DBEnumerationManager.ENTITY_DEED).getResultList();
			// golf has only the global association, so exactly one deed comes back.
			assertEquals(1, assets.size());
			assertEquals(deed.getId(), ((BaseEntity) assets.get(0)).getId());
			List<?> owner = em.createNamedQuery("GetAssetOwner").setParameter("projectId", racer.getId())
					.setParameter("assetId", deed.getId()).getResultList();
			assertEquals(1, owner.size());
			assertEquals(Persistence.user().getId(), ((Actor) owner.get(0)).getId());
		});
	}
}
