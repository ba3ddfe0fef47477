/*
 * Binds the services with a temporary home directory, loads the default installation and opens the
 * features page on its feature container. It then presses the point and line buttons found by
 * their names. It expects four new features with distinct names, among them a line and a pose
 * node. After saving and loading the default installation again, it expects the same names in the
 * same order.
 */
package com.ur.view.geometric.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.ProgramServiceBinding;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * The point and line buttons of the features page add the features to the loaded installation's
 * feature tree; a line comes with its two points. The features are kept in the installation file.
 */
public class FeaturesTabTest {

	@Test
	public void thePointAndLineButtonsAddFeaturesToTheInstallation() throws Exception {
		// Set before the services are bound, so files under the home directory go to a fresh
		// temporary directory.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		SetupFeatureContainerNode container = installation.getFeatureContainer();
		// Counted before the buttons are pressed, so the new features are checked as a difference.
		int features = installation.getAllGeomFeatures().size();
		FeaturesTab page = builder.get(FeaturesTab.class);
		page.enter(container);

		named(page, AddGeomFeatureCardPanel.ADD_POINT_FEATURE_BUTTON).doClick();
		named(page, AddGeomFeatureCardPanel.ADD_LINE_FEATURE_BUTTON).doClick();

		List<Class<?>> added = new ArrayList<Class<?>>();
		List<String> names = new ArrayList<String>();
		for (GeomFeature each : installation.getAllGeomFeatures()) {
			added.add(each.getClass());
			names.add(each.getName());
		}
		// One point, one line and the line's two points give features + 4. The names are the
		// failure message, to show what was there.
		assertEquals(names.toString(), features + 4, added.size());
		assertTrue(added.contains(GeomLineNode.class));
		assertTrue(added.contains(GeomPoseNode.class));
		// A set of the names has the same size only if no two features share a name.
		assertEquals(names.toString(), names.size(), new HashSet<String>(names).size());
		assertTrue(container.getChildCount() >= 2);

		installation.save();
		// Loading the default installation again reads back what save wrote.
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		List<String> loaded = new ArrayList<String>();
		for (GeomFeature each : builder.get(RobotInstallationSite.class).getInstallation().getAllGeomFeatures()) {
			loaded.add(each.getName());
		}
		assertEquals(names, loaded);
	}

	/**
	 * Searches the container tree depth first for the first AbstractButton with the given name.
	 * Returns null if there is none, and the caller's doClick would then throw a
	 * NullPointerException.
	 */
	private static AbstractButton named(Container container, String name) {
		for (Component each : container.getComponents()) {
			if (each instanceof AbstractButton && name.equals(each.getName())) {
				return (AbstractButton) each;
			}
			if (each instanceof Container) {
				AbstractButton found = named((Container) each, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
