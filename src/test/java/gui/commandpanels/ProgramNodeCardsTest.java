package gui.commandpanels;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.find;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.program;
import static gui.commandpanels.ProgramScreenFixture.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.MoveTab;
import com.ur.swing.CardPanel;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.program.CallSubProgramNode;
import gui.program.FolderNode;
import gui.program.WaypointNode;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.ScriptNode;
import gui.program.SetNode;
import gui.program.SwitchNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.PopupNode;
import gui.program.ThreadNode;
import gui.program.WaitNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.expression.ExpressionPicker;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each node is inserted into the program, configured through the command card the Command tab
 * shows for it, and then writes its script.
 */
public class ProgramNodeCardsTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void mainProgramRunsOnceWhenLoopForeverIsCleared() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				MainProgram main = program().getMainProgram();
				CardPanel card = ProgramScreenFixture.show(main);
				assertTrue(card instanceof ProgramCard);
				AbstractButton loopForever = find(card, AbstractButton.class, LanguagePack.getText("Program_Loops_Forever"));
				if (loopForever.isSelected()) {
					loopForever.doClick();
				}
				return script(main);
			}
		});
		assertFalse(script, script.contains("while True:"));
	}

	@Test
	public void waitForATimeSleeps() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				WaitNode wait = entityFactory().createWaitNode();
				CardPanel card = insertAndShow(wait);
				assertTrue(card instanceof WaitCard);
				find(card, AbstractButton.class, LanguagePack.getTextResource().Wait()).doClick();
				return script(wait);
			}
		});
		assertTrue(script, script.contains("sleep(0.01)"));
	}

	@Test
	public void warningPopupThatHaltsTheProgram() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				PopupNode popup = entityFactory().createPopupNode();
				CardPanel card = insertAndShow(popup);
				find(card, AbstractButton.class, PopupCard.WARNING_TYPE).doClick();
				AbstractButton halt = find(card, AbstractButton.class, LanguagePack.getTextResource().haltProgramExecutionAtThisPopup());
				if (!halt.isSelected()) {
					halt.doClick();
				}
				return script(popup);
			}
		});
		assertTrue(script, script.contains("popup(\"\", \"Popup\", True, False, blocking=False)\nhalt\n"));
	}

	@Test
	public void folderHidesItsSubtreeAndHaltHalts() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				FolderNode folder = entityFactory().createFolderNode();
				CardPanel card = insertAndShow(folder);
				find(card, AbstractButton.class, LanguagePack.getText("Hide_Folder_Program_Tree")).doClick();
				assertTrue(folder.getKeepHidden());
				assertTrue(insertAndShow(entityFactory().createHaltNode()) instanceof HaltCard);
				return null;
			}
		});
	}

	@Test
	public void loopCountedTimes() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				LoopNode loop = entityFactory().createLoopNode();
				CardPanel card = insertAndShow(loop);
				ProgramScreenFixture.nth(card, javax.swing.JRadioButton.class, 1).doClick();
				assertEquals(LoopNode.Type.COUNTING, loop.getType());
				return script(loop);
			}
		});
		assertTrue(script, script.contains("Loop_"));
	}

	@Test
	public void ifCardAddsElseIfAndElse() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				IfNode ifNode = entityFactory().createIfNode();
				CardPanel card = insertAndShow(ifNode);
				enterExpression(card, "True");
				find(card, AbstractButton.class, LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().ElseIf())).doClick();
				enterExpression(ProgramScreenFixture.show(ifNode.findFollowingElseIfNode()), "False");
				ProgramScreenFixture.show(ifNode);
				find(card, AbstractButton.class, LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().Else())).doClick();
				for (gui.program.ProgramNode each : new gui.program.ProgramNode[] {ifNode, ifNode.findFollowingElseIfNode(), ifNode.findElseNodeOrSuppressedElseNode()}) {
					program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), each, 0);
				}
				return script(ifNode);
			}
		});
		assertTrue(script, script.matches("(?s).*if +True *:\n  .*\nelse:\n  .*if +False *:\n.*else:\n.*"));
	}

	@Test
	public void threadRunsOnceWhenLoopIsCleared() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				ThreadNode thread = entityFactory().createThreadNode();
				CardPanel card = insertAndShow(thread);
				AbstractButton loop = find(card, AbstractButton.class, LanguagePack.getText("Thread_Loops_Until_Stopped"));
				if (loop.isSelected()) {
					loop.doClick();
				}
				return script(thread);
			}
		});
		assertFalse(script, script.contains("while True:"));
		assertTrue(script, script.startsWith("thread Thread_"));
	}

	@Test
	public void setADigitalOutputHigh() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				SetNode set = entityFactory().createSetNode();
				CardPanel card = insertAndShow(set);
				JComboBox outputs = ProgramScreenFixture.nth(card, JComboBox.class, 0);
				outputs.setSelectedIndex(1);
				ProgramScreenFixture.nth(card, JComboBox.class, 1).setSelectedIndex(1);
				ProgramScreenFixture.nth(card, JComboBox.class, 1).setSelectedIndex(0);
				assertEquals(SetNode.Type.DIGITAL_OUTPUT_ACTION, set.getType());
				return script(set);
			}
		});
		assertTrue(script, script.contains("set_standard_digital_out(0, True)"));
	}

	@Test
	public void scriptLineIsWrittenAsEntered() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				ScriptNode node = entityFactory().createScriptNode();
				CardPanel card = insertAndShow(node);
				find(card, AbstractButton.class, LanguagePack.getTextResource().scriptLine()).doClick();
				enterExpression(card, "True");
				return script(node);
			}
		});
		assertTrue(script, script.matches("(?s).*\n *True *\n.*"));
	}

	@Test
	public void switchWithADefaultCase() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				SwitchNode node = entityFactory().createSwitch();
				CardPanel card = insertAndShow(node);
				enterExpression(card, "1");
				find(card, AbstractButton.class, LanguagePack.getCommandNamesResource().DefaultCase()).doClick();
				assertTrue(node.hasDefaultCase());
				program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), (gui.program.ProgramNode) node.getChildAt(0), 0);
				return script(node);
			}
		});
		assertTrue(script, script.matches("(?s).*\\w+ = +1 *\n.*halt\n.*"));
	}

	@Test
	public void callingANewSubProgram() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				CallSubProgramNode call = entityFactory().createCallSubProgramNode();
				CardPanel card = insertAndShow(call);
				ProgramScreenFixture.nth(card, JComboBox.class, 0).setSelectedItem(CallSubProgramCard.CREATE_NEW_STRING);
				return script(call);
			}
		});
		assertTrue(script, script.matches("(?s).*\nSubProgram_\\d+\\(\\)\n.*"));
	}

	@Test
	public void initialVariableValuesAreSetByTheirOwnNode() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				CardPanel card = ProgramScreenFixture.show(program().getMainProgram());
				AbstractButton initial = find(card, AbstractButton.class, LanguagePack.getText("Set_initial_variable_values"));
				if (!initial.isSelected()) {
					initial.doClick();
				}
				assertTrue(program().hasInitVariables());
				assertTrue(ProgramScreenFixture.show((gui.program.ProgramNode) program().getFirstChild()) instanceof InitVariablesCard);
				return null;
			}
		});
	}

	@Test
	public void moveCardSetsTheMotionType() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				MoveNode move = entityFactory().createMoveNode();
				CardPanel card = insertAndShow(move);
				find(card, AbstractButton.class, LanguagePack.getCommandNamesResource().MoveL()).doClick();
				assertEquals(MotionDefiningNode.MotionType.LINEAR_MOVE, move.getMotionType());
				return script(move);
			}
		});
		assertTrue(script, script.contains("Motion type"));
	}

	@Test
	public void waypointTaughtOnTheMoveScreenIsMovedTo() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				MoveNode move = entityFactory().createMoveNode();
				insertAndShow(move);
				WaypointNode waypoint = (WaypointNode) move.getChildAt(0);
				CardPanel card = ProgramScreenFixture.show(waypoint);
				find(card, AbstractButton.class, WaypointCard.SET_WAYPOINT).doClick();
				MoveTab moveTab = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), MoveTab.class, 0);
				assertTrue(moveTab.isShowing());
				// Where the controller reports the robot to be.
				RobotState state = RobotState.getLatestRobotState();
				state.jointPosition.set(new JointPositionVector(new double[] {0.1, -1.5, 1.4, -1.4, -1.6, 0.0}));
				state.tool.set(new Pose6d(0.3, -0.2, 0.4, 0.0, 3.1, 0.0));
				find(moveTab, AbstractButton.class, LanguagePack.getTextResource().OK()).doClick();
				assertFalse(waypoint.isUndefined());
				return script(move);
			}
		});
		assertTrue(script, script.contains("movej(get_inverse_kin(p[.300000000000, -.200000000000, .400000000000, .000000000000, 3.100000000000, .000000000000], qnear=[0.1, -1.5, 1.4, -1.4, -1.6, 0.0])"));
	}

	/**
	 * Presses the card's expression field, which opens the expression picker, taps the keys and
	 * applies with OK.
	 */
	static void enterExpression(CardPanel card, String... keys) {
		ExpressionEditorJTextField field = ProgramScreenFixture.nth(card, ExpressionEditorJTextField.class, 0);
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		Window picker = null;
		for (Window each : Window.getWindows()) {
			if (each.isVisible() && ExpressionPicker.TEXT_PICKER.equals(each.getName())) {
				picker = each;
			}
		}
		for (String each : keys) {
			find(picker, AbstractButton.class, each).doClick();
		}
		find(picker, AbstractButton.class, ExpressionPicker.OK_BUTTON).doClick();
	}
}
