package com.ur.polyscope.visualizer.viewfacade;

/**
 * Finds the features of the current installation.
 */
public interface FeaturesLookup {
	ISetupFeatureContainerNode getFeatureContainer();
}
