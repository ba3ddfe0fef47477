package gui.program.persistence;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.Transform3D;

public class WaypointNodeConversionHelper {

    /*
     * Derives the base-to-feature transform from a pose in base coordinates and the
     * same waypoint expressed in feature coordinates: pose * inverse(waypointPoseInFeature).
     */
	public static Transform3D calculateBaseToFeatureTransformation(Pose6d pose, Pose6d waypointPoseInFeatureCoordinates) { 
		Transform3D tBaseToFeatureTransform = new Transform3D(); 
		Transform3D tPoseToFeature = new Transform3D(); 
		tPoseToFeature.invert(waypointPoseInFeatureCoordinates.getTransform3D()); 
		// Order matters: pose first, then the inverse. Example without rotation: pose at x = 0.5
		// and waypoint at x = 0.1 in feature give the feature origin at x = 0.4.
		tBaseToFeatureTransform.mul(pose.getTransform3D(),tPoseToFeature); 
		return tBaseToFeatureTransform; 
	}
}
