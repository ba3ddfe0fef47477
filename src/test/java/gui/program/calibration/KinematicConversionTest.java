/*
 * Tests KinematicConversion without a window. A KINEMATICS_INFO package built from the test's
 * arrays is fed to each matching RobotStatePackageConsumer. The first test gives a program the
 * same checksums and arrays but a different first delta theta, and runs convertProgram on a worker
 * thread. While that runs, the test thread presses the dialog's second option, then checks that
 * the program took the reported kinematics. The second test attaches kinematics to a program that
 * has none and checks that the fromController calibration stays valid.
 */
package gui.program.calibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.constants.dev.RobotMode;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.KinematicsCalibration;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramServiceBinding;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.OptionMessageDialogPanel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/**
 * A program taught with another calibration of the same arm (same joint checksums, other delta
 * theta) is offered a forward conversion to the kinematics the controller reports.
 */
public class KinematicConversionTest {

	/**
	 * Shared by the package and the program's calibration, so the checksums match and only delta
	 * theta differs.
	 */
	private static final int[] CHECKSUMS = {11, 12, 13, 14, 15, 16};
	/**
	 * A, D and ALPHA are written after delta theta in the package in that order, and are passed in
	 * the same order to KinematicsCalibration.
	 */
	private static final double[] A = {0, -0.425, -0.39225, 0, 0, 0};
	private static final double[] D = {0.089159, 0, 0, 0.10915, 0.09465, 0.0823};
	private static final double[] ALPHA = {Math.PI / 2, 0, 0, Math.PI / 2, -Math.PI / 2, 0};

	/**
	 * One worker thread lets convertProgram block on its dialog while the test thread answers it.
	 */
	private final ExecutorService loader = Executors.newSingleThreadExecutor();

	@After
	public void tearDown() {
		// shutdownNow interrupts a conversion that is still waiting if the test ended early.
		loader.shutdownNow();
		URGUI.forTestingRemoveInterceptors();
	}

	@Test(timeout = 30000)
	public void programFromAnotherCalibrationIsOfferedConversionAndDecliningAdoptsTheRobots() throws Exception {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		// The program's dialogs open over its main window; this test has none of its own.
		final JFrame owner = new JFrame();
		URDialogCreator.setJFrameProvider(new Provider<JFrame>() {
			public JFrame get() {
				return owner;
			}
		});
		RobotState state = RobotState.getLatestRobotState();
		state.robotMode = RobotMode.IDLE;
		// The controller's reported delta theta is all zeros.
		receiveKinematicsInfo(builder, state, new double[6]);

		final ProgramRootNode program = builder.get(EntityFactory.class).getEmptyProgramTemplate();
		// Differs from the reported zeros only in the first joint, by 0.001.
		double[] otherDeltaTheta = {0.001, 0, 0, 0, 0, 0};
		program.getComponent(KinematicDataComponent.class).setKinematics(
				new KinematicsCalibration(otherDeltaTheta, A, D, ALPHA, CHECKSUMS, CalibrationStatus.LINEARIZED, true));

		Future<Boolean> converted = loader.submit(new Callable<Boolean>() {
			public Boolean call() {
				return KinematicConversion.convertProgram(program);
			}
		});
		// Polls every 20 ms until pressButtonNamed reports pressing the second option. After 10 s
		// it fails with the message "the conversion question".
		long end = System.currentTimeMillis() + 10000;
		while (!URDialogCreator.pressButtonNamed(OptionMessageDialogPanel.OPTION_2_BUTTON)) {
			assertTrue("the conversion question", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}

		// convertProgram returns true, and the program's calibration now carries the reported
		// all-zero delta theta.
		assertTrue(converted.get(10, TimeUnit.SECONDS));
		KinematicsCalibration adopted = program.getComponent(KinematicDataComponent.class).getKinematics();
		assertArrayEquals(new double[6], adopted.getDeltaTheta(), 0);
		assertFalse(program.getComponent(KinematicDataComponent.class).isDisableKinematicsConversion());
		URDialogCreator.closeDialog();
	}

	@Test(timeout = 30000)
	public void aProgramWithoutKinematicsLeavesTheControllersKinematicsValid() throws Exception {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		RobotState state = RobotState.getLatestRobotState();
		state.robotMode = RobotMode.IDLE;
		receiveKinematicsInfo(builder, state, new double[6]);
		ProgramRootNode program = builder.get(EntityFactory.class).getEmptyProgramTemplate();
		// The program starts with no kinematics at all.
		program.getComponent(KinematicDataComponent.class).setKinematics(null);

		KinematicConversion.attachKinematics(program);

		// The program ends up with an invalid calibration, while the shared fromController
		// calibration must stay valid.
		assertFalse(program.getComponent(KinematicDataComponent.class).getKinematics().isValidKinematics());
		assertTrue(KinematicsCalibration.fromController.isValidKinematics());
	}

	/**
	 * Feeds a KINEMATICS_INFO package, as the controller sends it, to the program's consumer.
	 */
	private static void receiveKinematicsInfo(Builder builder, RobotState state, double[] deltaTheta) throws IOException {
		// Layout: six ints of checksums, then six doubles each of delta theta, A, D and alpha,
		// then the calibration status id as an int. With six deltas that is 24 + 192 + 4 = 220
		// bytes, which is passed as the length.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int each : CHECKSUMS) {
			out.writeInt(each);
		}
		for (double[] values : new double[][] {deltaTheta, A, D, ALPHA}) {
			for (double each : values) {
				out.writeDouble(each);
			}
		}
		out.writeInt(CalibrationStatus.LINEARIZED.getId());
		// Each consumer of this package type is initialized with the state and gets its own fresh
		// stream over the same bytes.
		for (RobotStatePackageConsumer each : builder.getExtensions(RobotStatePackageConsumer.class)) {
			if (each.getPackageType() == RobotStatePackageType.KINEMATICS_INFO) {
				each.initialize(state);
				each.consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size());
			}
		}
	}
}
