package com.ur.polyscope.visualizer.geom;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.ProgramVisualization;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Transform3D;

/**
 * A feature that can be drawn in the 3D view and looked at: besides its own transform it keeps a
 * camera transform, the pose of a camera that shows the feature.
 */
public abstract class ViewableGeomFeature extends GeomFeature {

	/**
	 * The visualization the feature was last drawn into.
	 */
	protected transient ProgramVisualization programVisualization;

	/**
	 * Identity until the subclass computes the first view.
	 */
	private transient Transform3D cameraTransform = new Transform3D();

	/**
	 * Draws the feature into the given visualization and keeps it.
	 */
	public abstract void setProgramVisualization(ProgramVisualization programVisualization);

	/**
	 * Moves the camera by the given steps: towards or away from the feature, sideways and up or
	 * down. Each subclass keeps the camera within its own limits.
	 */
	public abstract void moveView(double deltaDistance, double deltaX, double deltaY);

	/**
	 * Puts the camera back at the subclass's default place.
	 */
	public abstract void resetView();

	/**
	 * Stores a copy of the camera transform. Nothing is told; call publishViewChanges for that.
	 */
	protected void setNewCameraTransform(Transform3D newCameraTransform) {
		cameraTransform = new Transform3D(newCameraTransform);
	}

	/**
	 * Hands the camera transform to the visualization the feature is drawn in, if any.
	 */
	protected void publishViewChanges() {
		if (programVisualization != null) {
			programVisualization.setViewTransform(new Transform3D(cameraTransform));
		}
	}

	/**
	 * A feature stays where it was taught whatever the robot does; only a feature that follows the
	 * robot, the tool, takes the pose over.
	 */
	public void setTransformAccordingToRobotState(Pose6d toolPose) {
	}

	/**
	 * Shows the feature's coordinate axes if they are chosen to be shown.
	 */
	public void showTransformAxes(ProgramVisualization programVisualization) {
		if (getShowAxes()) {
			programVisualization.showTransformCoordinateSystemForFeature(this);
			programVisualization.setCoordinateSystemsVisibleState(true);
		}
	}

	/**
	 * Shows the coordinate axes of the feature when they are chosen to be shown, and hides the
	 * axes otherwise.
	 */
	public void applyShowAxesChoice(ProgramVisualization programVisualization) {
		if (getShowAxes()) {
			showTransformAxes(programVisualization);
		} else {
			programVisualization.setCoordinateSystemsVisibleState(false);
		}
	}

	/**
	 * How the feature is drawn: a plain colour that stands out from the robot.
	 */
	protected Appearance getGeomFeatureAppearance() {
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(0.2f, 0.6f, 1.0f, ColoringAttributes.SHADE_FLAT));
		return appearance;
	}
}
