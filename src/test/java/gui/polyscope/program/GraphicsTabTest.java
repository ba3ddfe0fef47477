package gui.polyscope.program;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.swing.flippable.FlippableTabbedPanel;

import gui.commandpanels.ProgramScreenFixture;
import gui.polyscope.DashBoard;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Graphics tab of the program screen hands the program to the 3D view when the robot state
 * first arrives after it is shown.
 */
public class GraphicsTabTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void shownTabDrawsTheProgram() throws Exception {
		final GraphicsTab tab = onEventThread(new Callable<GraphicsTab>() {
			public GraphicsTab call() {
				ProgramScreenFixture.show(DashBoard.getProgram().getMainProgram());
				ProgramScreenFixture.find(ProgramScreenFixture.mainFrame(), FlippableTabbedPanel.class, ProgramPanel.PROGRAM_PANEL_TABS)
						.switchTo(GraphicsTab.class);
				GraphicsTab tab = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), GraphicsTab.class, 0);
				assertTrue(tab.isShowing());
				tab.updateRobotState(RobotState.getLatestRobotState());
				return tab;
			}
		});
		// The drawing is queued on the canvas, which runs it on the event thread.
		Object drawn = onEventThread(new Callable<Object>() {
			public Object call() throws Exception {
				return field(field(tab, GraphicsTab.class, "programVisualization"), ProgramVisualization.class, "program");
			}
		});
		assertSame(DashBoard.getProgram(), drawn);
	}

	private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
