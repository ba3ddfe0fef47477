/*
 * Drives each kind of program node through its command card the way a user would. A node is
 * created by the entity factory, appended to the main program and shown, and buttons are found by
 * their text or name. The script the node then writes is matched against patterns. All tests share
 * one program, started once for the class, so nodes inserted by earlier tests stay in the tree.
 * Swing work runs inside onEventThread, while waits on the robot state, on modal dialogs and on
 * separate UI events happen between such calls on the test thread.
 */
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

import com.ur.domain.Settings;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.MoveRobotControllerRPC;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.swing.CardPanel;
import com.ur.swing.text.TextPicker;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.configuration.Configuration;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.program.filechooser.AbstractFileChooserCardPanel;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.LoadScriptFileCardPanel;
import gui.polyscope.program.filechooser.SaveProgramCardPanel;
import gui.polyscope.program.filechooser.URFileChooser;
import gui.program.CallSubProgramNode;
import gui.program.FolderNode;
import gui.program.ForceNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.PopupNode;
import gui.program.ProgramRootNodeSave;
import gui.program.ScriptNode;
import gui.program.SetNode;
import gui.program.SubProgramNode;
import gui.program.SwitchNode;
import gui.program.ThreadNode;
import gui.program.Variable;
import gui.program.WaitNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.expression.ExpressionPicker;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each node is inserted into the program, configured through the command card the Command tab
 * shows for it, and then writes its script.
 */
public class ProgramNodeCardsTest {

	/**
	 * Gives the sub-program save a folder that is deleted after each test.
	 */
	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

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
				// Found by localized text, so the key must match what the card shows in the
				// current language.
				AbstractButton loopForever = find(card, AbstractButton.class, LanguagePack.getText("Program_Loops_Forever"));
				// Clicked only when set, since a click toggles; the start state is not assumed
				// because other tests share the same main program.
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
				// Only the time option is chosen; the node's default time is what yields the
				// sleep(0.01) checked below.
				find(card, AbstractButton.class, LanguagePack.getTextResource().Wait()).doClick();
				return script(wait);
			}
		});
		assertTrue(script, script.contains("sleep(0.01)"));
	}

	/**
	 * The wait time is typed on the on-screen keyboard that pressing the field opens: a text that
	 * is no number can't be applied, and a negative time is corrected to none.
	 */
	@Test
	public void waitTimeThatIsNoNumberIsNotTakenAndANegativeOneIsCorrected() throws Exception {
		// Created outside the event thread so the final check can read its wait time after the
		// picker has closed.
		final WaitNode wait = entityFactory().createWaitNode();
		final JTextField field = onEventThread(new Callable<JTextField>() {
			public JTextField call() {
				CardPanel card = insertAndShow(wait);
				find(card, AbstractButton.class, LanguagePack.getTextResource().Wait()).doClick();
				// The first text field on the card, counted depth first, is taken as the wait time
				// field.
				return ProgramScreenFixture.nth(card, JTextField.class, 0);
			}
		});
		// Pressed from the test thread: the keyboard is a modal dialog, so pressing inside
		// invokeAndWait would block until it closed.
		final Window picker = ProgramScreenFixture.pressAndWaitFor(field, TextPicker.TEXT_PICKER);
		onEventThread(new Callable<Void>() {
			public Void call() {
				AbstractButton ok = find(picker, AbstractButton.class, TextPicker.OK_BUTTON);
				// A letter makes the text no number, so OK must be disabled.
				find(picker, AbstractButton.class, "a").doClick();
				assertFalse(ok.isEnabled());
				// Backspace removes the letter, then -3 is typed; applying it must leave a wait
				// time of 0, not -3.
				for (String each : new String[] {TextPicker.BACKSPACE_BUTTON, "-", "3"}) {
					find(picker, AbstractButton.class, each).doClick();
				}
				ok.doClick();
				return null;
			}
		});
		assertEquals(0.0, wait.getWaitTime(), 0.0);
	}

	@Test
	public void warningPopupThatHaltsTheProgram() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				PopupNode popup = entityFactory().createPopupNode();
				CardPanel card = insertAndShow(popup);
				find(card, AbstractButton.class, PopupCard.WARNING_TYPE).doClick();
				AbstractButton halt = find(card, AbstractButton.class, LanguagePack.getTextResource().haltProgramExecutionAtThisPopup());
				// Turned on only when off, for the same reason as the loop checkbox above.
				if (!halt.isSelected()) {
					halt.doClick();
				}
				return script(popup);
			}
		});
		// The popup call must be followed directly by a halt line.
		assertTrue(script, script.contains("popup(\"\", \"Popup\", True, False, blocking=False)\nhalt\n"));
	}

	@Test
	public void folderHidesItsSubtreeAndHaltHalts() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				FolderNode folder = entityFactory().createFolderNode();
				CardPanel card = insertAndShow(folder);
				// Clicked once, so the folder's keep-hidden flag must be set afterwards.
				find(card, AbstractButton.class, LanguagePack.getText("Hide_Folder_Program_Tree")).doClick();
				assertTrue(folder.getKeepHidden());
				// A halt node has no options, so only the kind of card it gets is checked.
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
				// The second radio button on the card, counted depth first, is taken as the
				// counted-loop choice.
				ProgramScreenFixture.nth(card, javax.swing.JRadioButton.class, 1).doClick();
				assertEquals(LoopNode.Type.COUNTING, loop.getType());
				return script(loop);
			}
		});
		// A counted loop is expected to write a name starting with Loop_.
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
				// The new else-if gets its own card, and that card's expression field is given
				// False.
				enterExpression(ProgramScreenFixture.show(ifNode.findFollowingElseIfNode()), "False");
				// card still refers to the if card; showing the node again makes it the current
				// card before its Else button is clicked.
				ProgramScreenFixture.show(ifNode);
				find(card, AbstractButton.class, LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().Else())).doClick();
				// A halt is put first under the if, the else-if and the else, so each branch has a
				// body line for the pattern below.
				for (gui.program.ProgramNode each : new gui.program.ProgramNode[] {ifNode, ifNode.findFollowingElseIfNode(), ifNode.findElseNodeOrSuppressedElseNode()}) {
					program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), each, 0);
				}
				return script(ifNode);
			}
		});
		// The pattern needs if True, an indented line, else, then within it if False and another
		// else: the else-if is written as a nested if under an else.
		assertTrue(script, script.matches("(?s).*if +True *:\n  .*\nelse:\n  .*if +False *:\n.*else:\n.*"));
	}

	@Test
	public void threadRunsOnceWhenLoopIsCleared() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				ThreadNode thread = entityFactory().createThreadNode();
				CardPanel card = insertAndShow(thread);
				// Cleared only when set, as with the main program's loop above.
				AbstractButton loop = find(card, AbstractButton.class, LanguagePack.getText("Thread_Loops_Until_Stopped"));
				if (loop.isSelected()) {
					loop.doClick();
				}
				return script(thread);
			}
		});
		assertFalse(script, script.contains("while True:"));
		// The script begins with the thread's definition, named with a Thread_ prefix.
		assertTrue(script, script.startsWith("thread Thread_"));
	}

	@Test
	public void setADigitalOutputHigh() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				SetNode set = entityFactory().createSetNode();
				CardPanel card = insertAndShow(set);
				JComboBox outputs = ProgramScreenFixture.nth(card, JComboBox.class, 0);
				// Index 1 of the first combo box is taken as digital output 0, which the script
				// below writes as set_standard_digital_out(0, ...).
				outputs.setSelectedIndex(1);
				// The value box goes to index 1 and back to 0, so the last change is to index 0,
				// which the script is expected to write as True.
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
		// The entered text must stand on a line of its own, possibly indented.
		assertTrue(script, script.matches("(?s).*\n *True *\n.*"));
	}

	/**
	 * A script file tapped in the list of Load Script File is set on the node, which saves with
	 * the program as the file's path.
	 */
	@Test
	public void scriptFileTappedInTheChoosersListIsSavedWithTheProgram() throws Exception {
		// Placed in the program folder, which the chooser is expected to list; the nanoTime suffix
		// makes a clash with a leftover file unlikely.
		final File file = new File(Settings.getProgramDir(), "tapped" + System.nanoTime() % 100000 + ".script");
		// Creates the file empty; only its path matters here.
		new FileOutputStream(file).close();
		final ScriptNode node = entityFactory().createScriptNode();
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					CardPanel card = insertAndShow(node);
					find(card, AbstractButton.class, LanguagePack.getTextResource().scriptFile()).doClick();
					return null;
				}
			});
			// The card shows the node's change in an event of its own, before the user goes on.
			onEventThread(new Callable<Void>() {
				public Void call() {
					find(ProgramScreenFixture.show(node), AbstractButton.class, LanguagePack.getTextResource().commandScriptLoad()).doClick();
					return null;
				}
			});
			// The chooser lists its folder in an event of its own.
			onEventThread(new Callable<Void>() {
				public Void call() {
					// The first LoadScriptFileCardPanel under the main frame is taken as the
					// chooser the load button opened.
					LoadScriptFileCardPanel chooser = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), LoadScriptFileCardPanel.class, 0);
					JList list = find(chooser, JList.class, URFileChooser.FILE_LIST);
					for (int i = 0; i < list.getModel().getSize(); i++) {
						// The list holds File objects, and File.equals compares them by path.
						if (file.equals(list.getModel().getElementAt(i))) {
							java.awt.Rectangle cell = list.getCellBounds(i, i);
							// A press and a release at a point inside the cell select it as a tap
							// does, going through the list's mouse handling rather than setting
							// the selection directly.
							list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
							list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
						}
					}
					AbstractButton open = find(chooser, AbstractButton.class, URFileChooser.OPEN_FILE);
					// A press alone is dispatched to the open button, as a mouse event rather than
					// doClick.
					open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
					return null;
				}
			});
			// The card reads the file into the node as it shows again, in an event of its own.
			String urp = onEventThread(new Callable<String>() {
				public String call() throws Exception {
					ByteArrayOutputStream saved = new ByteArrayOutputStream();
					// The save is gzip-compressed; it is unpacked and read whole as UTF-8, since
					// with the \A delimiter next() returns the entire input.
					ProgramRootNodeSave.saveURPToStream(program(), saved);
					return new Scanner(new GZIPInputStream(new ByteArrayInputStream(saved.toByteArray())), "UTF-8").useDelimiter("\\A").next();
				}
			});
			assertEquals(file, node.getFile());
			// The path must appear as element text between > and <.
			assertTrue(urp, urp.contains(">" + file.getPath() + "<"));
		} finally {
			// Runs in finally so the node leaves the shared program and the file is removed even
			// when an assertion fails.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					program().getProgramTreeModel().removeNodeFromParent(node);
				}
			});
			file.delete();
		}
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
				// A halt is put under the switch's first child, so a case body exists for the
				// pattern.
				program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), (gui.program.ProgramNode) node.getChildAt(0), 0);
				return script(node);
			}
		});
		// Expects the expression 1 assigned to a word-named variable, then a halt line further on.
		assertTrue(script, script.matches("(?s).*\\w+ = +1 *\n.*halt\n.*"));
	}

	@Test
	public void callingANewSubProgram() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				CallSubProgramNode call = entityFactory().createCallSubProgramNode();
				CardPanel card = insertAndShow(call);
				// Choosing the create-new entry makes a new sub-program, whose numbered
				// SubProgram_ call must then stand on a line of its own.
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
				// Turned on only when off, since a click toggles.
				if (!initial.isSelected()) {
					initial.doClick();
				}
				assertTrue(program().hasInitVariables());
				// The init-variables node is expected as the root's first child, with a card of
				// its own.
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
		// The script is only checked for the text Motion type.
		assertTrue(script, script.contains("Motion type"));
	}

	@Test
	public void waypointTaughtOnTheMoveScreenIsMovedTo() throws Exception {
		final WaypointNode waypoint = onEventThread(new Callable<WaypointNode>() {
			public WaypointNode call() {
				MoveNode move = entityFactory().createMoveNode();
				insertAndShow(move);
				return (WaypointNode) move.getChildAt(0);
			}
		});
		// Teaching runs outside the event thread because it waits for the arm; these joint values
		// come back as qnear in the script.
		final Pose6d taught = teach(waypoint, WaypointCard.SET_WAYPOINT, new JointPositionVector(new double[] {0.1, -1.5, 1.4, -1.4, -1.6, 0.0}));
		String script = onEventThread(new Callable<String>() {
			public String call() {
				assertFalse(waypoint.isUndefined());
				// The waypoint must hold the tool pose the robot state reported at teaching,
				// within 1e-9.
				assertTrue(taught.epsilonEquals(new Pose6d(waypoint.getToolPosition(), waypoint.getToolAxisAngle()), 1e-9));
				return script((MoveNode) waypoint.getParent());
			}
		});
		// A taught point is reached by a joint move to the inverse kinematics of its pose, near
		// the taught joints.
		assertTrue(script, script.contains("movej(get_inverse_kin(p["));
		assertTrue(script, script.contains("], qnear=[0.1, -1.5, 1.4, -1.4, -1.6, 0.0])"));
	}

	@Test
	public void forceInMotionFrameIsForceModeOfTypeThree() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				ForceNode force = entityFactory().createForceNode();
				CardPanel card = insertAndShow(force);
				assertTrue(card instanceof ForceCardImpl);
				find(card, AbstractButton.class, LanguagePack.getTextResource().Motion()).doClick();
				assertEquals(ForceType.MOTION, force.getForceType());
				return script(force);
			}
		});
		// Expects a short sleep, then force_mode with a pose, two lists, type 3 and further
		// arguments, closed by end_force_mode() on the last line.
		assertTrue(script, script.matches("(?s)sleep\\(0.02\\)\nforce_mode\\(p\\[.*\\], \\[.*\\], \\[.*\\], 3, \\[.*end_force_mode\\(\\)\n"));
	}

	@Test
	public void subProgramSavedToTheFileChosenAndCalledByName() throws Exception {
		// Inside the rule's folder, so the saved file goes away after the test.
		final File file = new File(temporaryFolder.getRoot(), "Pick.urp");
		final SubProgramNode sub = onEventThread(new Callable<SubProgramNode>() {
			public SubProgramNode call() {
				SubProgramNode sub = entityFactory().createSubProgramNode();
				CardPanel card = insertAndShow(sub);
				// Gives the sub-program a body before it is saved.
				program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), sub, 0);
				find(card, AbstractButton.class, LanguagePack.getText("Save_SubProgram")).doClick();
				SaveProgramCardPanel chooser = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), SaveProgramCardPanel.class, 0);
				assertTrue(chooser.isShowing());
				// What the file chooser gives back when a file name is chosen.
				FileContainer chosen = fileContainerOf(chooser);
				// Sets the chooser's result as if the user had picked the file with Save As;
				// navigateBack then leaves the chooser.
				chosen.setFile(file);
				chosen.setAction(FileContainer.Action.SaveAs);
				chooser.navigateBack();
				return sub;
			}
		});
		// The card saves when it is shown again, which the Command tab does later on the event thread.
		String script = onEventThread(new Callable<String>() {
			public String call() {
				// The sub-program takes its name from the file name without the .urp ending.
				assertEquals("Pick", sub.getName());
				return script(sub);
			}
		});
		assertTrue(file.isFile());
		assertTrue(script, script.startsWith("def Pick():\n"));
	}

	@Test
	public void relativeWaypointMovesByTheDifferenceBetweenTwoTaughtPoints() throws Exception {
		final WaypointNode waypoint = onEventThread(new Callable<WaypointNode>() {
			public WaypointNode call() {
				MoveNode move = entityFactory().createMoveNode();
				insertAndShow(move);
				WaypointNode waypoint = (WaypointNode) move.getChildAt(0);
				CardPanel card = ProgramScreenFixture.show(waypoint);
				// Makes the waypoint relative, which needs a from point and a to point.
				find(card, AbstractButton.class, LanguagePack.getTextResource().relativeMotionGivenByTheDifferenceBetweenFromAndToPositions()).doClick();
				return waypoint;
			}
		});
		// The two points differ only in the third joint, 1.4 against 1.3, so the difference
		// written below is not zero.
		final Pose6d from = teach(waypoint, LanguagePack.getTextResource().fromPoint(), new JointPositionVector(new double[] {0.1, -1.5, 1.4, -1.4, -1.6, 0.0}));
		final Pose6d to = teach(waypoint, WaypointCard.SET_WAYPOINT, new JointPositionVector(new double[] {0.1, -1.5, 1.3, -1.4, -1.6, 0.0}));
		String script = onEventThread(new Callable<String>() {
			public String call() {
				assertFalse(waypoint.isUndefined());
				assertTrue(from.epsilonEquals(new Pose6d(waypoint.getRelativeFromToolPosition(), waypoint.getRelativeFromToolAxisAngle()), 1e-9));
				assertTrue(to.epsilonEquals(new Pose6d(waypoint.getToolPosition(), waypoint.getToolAxisAngle()), 1e-9));
				return script((MoveNode) waypoint.getParent());
			}
		});
		// A relative waypoint writes the difference of its two poses with pose_sub.
		assertTrue(script, script.contains("pose_sub(p["));
	}

	/**
	 * Moves the arm of the controller stand-in to the joints and waits until the program has read a
	 * whole state with the arm there; then opens the move screen with the waypoint card's button and
	 * takes the robot's position there with OK. Gives back where the controller reports the tool.
	 */
	private static Pose6d teach(final WaypointNode waypoint, final String button, JointPositionVector armAt) throws Exception {
		// The loops below keep reading fields of this one object, so they end only as incoming
		// states update those fields.
		final RobotState state = RobotState.getLatestRobotState();
		// Powers on and waits for idle, then releases the brakes and waits for running; each wait
		// polls every 20 ms with no time limit.
		if (state.robotMode != RobotMode.RUNNING) {
			ControllerSocket.sendPowerOnRobot();
			while (state.robotMode != RobotMode.IDLE) {
				Thread.sleep(20);
			}
			ControllerSocketSender.sendReleaseBrakes();
			while (state.robotMode != RobotMode.RUNNING) {
				Thread.sleep(20);
			}
		}
		// Sends a joint move and polls until the reported joints equal the target within 1e-9.
		new MoveRobotControllerRPC(Configuration.getInstance()).sendMoveJProgram(armAt);
		while (!state.jointPosition.epsilonEquals(armAt, 1e-9)) {
			Thread.sleep(20);
		}
		// The state with the arm there may still be read; once the next one begins, it is whole.
		long timestamp = state.timestamp;
		while (state.timestamp == timestamp) {
			Thread.sleep(20);
		}
		return onEventThread(new Callable<Pose6d>() {
			public Pose6d call() {
				// The given button, set waypoint or from point, is expected to open the move
				// screen.
				find(ProgramScreenFixture.show(waypoint), AbstractButton.class, button).doClick();
				MoveTab moveTab = ProgramScreenFixture.nth(ProgramScreenFixture.mainFrame().getContentPane(), MoveTab.class, 0);
				assertTrue(moveTab.isShowing());
				// doClick(0) clicks without holding the button pressed first.
				find(moveTab, AbstractButton.class, LanguagePack.getTextResource().OK()).doClick(0);
				// The tool pose is read right after OK, from the whole state waited for above.
				return new Pose6d(state.tool);
			}
		});
	}

	@Test
	public void waypointGivenByAVariable() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				// Added to the installation for this test only; the finally block removes it even
				// when an assertion fails.
				LookupServiceFacade.robotInstallationLookupService().getInstallationVariables().addInstallationVariable("place", "p[0.3, -0.2, 0.4, 0, 3.1, 0]");
				try {
					MoveNode move = entityFactory().createMoveNode();
					insertAndShow(move);
					WaypointNode waypoint = (WaypointNode) move.getChildAt(0);
					CardPanel card = ProgramScreenFixture.show(waypoint);
					find(card, AbstractButton.class, LanguagePack.getTextResource().useVariable()).doClick();
					JComboBox variables = ProgramScreenFixture.nth(card, JComboBox.class, 0);
					// Starts at 1, skipping the first entry; only the later entries are cast to
					// Variable.
					for (int i = 1; i < variables.getItemCount(); i++) {
						if ("place".equals(((Variable) variables.getItemAt(i)).getName())) {
							variables.setSelectedIndex(i);
						}
					}
					assertEquals("place", waypoint.getVariable().getName());
					return script(move);
				} finally {
					LookupServiceFacade.robotInstallationLookupService().getInstallationVariables().removeInstallationVariable("place");
				}
			}
		});
		// The move must name the variable where a literal pose would otherwise be.
		assertTrue(script, script.contains("movej(place"));
	}

	/**
	 * Reads the chooser's private fileContainer field by reflection; a missing field becomes an
	 * AssertionError so the test fails outright.
	 */
	private static FileContainer fileContainerOf(AbstractFileChooserCardPanel chooser) {
		try {
			java.lang.reflect.Field field = AbstractFileChooserCardPanel.class.getDeclaredField("fileContainer");
			field.setAccessible(true);
			return (FileContainer) field.get(chooser);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Presses the card's expression field, which opens the expression picker, taps the keys and
	 * applies with OK.
	 */
	static void enterExpression(CardPanel card, String... keys) {
		ExpressionEditorJTextField field = ProgramScreenFixture.nth(card, ExpressionEditorJTextField.class, 0);
		// The press is handled during dispatchEvent on the calling event thread, so the picker is
		// looked up right after it returns.
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		Window picker = null;
		// Of the visible windows named as the expression picker, the last one listed is used.
		for (Window each : Window.getWindows()) {
			if (each.isVisible() && ExpressionPicker.TEXT_PICKER.equals(each.getName())) {
				picker = each;
			}
		}
		for (String each : keys) {
			find(picker, AbstractButton.class, each).doClick();
		}
		// OK applies the typed keys to the card's field.
		find(picker, AbstractButton.class, ExpressionPicker.OK_BUTTON).doClick();
	}
}
