package com.ur.polyscope.visualizer.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.util.event.EventNotificationService;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

/**
 * Checks GeomFeature through a minimal subclass whose transform is set directly. It covers mapping
 * points between the feature frame and the base frame, the script pose text, change notices to the
 * feature's own listeners and to global listeners, and the nesting of sub-features.
 */
public class GeomFeatureTest {

	/**
	 * A feature whose transform is whatever it was last given.
	 */
	private static class Frame extends GeomFeature {
		@Override
		public void recalculateTransform() {
		}

		@Override
		public boolean sameAs(NamedEntity other) {
			return other == this;
		}
	}

	/**
	 * Counts transformHasChanged calls. One instance listens on a single feature, and another
	 * listens through EventNotificationService for all features.
	 */
	private static class Counter implements GeomFeatureChangedListener {
		int count;

		public void transformHasChanged(GeomFeature geomFeature) {
			count++;
		}
	}

	/**
	 * Sets a rotation about z, then the translation; setTranslation keeps the rotation, so a point
	 * p maps to Rz·p + (x, y, z).
	 */
	private static Frame frameAt(double x, double y, double z, double rotZ) {
		Transform3D t = new Transform3D();
		t.rotZ(rotZ);
		t.setTranslation(new Vector3d(x, y, z));
		Frame frame = new Frame();
		frame.setNewTransform(t);
		return frame;
	}

	@Test
	public void aPointInTheFeatureFrameMapsToBaseAndBack() {
		Frame frame = frameAt(1, 2, 3, Math.PI / 2);

		Point3d point = new Point3d(1, 0, 0);
		frame.getTransform().transform(point);
		// Worked example: (1,0,0) turned a quarter about z becomes (0,1,0), and adding (1,2,3)
		// gives (1,3,3).
		assertTrue(point.epsilonEquals(new Point3d(1, 3, 3), 1e-12));

		Transform3D baseToFeature = new Transform3D(frame.getTransform());
		// The inverse of the feature-to-base transform maps base coordinates into the feature
		// frame, bringing the point back to (1,0,0).
		baseToFeature.invert();
		baseToFeature.transform(point);
		assertTrue(point.epsilonEquals(new Point3d(1, 0, 0), 1e-12));
		assertTrue(frame.getTransformPosition().epsilonEquals(new Vector3d(1, 2, 3), 1e-12));
	}

	@Test
	public void scriptCodeIsThePoseWithARotationVector() {
		Frame frame = frameAt(0.1, 0, -0.5, Math.PI / 2);

		// The script code lists x, y and z, then the rotation vector. A quarter turn about z gives
		// (0, 0, π/2), printed with twelve decimals and no leading zero.
		assertEquals("p[.100000000000, .000000000000, -.500000000000, .000000000000, .000000000000, 1.570796326795]",
				frame.getScriptCode());
	}

	@Test
	public void ignoredChangesStillReachSubscribersButNotTheInstallation() {
		Frame frame = frameAt(0, 0, 0, 0);
		Counter subscriber = new Counter();
		Counter everyFeature = new Counter();
		frame.addGeomFeatureChangedListener(subscriber);
		EventNotificationService.register(this, GeomFeatureChangedListener.class, everyFeature);
		try {
			frame.setIgnoreChanges(true);
			// While changes are ignored, environmentChange still reaches the feature's own
			// subscriber but not the global listener.
			frame.environmentChange();
			assertEquals(1, subscriber.count);
			assertEquals(0, everyFeature.count);

			frame.setIgnoreChanges(false);
			frame.environmentChange();
			assertEquals(2, subscriber.count);
			assertEquals(1, everyFeature.count);

			// After removeAllSubscribers the feature's own subscriber count stays at 2.
			frame.removeAllSubscribers();
			frame.environmentChange();
			assertEquals(2, subscriber.count);
		} finally {
			// The global registration is keyed by this test object and is removed in finally, so
			// it never outlives the test.
			EventNotificationService.unregister(this, GeomFeatureChangedListener.class);
		}
	}

	@Test
	public void onlyFeaturesOutsideOtherFeaturesAreFirstLevel() {
		Frame line = new Frame();
		Frame point = new Frame();
		// A hidden sub-feature added to line is not first level, and line reports that it has
		// hidden sub-feature children.
		point.setHiddenSubFeature(true);
		line.add(point);

		assertTrue(line.isFirstLevelFeature());
		assertFalse(point.isFirstLevelFeature());
		assertTrue(line.hasHiddenSubFeatureChildren());
	}
}
