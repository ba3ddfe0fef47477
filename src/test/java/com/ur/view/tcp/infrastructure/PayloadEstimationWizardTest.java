/*
 * Walks the g5 payload estimation from the TCP page into the installation. A dynamic proxy answers
 * ControllerRPC, and the page's flip manager opens the wizard by entering it directly. The
 * wizard's flip manager calls the Move screen callback with a new pose on each visit. After the
 * four pose pages have each taken a pose, finishing the wizard must store the proxy's estimate in
 * the installation's TCP settings.
 */
package com.ur.view.tcp.infrastructure;

import static org.junit.Assert.assertEquals;

import com.ur.injection.Builder;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.PayloadEstimationResult;
import com.ur.polyscope.controllerinterface.Wrench;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.gui.ViewContext;
import com.ur.view.constants.dev.RobotType;
import com.ur.view.tcp.domain.TCPSettings;
import com.ur.view.tcp.externalapi.MaximumPayloadLookup;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;
import gui.swing.wizard.SelectPoseWizardPage;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.inject.Provider;
import javax.swing.AbstractButton;
import javax.vecmath.Vector3d;

import org.junit.Test;

/**
 * The g5 TCP page opens the payload estimation wizard; four poses taken on the Move screen give
 * the controller's estimate, and finishing the wizard stores payload and center of gravity in the
 * installation.
 */
public class PayloadEstimationWizardTest {

	@Test
	public void finishingTheWizardStoresTheEstimatedPayloadAndCenterOfGravity() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// The g5 generation property is set before any service is bound.
		System.setProperty("polyscope.generation", "g5");
		final Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		// UR5 is forced as the robot type used for payload limits.
		MaximumPayloadLookup.force(RobotType.UR5);

		// The controller measures a force at each pose and estimates from all four.
		final ControllerRPC controller = (ControllerRPC) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ControllerRPC.class },
				new InvocationHandler() {
					// Any method other than the two named here returns null. getTCPForce always
					// gives the same wrench. estimatePayload returns mass 3.0 and center of
					// gravity (0, 0, 0.04), and its success flag is true only when it is handed
					// exactly four poses.
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getTCPForce")) {
							return new Wrench(new Vector3d(0, 0, -29.4), new Vector3d());
						}
						if (method.getName().equals("estimatePayload")) {
							return new PayloadEstimationResult(((Pose6d[]) args[0]).length == 4, 3.0, new Vector3d(0, 0, 0.04));
						}
						return null;
					}
				});
		// The wizard is built by hand so that its Provider hands out the proxy as the
		// ControllerRPC.
		final PayloadEstimationWizardCardPanel wizard = new PayloadEstimationWizardCardPanel(builder.get(ViewContext.class),
				builder.get(RobotCanvas3DFactory.class), new Provider<ControllerRPC>() {
					public ControllerRPC get() {
						return controller;
					}
				});
		// The Move screen hands back a differently tilted pose each time.
		wizard.setFlipManager(new FlipManager.DummyFlipManager() {
			// tilt grows by 0.3 before each callback, so the four visits give poses at (0.3, 0.1,
			// 0.4) with 0.3, 0.6, 0.9 and 1.2 as the fifth value.
			private double tilt;

			@Override
			public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
				tilt += 0.3;
				((MoveTab.Callback) argument).onOk(new Pose6d(0.3, 0.1, 0.4, 0, tilt, 0), new JointPositionVector(), new Pose6d());
			}
		});
		G5TCPConfigurationTab page = builder.get(G5TCPConfigurationTab.class);
		// The page's flip manager enters the wizard with the page's argument, so the button click
		// below reaches the wizard without a card stack.
		page.setFlipManager(new FlipManager.DummyFlipManager() {
			@Override
			public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
				wizard.enter(argument);
			}
		});
		page.enter(null);

		named(page, G5TCPConfigurationTab.PAYLOAD_ESTIMATION).doClick();
		// Only pages 1 to 4 are cast to SelectPoseWizardPage, and each one's switch-to-Move action
		// is run once.
		for (int i = 1; i <= 4; i++) {
			((SelectPoseWizardPage) wizard.getPageList().get(i)).createSwitchToMoveScreenAction().actionPerformed(null);
		}
		wizard.finishActionPerformed(null);

		TCPSettings settings = builder.get(RobotInstallationSite.class).getInstallation().getTCPSettings();
		// The stored payload and center of gravity must equal the proxy's estimate exactly.
		assertEquals(3.0, settings.getToolPayload(), 1e-9);
		assertEquals(new Vector3d(0, 0, 0.04), settings.getCenterOfGravity());
	}

	/**
	 * Searches depth-first by component name; the first matching button wins, and null means no
	 * button has that name.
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
