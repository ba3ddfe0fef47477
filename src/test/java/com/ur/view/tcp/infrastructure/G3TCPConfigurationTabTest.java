/*
 * Exercises the G3 TCP page against one installation loaded once for the class. The first two
 * tests type payload and center-of-gravity values into the page's fields and run the checkbox's
 * first action listener to apply them; they then read TCPSettings and the preamble script. The
 * third test feeds four computed flange poses to the teach-position wizard through a flip manager
 * and checks the taught offset. The tests share the builder and the installation, so each compares
 * against counts and values it sets itself.
 */
package com.ur.view.tcp.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.constants.dev.RobotType;
import com.ur.view.polyscope.model.ReturnValue;
import com.ur.view.tcp.core.TCP;
import com.ur.view.tcp.domain.TCPSettings;
import com.ur.view.tcp.externalapi.MaximumPayloadLookup;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.j3d.Transform3D;
import javax.swing.JButton;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The TCP page of the installation edits the loaded installation's TCP settings, and its teach
 * wizard fits the tool offset from poses brought back from the Move screen.
 */
public class G3TCPConfigurationTabTest {

	private static Builder builder;

	@BeforeClass
	public static void loadInstallation() throws Exception {
		// user.home points at a new temporary directory before anything is bound.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
	}

	@Test
	public void aNewTCPAndThePayloadWithItsCenterOfGravityGoIntoTheInstallationScript() {
		// No robot type is configured here; the payload limit is that of this type.
		MaximumPayloadLookup.force(RobotType.UR5);
		G3TCPConfigurationTab page = builder.get(G3TCPConfigurationTab.class);
		page.enter(null);
		TCPSettings settings = builder.get(RobotInstallationSite.class).getInstallation().getTCPSettings();
		// The TCP count is taken before adding, because the shared installation may already hold
		// TCPs added by other tests; one click must add exactly one.
		int tcps = settings.getAllTCPs().size();

		page.addTCP.doClick();
		page.payloadTextField.setText("2.5");
		page.centerOfGravityCheckbox.setSelected(true);
		page.cogX.setText("0");
		page.cogY.setText("0");
		page.cogZ.setText("50");
		// The checkbox's first action listener is run directly with a null event, and the asserts
		// below show that it applies the typed payload and center of gravity to the settings.
		page.centerOfGravityCheckbox.getActionListeners()[0].actionPerformed(null);

		assertEquals(tcps + 1, settings.getAllTCPs().size());
		assertEquals(2.5, settings.getToolPayload(), 1e-9);
		// The typed Z of 50 is stored as 0.05, so the field is read in millimetres and kept in
		// metres.
		assertEquals(0.05, settings.getCenterOfGravity().z, 1e-9);
		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		String script = installation.generatePreambleScript(new ScriptWriter()).generateScript();
		// The installation preamble must carry the same values: payload 2.5 and center of gravity
		// [0.0, 0.0, 0.05].
		assertTrue(script, script.contains("set_payload(2.5, [0.0, 0.0, 0.05])"));
	}

	@Test
	public void aCenterOfGravityFieldLeftEmptyKeepsTheStoredValue() {
		MaximumPayloadLookup.force(RobotType.UR5);
		G3TCPConfigurationTab page = builder.get(G3TCPConfigurationTab.class);
		page.enter(null);
		TCPSettings settings = builder.get(RobotInstallationSite.class).getInstallation().getTCPSettings();
		page.payloadTextField.setText("1");
		page.centerOfGravityCheckbox.setSelected(true);
		page.cogX.setText("0");
		page.cogY.setText("0");
		page.cogZ.setText("40");
		page.centerOfGravityCheckbox.getActionListeners()[0].actionPerformed(null);

		// Z is emptied and the listener run again; the stored 0.04, from the 40 typed above, must
		// stay rather than be cleared.
		page.cogZ.setText("");
		page.centerOfGravityCheckbox.getActionListeners()[0].actionPerformed(null);

		assertEquals(0.04, settings.getCenterOfGravity().z, 1e-9);
	}

	/**
	 * Four flange poses that bring a tool tip 0.1 m out along the flange's z axis to the same
	 * world point give that offset for the taught TCP.
	 */
	@Test
	public void teachingThePositionFromFourPosesSetsTheToolOffset() {
		G3TCPConfigurationTab page = builder.get(G3TCPConfigurationTab.class);
		page.enter(null);
		// Each flange position is the tip point minus the offset turned by that pose's rotation,
		// so flange plus rotated offset lands on the same tip for all four poses.
		final Vector3d tip = new Vector3d(0.4, 0.1, 0.2);
		final Vector3d offset = new Vector3d(0, 0, 0.1);
		final List<Pose6d> poses = new ArrayList<Pose6d>();
		// Four distinct rotation vectors give the wizard four different orientations around the
		// one tip.
		for (Vector3d rotation : Arrays.asList(new Vector3d(Math.PI, 0, 0), new Vector3d(2.5, 0.6, 0), new Vector3d(2.4, -0.5, 0.3), new Vector3d(2.9, 0, -0.7))) {
			Pose6d pose = new Pose6d(new Vector3d(), rotation);
			Transform3D transform = pose.getTransform3D();
			Vector3d rotated = new Vector3d(offset);
			transform.transform(rotated);
			Vector3d flange = new Vector3d(tip);
			flange.sub(rotated);
			poses.add(new Pose6d(flange, rotation));
		}
		// The Move screen hands back the pose the arm was moved to.
		page.setFlipManager(new FlipManager.DummyFlipManager() {
			@Override
			@SuppressWarnings("unchecked")
			public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
				((ReturnValue<Pose6d>) argument).setValue(poses.remove(0));
			}
		});
		// The selected TCP is read before teaching, and the offset is later checked on this same
		// object.
		TCP taught = (TCP) page.tcpToEdit.getSelectedItem();

		page.teachPosition.doClick();
		TCPTeachPositionPanel wizard = page.teachPositionPanel;
		// After each set-position click, page.enter(null) plays the return from the Move screen
		// before the next pose is taken.
		for (String name : Arrays.asList("setPosition1", "setPosition2", "setPosition3", "setPosition4")) {
			button(wizard, name).doClick();
			page.enter(null);
		}
		button(wizard, "set").doClick();

		// Only z (0.1) and x (0) are checked, each within 1e-6; y is not asserted.
		assertEquals(0.1, taught.getOffset().getZ(), 1e-6);
		assertEquals(0.0, taught.getOffset().getX(), 1e-6);
	}

	/**
	 * Reads a JButton field by name, looking only at fields declared in owner's exact class and
	 * not in its superclasses. A missing field or a failed access becomes an AssertionError.
	 */
	private static JButton button(Object owner, String field) {
		try {
			Field each = owner.getClass().getDeclaredField(field);
			each.setAccessible(true);
			return (JButton) each.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
