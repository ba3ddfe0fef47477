package com.ur.polyscope.visualizer.viewfacade;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import java.util.Collection;

import javax.swing.tree.DefaultTreeModel;

/**
 * The root of the installation's feature tree.
 */
public interface ISetupFeatureContainerNode {
	Collection<GeomFeature> getAllGeomNodes();

	DefaultTreeModel getTreeModel();

	/**
	 * The feature whose camera the 3D view of the program shows.
	 */
	GeomFeature getCameraView();

	/**
	 * The features the robot can be moved along, the camera view first.
	 */
	GeomFeature[] getJoggableGeomNodes();
}
