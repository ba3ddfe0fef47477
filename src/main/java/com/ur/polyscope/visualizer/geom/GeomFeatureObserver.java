package com.ur.polyscope.visualizer.geom;

/**
 * Told, through EventNotificationService, when features enter or leave the feature tree and when
 * one is renamed. Added and removed get the feature together with all its sub-features.
 */
public interface GeomFeatureObserver {
	void added(Iterable<GeomFeature> features);

	void removed(Iterable<GeomFeature> features);

	void nameChanged(GeomFeature feature, String oldFeatureName, String newFeatureName);
}
