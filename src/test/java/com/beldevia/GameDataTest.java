/*
 * Checks that game entities survive a save and reload. A MapImage keeps its boundary points, map
 * and image attachment, and the boundary is stored in one boundary_points column as
 * space-terminated x,y pairs. An image with null points saves and reloads with no boundary. Titles
 * nest through a parent, and BuildSummary flattens a build and its platform into plain fields,
 * giving null when there is no platform.
 */
package com.beldevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldevia.cliententities.summaries.BuildSummary;
import com.beldevia.entities.common.Attachment;
import com.beldevia.entities.common.components.DBEnumerationType;
import com.beldevia.entities.common.services.DBEnumerationManager;
import com.beldevia.entities.game.Build;
import com.beldevia.entities.game.Deed;
import com.beldevia.entities.game.GameMap;
import com.beldevia.entities.game.MapImage;
import com.beldevia.entities.game.Platform;
import com.beldevia.entities.game.Title;
import com.beldevia.entities.game.components.Point;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Maps with their images and boundaries, titles, deeds, platforms and builds. */
public class GameDataTest {

	/**
	 * Builds a boundary point with only x and y set.
	 */
	private static Point point(float x, float y) {
		Point p = new Point();
		p.setX(x);
		p.setY(y);
		return p;
	}

	@Test
	public void aMapImageKeepsItsBoundaryMapAndImage() {
		GameMap map = new GameMap();
		map.setName("Downtown");
		MapImage image = new MapImage();
		Attachment picture = new Attachment();
		Persistence.run(em -> {
			em.persist(map);
			image.setMap(map);
			image.setCurrent(true);
			// Points are appended to the boundary's existing list, and the checks below read them
			// back by index, so their order matters.
			image.getBoundary().getPoints().addAll(List.of(point(1.5f, 2), point(-3, 4.25f), point(0, 0)));
			em.persist(image);
			picture.setContainer(image);
			em.persist(picture);
			// The picture needs the image as its container, so it is persisted after the image and
			// linked back in the same transaction.
			image.setImage(picture);
		});
		Persistence.run(em -> {
			MapImage loaded = em.find(MapImage.class, image.getId());
			List<Point> points = loaded.getBoundary().getPoints();
			assertEquals(3, points.size());
			assertEquals(-3, points.get(1).getX(), 0);
			assertEquals(4.25, points.get(1).getY(), 0);
			assertEquals("Downtown", loaded.getMap().getName());
			assertEquals(picture.getId(), loaded.getImage().getId());
			// Each point is written as x,y in float form followed by a space, e.g. point(1.5f, 2)
			// becomes "1.5,2.0 ".
			assertEquals("1.5,2.0 -3.0,4.25 0.0,0.0 ", em.createNativeQuery("SELECT boundary_points FROM MapImage WHERE id = ?1")
					.setParameter(1, image.getId()).getSingleResult());
			List<?> images = em.createNamedQuery("MapImageImage").setParameter("mapimageid", loaded).getResultList();
			assertEquals(picture.getId(), ((Attachment) images.get(0)).getId());
		});
	}

	@Test
	public void aMapImageWithNoBoundaryPointsSavesAndLoads() {
		MapImage image = new MapImage();
		// A null list covers an image that has no points at all.
		image.getBoundary().setPoints(null);
		Persistence.run(em -> em.persist(image));
		Persistence.run(em -> {
			MapImage loaded = em.find(MapImage.class, image.getId());
			// The boundary loads as null, and changing another field afterwards must still commit.
			assertNull(loaded.getBoundary());
			loaded.setCurrent(true);
		});
	}

	@Test
	public void titlesDeedsPlatformsAndBuildsPersist() {
		Title game = new Title();
		game.setName("Racer");
		Title episode = new Title();
		episode.setParent(game);
		Deed deed = new Deed();
		deed.setTitle(episode);
		deed.setProjectedAttempts(2.5f);
		Platform platform = new Platform();
		platform.setName("Console");
		platform.setType(DBEnumerationManager.getEnumeration(DBEnumerationType.PLATFORM_TYPE, "PS3"));
		Build build = new Build();
		build.setBuildId("b-101");
		build.setNumber(101);
		// new Date(0) gives a fixed instant to compare after reloading.
		build.setBuildDate(new Date(0));
		build.setPlatform(platform);
		Build bare = new Build();
		Persistence.run(em -> {
			for (Object o : new Object[] { game, episode, deed, platform, build, bare }) {
				em.persist(o);
			}
		});
		Persistence.run(em -> {
			Deed d = em.find(Deed.class, deed.getId());
			assertEquals("Racer", d.getTitle().getParent().getName());
			assertEquals(2.5f, d.getProjectedAttempts(), 0);
			BuildSummary summary = new BuildSummary(em.find(Build.class, build.getId()));
			assertEquals(build.getId().longValue(), summary.getId());
			assertEquals("b-101", summary.getBuildId());
			assertEquals(101, summary.getNumber());
			assertEquals(new Date(0), summary.getBuildDate());
			assertEquals("Console", summary.getPlatformName());
			assertEquals("PS3", summary.getPlatformType().getName());
			// No variant was set, so the summary reports null.
			assertNull(summary.getPlatformVariant());
			// A build with no platform gives a null platform name instead of an exception.
			assertNull(new BuildSummary(em.find(Build.class, bare.getId())).getPlatformName());
		});
	}
}
