package gui.commandpanels;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.find;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.move.automove.AutoMoveTab;

import gui.program.MoveNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;

public class WaypointCardTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test(timeout = 60000)
	public void moveRobotHereOnAFixedWaypointGoesToItsTaughtPosition() throws Exception {
		final JointPositionVector taught = RobotState.getLatestRobotState().jointPosition.clone();
		taught.setJoint(0, taught.getJoint(0) + 0.3);
		final Pose6d pose = new HMC().getTCPPose(taught);
		JointPositionVector target = onEventThread(new Callable<JointPositionVector>() {
			public JointPositionVector call() throws Exception {
				MoveNode move = entityFactory().createMoveNode();
				insertAndShow(move);
				WaypointNode waypoint = (WaypointNode) move.getChildAt(0);
				waypoint.setPosition(taught, new Point3d(pose.getPos()), new Point3d(pose.getRot()));
				find(ProgramScreenFixture.show(waypoint), AbstractButton.class, WaypointCard.MOVE_ROBOT_HERE).doClick();
				AutoMoveTab autoMove = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), AutoMoveTab.class, 0);
				assertTrue(autoMove.isShowing());
				java.lang.reflect.Field field = AutoMoveTab.class.getDeclaredField("target");
				field.setAccessible(true);
				JointPositionVector target = (JointPositionVector) field.get(autoMove);
				find(autoMove, AbstractButton.class, LanguagePack.getTextResource().Cancel()).doClick();
				return target;
			}
		});
		assertTrue(String.valueOf(target), target != null && target.epsilonEquals(taught, 1e-6));
	}
}
