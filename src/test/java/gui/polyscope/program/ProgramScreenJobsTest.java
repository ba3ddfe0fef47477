/*
 * End-to-end tests that start the whole GUI through URGUI.main, connected to a RobotController on
 * its own port, and then drive the program screen by clicking its buttons. They cover the
 * new-program panel, inserting and editing nodes in the structure tab, the command cards, save as,
 * loading, the script file editor, and undo and redo. startProgram runs once and keeps the frame's
 * content pane in the static window, which every helper searches from. All tests share that one
 * GUI and the DashBoard program, so each test sets a fresh program, or none, before it drives the
 * screen. Swing work runs in onEventThread calls. Results that cards produce in events of their
 * own are read in a later call.
 */
package gui.polyscope.program;

import static gui.main.ComponentFinder.find;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.pressAndWaitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.text.TextPicker;
import com.ur.util.swing.HTML;
import com.ur.view.ActionFactory;
import com.ur.view.action.UndoProgramAction;

import gui.commandpanels.CommentCard;
import gui.commandpanels.PopupCard;
import gui.commandpanels.ScriptCard;
import gui.installation.services.LookupServiceFacade;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.program.filechooser.URFileChooser;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;
import gui.program.SuppressedNode;
import gui.program.WaitNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.SaveProgramChangesDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in, and goes through
 * the program screen: the new-program choices, the structure editor, saving and loading.
 */
public class ProgramScreenJobsTest {

	/**
	 * A program as files before 3.2 stored it: no version, the tree in the default elements of
	 * the old class elements.
	 */
	private static final String OLD_FORMAT_PROGRAM = "<gui.program.ProgramRootNode>"
			+ "<javax.swing.tree.DefaultMutableTreeNode><default><children>"
			+ "<gui.program.MainProgram>"
			+ "<javax.swing.tree.DefaultMutableTreeNode><default><children>"
			+ "<gui.program.CommentNode><gui.program.CommentNode><default><commentString>pick up the part</commentString></default></gui.program.CommentNode></gui.program.CommentNode>"
			+ "</children></default></javax.swing.tree.DefaultMutableTreeNode>"
			+ "<gui.program.MainProgram><default><runOnlyOneCycle>true</runOnlyOneCycle></default></gui.program.MainProgram>"
			+ "</gui.program.MainProgram>"
			+ "</children></default></javax.swing.tree.DefaultMutableTreeNode>"
			+ "<gui.program.ProgramRootNode><default><robotEnvironmentFileName>default</robotEnvironmentFileName>"
			+ "<mainProgram reference=\"../../../javax.swing.tree.DefaultMutableTreeNode/default/children/gui.program.MainProgram\"/>"
			+ "</default></gui.program.ProgramRootNode>"
			+ "</gui.program.ProgramRootNode>";

	/**
	 * The controller the GUI connects to; it is created once and closed after all tests.
	 */
	private static RobotController controller;
	private static Container window;

	@BeforeClass
	public static void startProgram() throws Exception {
		IdentifiedRobot.inHome();
		controller = new RobotController(0);
		controller.start();
		// The controller's port is handed over through this system property before URGUI.main
		// starts the GUI.
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		URGUI.main();
		// Polls every 100 ms until three things hold: the GUI has finished initializing, the main
		// frame exists and the controller socket is connected. The tests below need all three.
		while (!URGUI.isInitialized() || mainFrame() == null || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		// Every named, labelled and search call starts from this content pane. Dialogs and the
		// on-screen keyboard live in other windows, so they are reached only through inWindows or
		// the picker window.
		window = ((JFrame) mainFrame()).getContentPane();
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	@Test(timeout = 60000)
	public void withoutAProgramTheScreenOffersNewProgramsAndEmptyProgramOpensTheEditor() throws Exception {
		AbstractButton emptyProgram = onEventThread(new Callable<AbstractButton>() {
			public AbstractButton call() {
				// Clearing the program makes the program screen show the new-program choices
				// instead of the editor.
				DashBoard.setProgram(null);
				click(named(AbstractButton.class, ActionFactory.PROGRAM_SCREEN));
				return named(AbstractButton.class, NewProgramPanel.EMPTY_PROGRAM_BUTTON);
			}
		});
		// isShowing is true only when the button and all its ancestors are visible in a displayed
		// window, so this proves the choice is on screen and not merely built.
		assertTrue(emptyProgram.isShowing());

		onEventThread(new Callable<Void>() {
			public Void call() {
				click(emptyProgram);
				return null;
			}
		});

		// Read after the click's event-thread call has returned, so the program it set is already
		// in place.
		assertNotNull(DashBoard.getProgram());
		assertTrue(find(window, ProgramPanel.class).isShowing());
	}

	/**
	 * The templates sit below Load Program; the window must not be taller than the screen.
	 */
	@Test(timeout = 60000)
	public void theNewProgramChoicesLieOnTheScreen() throws Exception {
		AbstractButton emptyProgram = onEventThread(new Callable<AbstractButton>() {
			public AbstractButton call() {
				DashBoard.setProgram(null);
				click(named(AbstractButton.class, ActionFactory.PROGRAM_SCREEN));
				return named(AbstractButton.class, NewProgramPanel.EMPTY_PROGRAM_BUTTON);
			}
		});
		int bottom = onEventThread(new Callable<Integer>() {
			public Integer call() {
				// The bottom edge in screen coordinates is the top plus the height. For example, a
				// top at 700 and a height of 60 give 760, which must not exceed the screen height.
				return emptyProgram.getLocationOnScreen().y + emptyProgram.getHeight();
			}
		});
		assertTrue("bottom at " + bottom, bottom <= Toolkit.getDefaultToolkit().getScreenSize().height);
	}

	@Test(timeout = 60000)
	public void anInsertedNodeIsSelectedAndShowsItsCommandCard() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		onEventThread(new Callable<Void>() {
			public Void call() {
				find(window, ProgramPanel.class).selectTab(StructureTab.class);
				// ADD_COMMENT inserts into the empty template's main program, so the comment
				// becomes child 0.
				click(named(AbstractButton.class, StructureTab.ADD_COMMENT));
				find(window, ProgramPanel.class).selectTab(CommandTab.class);
				return null;
			}
		});
		// The Command tab flips its card in an event of its own.
		CardPanel card = onEventThread(new Callable<CardPanel>() {
			// Runs in a later event than the tab switch, so the card read here is the one the
			// Command tab flipped to.
			public CardPanel call() {
				return commandCard();
			}
		});

		MainProgram main = program.getMainProgram();
		assertTrue(main.getChildAt(0) instanceof CommentNode);
		// The insert also makes the new node the current node, which is what the Command tab shows
		// a card for.
		assertSame(main.getChildAt(0), program.getCurrentNode());
		// The card itself is the failure message, so a failure names the card that was actually
		// shown.
		assertTrue(String.valueOf(card), card instanceof CommentCard);
	}

	@Test(timeout = 60000)
	public void theStructureEditorCopiesPastesDeletesAndSuppressesNodes() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		final MainProgram main = program.getMainProgram();
		final TextResource text = LanguagePack.getTextResource();
		onEventThread(new Callable<Void>() {
			public Void call() {
				find(window, ProgramPanel.class).selectTab(StructureTab.class);
				click(named(AbstractButton.class, StructureTab.ADD_COMMENT));
				click(named(AbstractButton.class, StructureTab.ADD_WAIT));
				// Child 0 is the comment and child 1 the wait. Copying the comment with the wait
				// selected and then pasting puts the copy after the selection, at index 2.
				program.setSelected((ProgramNode) main.getChildAt(0));
				click(labelled(text.Copy()));
				program.setSelected((ProgramNode) main.getChildAt(1));
				click(labelled(text.Paste()));
				return null;
			}
		});
		assertEquals(3, main.getChildCount());
		assertTrue(main.getChildAt(2) instanceof CommentNode);

		onEventThread(new Callable<Void>() {
			public Void call() {
				// Delete acts on whatever the paste left selected. The assertions below hold only
				// if that selection is the pasted comment at index 2.
				click(labelled(text.Delete()));
				program.setSelected((ProgramNode) main.getChildAt(1));
				// Suppress replaces the wait in place with a SuppressedNode that holds it, so the
				// child count is unchanged.
				click(labelled(text.Suppress()));
				return null;
			}
		});
		assertEquals(2, main.getChildCount());
		assertTrue(main.getChildAt(1) instanceof SuppressedNode);
		assertTrue(((SuppressedNode) main.getChildAt(1)).getSuppressedNode() instanceof WaitNode);
	}

	/**
	 * Save as opens the file chooser; the name is typed on the on-screen keyboard that pressing
	 * the file name field opens; its OK saves.
	 */
	@Test(timeout = 60000)
	public void saveAsWritesTheProgramUnderTheChosenName() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		// Taking nanoTime modulo 100000 keeps the name to at most five digits after the prefix,
		// because it is typed key by key on the on-screen keyboard. For example, a nanoTime ending
		// in 1234567 gives saved34567.
		final String name = "saved" + System.nanoTime() % 100000;
		// Save as must write three files under the one base name: .urp, .script and .txt. The
		// finally block deletes all three whether or not they were written.
		File[] files = {new File(Settings.getProgramDir(), name + ".urp"), new File(Settings.getProgramDir(), name + ".script"),
				new File(Settings.getProgramDir(), name + ".txt")};
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					find(window, ProgramPanel.class).selectTab(StructureTab.class);
					click(named(AbstractButton.class, StructureTab.ADD_COMMENT));
					click(named(AbstractButton.class, ProgramPanel.SAVE_PROGRAM_AS));
					return null;
				}
			});
			// Called from the test thread, not inside onEventThread: typeOnKeyboard makes its own
			// event-thread calls and waits for the keyboard window between them.
			typeOnKeyboard(URFileChooser.FILE_NAME_INPUT_FIELD, name);

			// The program takes the typed name without any extension.
			assertEquals(name, program.getName());
			assertTrue(program.hasBeenSaved());
			for (File each : files) {
				assertTrue(each.getName(), each.isFile());
			}
			assertTrue(find(window, ProgramPanel.class).isShowing());
		} finally {
			for (File each : files) {
				each.delete();
			}
		}
	}

	@Test(timeout = 60000)
	public void loadProgramReadsAnOldFormatFileIntoTheEditor() throws Exception {
		// The full nanoTime keeps the file name apart from files of earlier runs. The name is set
		// straight into the field, not typed, so its length does not matter.
		final String name = "loadTest" + System.nanoTime();
		File file = new File(Settings.getProgramDir(), name + ".urp");
		// Writes the old-format XML as UTF-8, the encoding the loader is then given to read.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(OLD_FORMAT_PROGRAM);
		} finally {
			writer.close();
		}
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					DashBoard.setProgram(null);
					click(named(AbstractButton.class, ActionFactory.PROGRAM_SCREEN));
					click(labelled(LanguagePack.getText("Load_Program")));
					// The file name is set directly in the chooser's field, skipping the keyboard.
					// OPEN_FILE is then pressed with a mouse-press event, because doClick does not
					// produce that press.
					named(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText(name + ".urp");
					press(named(AbstractButton.class, URFileChooser.OPEN_FILE));
					return null;
				}
			});

			ProgramRootNode program = DashBoard.getProgram();
			assertNotNull(program);
			// The loaded program's name is the file name without .urp.
			assertEquals(name, program.getName());
			// runOnlyOneCycle and the comment text are only in the old XML, so these two checks
			// show the old layout was read into the current node types.
			assertTrue(program.getMainProgram().getRunOnlyOnce());
			assertEquals("pick up the part", ((CommentNode) program.getMainProgram().getChildAt(0)).getCommentString());
			assertTrue(find(window, ProgramPanel.class).isShowing());
		} finally {
			file.delete();
		}
	}

	/**
	 * Load Script File, opened from the Script card, returns to the card with the file set.
	 */
	@Test(timeout = 60000)
	public void aScriptFileOpenedFromTheScriptCardIsSetOnTheCard() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		final TextResource text = LanguagePack.getTextResource();
		final File file = new File(Settings.getProgramDir(), "scriptCardTest" + System.nanoTime() + ".script");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write("textmsg(\"loaded\")\n");
		} finally {
			writer.close();
		}
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					find(window, ProgramPanel.class).selectTab(StructureTab.class);
					// Script code is inserted from the advanced tab, and then the basic tab is
					// made active again for the tests that insert from the first tab.
					find(window, StructureTab.class).setActiveTab(text.advancedTab());
					click(named(AbstractButton.class, StructureTab.ADD_SCRIPT_CODE));
					find(window, StructureTab.class).setActiveTab(text.basicTab());
					find(window, ProgramPanel.class).selectTab(CommandTab.class);
					return null;
				}
			});
			onEventThread(new Callable<Void>() {
				public Void call() {
					// Chooses file mode on the Script card, then opens the load dialog from it.
					// This runs in its own call after the tab switch, so the Script card is
					// already shown.
					click(labelled(text.scriptFile()));
					click(labelled(text.commandScriptLoad()));
					named(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText(file.getName());
					press(named(AbstractButton.class, URFileChooser.OPEN_FILE));
					return null;
				}
			});
			// Read in a later event, after the chooser has handed back to the card.
			CardPanel card = onEventThread(new Callable<CardPanel>() {
				public CardPanel call() {
					return commandCard();
				}
			});

			// Compared by file name only, since the node's file may be held under a different path
			// form.
			assertEquals(file.getName(), ((ScriptNode) program.getCurrentNode()).getFile().getName());
			assertTrue(card instanceof ScriptCard && card.isShowing());
		} finally {
			file.delete();
		}
	}

	/**
	 * The Popup card shows the type that Undo and Redo put back at once.
	 */
	@Test(timeout = 60000)
	public void thePopupCardShowsAnUndoneAndARedoneType() throws Exception {
		newProgramOnScreen();
		onEventThread(new Callable<Void>() {
			public Void call() {
				find(window, ProgramPanel.class).selectTab(StructureTab.class);
				click(named(AbstractButton.class, StructureTab.ADD_POPUP));
				find(window, ProgramPanel.class).selectTab(CommandTab.class);
				return null;
			}
		});
		onEventThread(new Callable<Void>() {
			public Void call() {
				// Choosing the warning type and undoing at once must put back the type the new
				// popup had before, which the next assertion shows to be the message type.
				click(named(AbstractButton.class, PopupCard.WARNING_TYPE));
				click(named(AbstractButton.class, UndoProgramAction.UNDO_PROGRAM_ACTION));
				return null;
			}
		});
		assertTrue(isSelected(PopupCard.MESSAGE_TYPE));

		onEventThread(new Callable<Void>() {
			public Void call() {
				// The redo button has no name of its own to search by, so redoButton finds it
				// through its action.
				click(redoButton());
				return null;
			}
		});
		assertTrue(isSelected(PopupCard.WARNING_TYPE));
	}

	/**
	 * Reads the selection on the event thread in a separate call, so it sees the effects of the
	 * clicks queued before it.
	 */
	private static boolean isSelected(final String name) throws Exception {
		return onEventThread(new Callable<Boolean>() {
			public Boolean call() {
				return named(AbstractButton.class, name).isSelected();
			}
		});
	}

	/**
	 * The header's redo button: the button of the undo and redo help page other than Undo.
	 */
	private static AbstractButton redoButton() {
		// Scans every AbstractButton under the window for one whose action has the help id
		// gui:program_undo_redo and whose name is not the undo action's. If another button shared
		// that help id, whichever came first would be returned.
		for (AbstractButton each : GuiUtilities.getComponentsOfType(AbstractButton.class, window)) {
			if (each.getAction() != null && "gui:program_undo_redo".equals(each.getAction().getValue("HelpId"))
					&& !UndoProgramAction.UNDO_PROGRAM_ACTION.equals(each.getName())) {
				return each;
			}
		}
		throw new AssertionError("no redo button");
	}

	private static ProgramRootNode newProgramOnScreen() throws Exception {
		return onEventThread(new Callable<ProgramRootNode>() {
			public ProgramRootNode call() {
				// Starts from the factory's empty-program template, sets it on the dashboard and
				// opens the program screen. The template is returned so that the test can inspect
				// the tree it edits.
				ProgramRootNode program = LookupServiceFacade.get(EntityFactory.class).getEmptyProgramTemplate();
				DashBoard.setProgram(program);
				click(named(AbstractButton.class, ActionFactory.PROGRAM_SCREEN));
				return program;
			}
		});
	}

	private static CardPanel commandCard() {
		// The card the Command tab's FlippablePanel currently shows. Callers read it in a separate
		// event-thread call after switching tabs.
		return find(CommandTab.getInstance(), FlippablePanel.class).getCurrentCard();
	}

	private static Frame mainFrame() {
		// Looks the frame up by name among all frames. Until URGUI has created it, the result is
		// null, which is what startProgram polls on.
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				return each;
			}
		}
		return null;
	}

	private static void click(AbstractButton button) {
		// doClick runs the listeners on the calling thread. Every call site is inside an
		// onEventThread callable or an invokeLater runnable.
		button.doClick();
	}

	/**
	 * The file chooser's buttons act on the press of the mouse.
	 */
	private static void press(AbstractButton button) {
		// The event has time 0, no modifiers, position 1,1, a click count of 1 and no popup
		// trigger, and it is dispatched straight to the button.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
	}

	/**
	 * The showing component of the type with the name; the program builds more than one chooser.
	 */
	private static <T extends Component> T named(Class<T> type, String name) {
		// The name is the assertion message, so a missing component reports which name was looked
		// for.
		T found = search(window, type, name, null);
		assertNotNull(name, found);
		return found;
	}

	private static AbstractButton labelled(String label) {
		// Matches the button's text exactly, so a label wrapped in HTML must be searched for
		// wrapped the same way.
		AbstractButton found = search(window, AbstractButton.class, null, label);
		assertNotNull(label, found);
		return found;
	}

	private static <T extends Component> T search(Component component, Class<T> type, String name, String label) {
		// Depth-first from component, testing a component before its children; a null name or
		// label matches any. The label test casts to AbstractButton, so a label may only be given
		// together with a button type.
		if (type.isInstance(component) && component.isShowing()
				&& (name == null || name.equals(component.getName()))
				&& (label == null || label.equals(((AbstractButton) component).getText()))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = search(each, type, name, label);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing showing matches; named and labelled turn that into a failed assertion,
		// while typeOnKeyboard would pass it on to click.
		return null;
	}

	@Test(timeout = 60000)
	public void withAProgramOpenAnotherIsLoadedAfterTheUnsavedChangesQuestion() throws Exception {
		final String name = "loadAnotherTest" + System.nanoTime();
		File file = new File(Settings.getProgramDir(), name + ".urp");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(OLD_FORMAT_PROGRAM);
		} finally {
			writer.close();
		}
		try {
			newProgramOnScreen();
			onEventThread(new Callable<Void>() {
				public Void call() {
					find(window, ProgramPanel.class).selectTab(StructureTab.class);
					click(named(AbstractButton.class, StructureTab.ADD_COMMENT));
					return null;
				}
			});
			// The question blocks the press until it is answered.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					click(named(AbstractButton.class, ProgramPanel.LOAD_PROGRAM));
				}
			});
			// The question is in a window of its own, outside the content pane, so inWindows
			// searches every window for its No button.
			final AbstractButton withoutSaving = inWindows(AbstractButton.class, SaveProgramChangesDialog.NO_BUTTON);
			onEventThread(new Callable<Void>() {
				public Void call() {
					// Answering No goes on to the load without saving the inserted comment.
					click(withoutSaving);
					return null;
				}
			});
			// The chooser that opens next is also found by searching all windows.
			final JTextField fileName = inWindows(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD);
			onEventThread(new Callable<Void>() {
				public Void call() {
					fileName.setText(name + ".urp");
					press(named(AbstractButton.class, URFileChooser.OPEN_FILE));
					return null;
				}
			});

			// The loaded file's name, without .urp, replacing the edited new program, shows the
			// load went through after the question.
			assertEquals(name, DashBoard.getProgram().getName());
			assertTrue(find(window, ProgramPanel.class).isShowing());
		} finally {
			file.delete();
		}
	}

	@Test(timeout = 60000)
	public void withAProgramOpenNewOffersTheTemplatesAgain() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		onEventThread(new Callable<Void>() {
			public Void call() {
				click(named(AbstractButton.class, ProgramPanel.NEW_PROGRAM));
				// With a program open, NEW_PROGRAM shows the templates again. Picking Pick and
				// Place must set a program other than the template, compared by reference.
				click(labelled(LanguagePack.getText("Pick_and_Place")));
				return null;
			}
		});

		assertNotNull(DashBoard.getProgram());
		assertTrue(DashBoard.getProgram() != program);
		assertTrue(find(window, ProgramPanel.class).isShowing());
	}

	@Test(timeout = 60000)
	public void aScriptFileWrittenInTheFileEditorIsRunByAScriptNode() throws Exception {
		final ProgramRootNode program = newProgramOnScreen();
		final TextResource text = LanguagePack.getTextResource();
		// Kept to at most five digits for the same reason as in the save-as test: the name is
		// typed key by key.
		final String name = "editor" + System.nanoTime() % 100000;
		File file = new File(Settings.getProgramDir(), name + ".script");
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					find(window, ProgramPanel.class).selectTab(StructureTab.class);
					// The insert tabs are the JTabbedPane inside the StructureTab; the advanced
					// one is picked by its title.
					JTabbedPane insertTabs = find(find(window, StructureTab.class), JTabbedPane.class);
					insertTabs.setSelectedIndex(insertTabs.indexOfTab(text.advancedTab()));
					click(named(AbstractButton.class, StructureTab.ADD_SCRIPT_CODE));
					// The other tests insert from the first tab.
					insertTabs.setSelectedIndex(0);
					find(window, ProgramPanel.class).selectTab(CommandTab.class);
					return null;
				}
			});
			onEventThread(new Callable<Void>() {
				public Void call() {
					click(labelled(text.scriptFile()));
					return null;
				}
			});
			// The card shows the node's change in an event of its own, before the user goes on.
			onEventThread(new Callable<Void>() {
				public Void call() {
					click(labelled(text.Edit()));
					// Types x=1 on the editor's keyboard. Shift is pressed before = and again
					// after it, so 1 is typed without shift. Shift keys are found by name and the
					// other keys by their text.
					for (String key : new String[] {"x", TextPicker.SHIFT_BUTTON, "=", TextPicker.SHIFT_BUTTON, "1"}) {
						click(key.equals(TextPicker.SHIFT_BUTTON) ? named(AbstractButton.class, key) : labelled(key));
					}
					// The editor's buttons carry HTML text, so the label is wrapped with HTML.html
					// before the exact text compare.
					click(labelled(HTML.html(text.saveAs())));
					return null;
				}
			});
			typeOnKeyboard(URFileChooser.FILE_NAME_INPUT_FIELD, name);
			onEventThread(new Callable<Void>() {
				public Void call() {
					click(labelled(HTML.html(text.Exit())));
					return null;
				}
			});

			// The card of the node reads the file when it shows again, in an event of its own.
			ScriptNode node = onEventThread(new Callable<ScriptNode>() {
				public ScriptNode call() {
					return (ScriptNode) program.getMainProgram().getChildAt(0);
				}
			});
			// The node's file must be the .script file with the typed name in the program
			// directory; File.equals compares the paths.
			assertEquals(file, node.getFile());
			ScriptWriter writer = new ScriptWriter();
			node.generateScriptCode(writer);
			// Generating the node's script shows that the saved text is what the node runs. The
			// whole script is the failure message.
			assertTrue(writer.generateScript(), writer.generateScript().contains("x=1"));
		} finally {
			file.delete();
		}
	}

	/**
	 * Presses the named text field and types the text on the on-screen keyboard that opens, then
	 * presses its OK.
	 */
	private static void typeOnKeyboard(final String fieldName, final String text) throws Exception {
		// Works in three stages. It finds the field on the event thread, then presses it from the
		// test thread and waits for the TEXT_PICKER window. Last, in one event-thread call, it
		// clicks one key per character and then OK.
		final JTextField field = onEventThread(new Callable<JTextField>() {
			public JTextField call() {
				return named(JTextField.class, fieldName);
			}
		});
		final Window picker = pressAndWaitFor(field, TextPicker.TEXT_PICKER);
		onEventThread(new Callable<Void>() {
			public Void call() {
				for (char each : text.toCharArray()) {
					// Each key is found by its one-character text in the picker window, so a
					// character with no key of that label makes search return null and click
					// throw.
					click(search(picker, AbstractButton.class, null, String.valueOf(each)));
				}
				click(search(picker, AbstractButton.class, TextPicker.OK_BUTTON, null));
				return null;
			}
		});
	}

	/**
	 * Waits for the showing component of the type and name in any window, such as a dialog's.
	 */
	private static <T extends Component> T inWindows(Class<T> type, String name) throws InterruptedException {
		// Polls all windows every 50 ms with no limit of its own; the test's 60 second timeout
		// ends the wait if the component never shows.
		while (true) {
			for (Window each : Window.getWindows()) {
				T found = search(each, type, name, null);
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(50);
		}
	}
}
