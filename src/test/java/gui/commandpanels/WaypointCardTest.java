/*
 * Checks that the Move robot here button on a waypoint's card hands the automatic move screen the
 * exact joints the waypoint was taught. It covers a waypoint under a move node and the first
 * waypoint inside a line pattern. Both tests share one helper. On the event thread it builds the
 * node, teaches it a position and clicks the button, then reads the move screen's private target
 * and clicks Cancel. The program screen is started once for the class before either test runs.
 */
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
import com.ur.swing.CardPanel;

import gui.program.MoveNode;
import gui.program.PatternNode;
import gui.program.ProgramNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Move robot here on a waypoint card (WaypointCard) and on a pattern point's card (PositionCardImpl).
 */
public class WaypointCardTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test(timeout = 60000)
	public void moveRobotHereOnAFixedWaypointGoesToItsTaughtPosition() throws Exception {
		assertMoveRobotHereGoesToTheTaughtPosition(false);
	}

	@Test(timeout = 60000)
	public void moveRobotHereOnAPatternPointGoesToItsTaughtPosition() throws Exception {
		assertMoveRobotHereGoesToTheTaughtPosition(true);
	}

	private static void assertMoveRobotHereGoesToTheTaughtPosition(final boolean patternPoint) throws Exception {
		final JointPositionVector taught = RobotState.getLatestRobotState().jointPosition.clone();
		// The taught joints are the robot's latest joints with joint 0 raised by 0.3 (e.g. 1.0
		// becomes 1.3), so the target differs from where the robot already is. The pose stored
		// beside them is computed from these joints by HMC, so joints and pose agree.
		taught.setJoint(0, taught.getJoint(0) + 0.3);
		final Pose6d pose = new HMC().getTCPPose(taught);
		JointPositionVector target = onEventThread(new Callable<JointPositionVector>() {
			public JointPositionVector call() throws Exception {
				WaypointNode waypoint;
				if (patternPoint) {
					PatternNode pattern = entityFactory().createPatternNode();
					insertAndShow(pattern);
					// Making the new pattern a line adjusts its child nodes; the first waypoint
					// then found depth-first among them is the one taught.
					entityFactory().setDimensionalityAndAdjustNodes(pattern, PatternNode.Type.LINE);
					waypoint = firstWaypoint(pattern);
				} else {
					MoveNode move = entityFactory().createMoveNode();
					insertAndShow(move);
					// The first child of a new move node is cast to a waypoint, so the test fails
					// if that child is anything else.
					waypoint = (WaypointNode) move.getChildAt(0);
				}
				waypoint.setPosition(taught, new Point3d(pose.getPos()), new Point3d(pose.getRot()));
				CardPanel card = ProgramScreenFixture.show(waypoint);
				// A pattern point must be shown on a PositionCardImpl and a plain waypoint on some
				// other card, so the instanceof result must equal patternPoint.
				assertTrue(card instanceof PositionCardImpl == patternPoint);
				find(card, AbstractButton.class, WaypointCard.MOVE_ROBOT_HERE).doClick();
				AutoMoveTab autoMove = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), AutoMoveTab.class, 0);
				assertTrue(autoMove.isShowing());
				// AutoMoveTab offers no getter for the joints it will move to, so the private
				// field target is read by reflection; renaming that field breaks this test.
				java.lang.reflect.Field field = AutoMoveTab.class.getDeclaredField("target");
				field.setAccessible(true);
				JointPositionVector target = (JointPositionVector) field.get(autoMove);
				find(autoMove, AbstractButton.class, LanguagePack.getTextResource().Cancel()).doClick();
				return target;
			}
		});
		// The target must lie within 1e-6 of the taught joints; a null target also fails, and the
		// target's text is the failure message.
		assertTrue(String.valueOf(target), target != null && target.epsilonEquals(taught, 1e-6));
	}

	/**
	 * Depth-first in child order: a WaypointNode child is returned at once, otherwise that child's
	 * own subtree is searched before the next sibling; null when the subtree holds no waypoint.
	 */
	private static WaypointNode firstWaypoint(ProgramNode node) {
		for (int i = 0; i < node.getChildCount(); i++) {
			ProgramNode child = (ProgramNode) node.getChildAt(i);
			WaypointNode found = child instanceof WaypointNode ? (WaypointNode) child : firstWaypoint(child);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
