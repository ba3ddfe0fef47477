package com.ur.polyscope.visualizer.geom;

/**
 * Told when a feature's transform has been replaced, either by a feature it subscribed to or,
 * registered with EventNotificationService, by any feature.
 */
public interface GeomFeatureChangedListener {
	void transformHasChanged(GeomFeature geomFeature);
}
