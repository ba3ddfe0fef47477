package com.ur.polyscope.visualizer.viewfacade;

/**
 * Holds the trees of the installation screen.
 */
public interface ISetupTreeContainer {
	ISetupFeatureContainerNode getFeatureContainerNode();
}
