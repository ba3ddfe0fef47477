/*
 * Tests the program file chooser that FileChooserController builds over a temporary folder holding
 * a subfolder cell, pick.urp and pick.txt, filtered by UrpProgramFileFilter. The chooser's screen
 * is a CardPanel whose navigateBack only counts calls, so a test can see when the chooser hands
 * back. All Swing work runs inside invokeAndWait. Components are found by name with a depth-first
 * search that does not check whether they are showing.
 */
package gui.polyscope.program.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.swing.CardPanel;
import com.ur.swing.dialog.DialogReturnValue;

import gui.main.URGUI;
import gui.tools.URDialogCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A program chooser lists the folders and program files of its folder, and opening a name hands
 * the file to the screen that asked for it.
 */
public class URFileChooserTest {

	/**
	 * A fresh temporary folder for each test, removed after it, so no test sees another's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File cell;
	private File program;
	/**
	 * Counts navigateBack calls on the chooser's screen; 1 means the chooser handed back exactly
	 * once.
	 */
	private int navigatedBack;
	private IFileChooser chooser;

	@Before
	public void createFilesAndChooser() throws Exception {
		cell = folder.newFolder("cell");
		program = folder.newFile("pick.urp");
		folder.newFile("pick.txt");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				CardPanel screen = new CardPanel() {
					@Override
					public void navigateBack() {
						navigatedBack++;
					}
				};
				// The chooser is built on the event thread, and its current folder is the
				// temporary root.
				chooser = FileChooserController.createFileChooser(screen, false, false, folder.getRoot(), new UrpProgramFileFilter());
			}
		});
	}

	@Test
	public void theListShowsFoldersFirstAndOnlyTheFilesOfTheFilter() throws Exception {
		final List<Object> listed = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ListModel<?> model = find((Component) chooser, JList.class, URFileChooser.FILE_LIST).getModel();
				for (int i = 0; i < model.getSize(); i++) {
					listed.add(model.getElementAt(i));
				}
			}
		});

		// The folder comes first and then pick.urp. pick.txt is left out by the filter. The list
		// holds File objects, compared with File.equals.
		assertEquals(Arrays.<Object>asList(cell, program), listed);
	}

	@Test
	public void openingANameWithoutExtensionHandsTheProgramFileBack() throws Exception {
		final FileContainer container = new FileContainer();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setFileContainer(container);
				// Only the base name is given, so the chooser itself has to find pick.urp for it.
				find((Component) chooser, JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText("pick");
				AbstractButton open = find((Component) chooser, AbstractButton.class, URFileChooser.OPEN_FILE);
				// The open button is pressed with a mouse-press event, not doClick.
				open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
		});

		assertEquals(program, container.getFile());
		// Opening also hands control back to the screen, exactly once.
		assertEquals(1, navigatedBack);
	}

	@Test
	public void deleteWithNothingMarkedAndNoNameKeepsTheShownFolder() throws Exception {
		// The confirmation dialog is built from the program's services.
		URGUI.bindServices(null);
		// Popups are answered OK without being shown, so the delete confirmation does not block.
		// The finally block turns this off again even if the delete throws.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					((URFileChooser) chooser).setCurrentDirectory(cell);
					((URFileChooser) chooser).onDeleteFile();
				}
			});
		} finally {
			URDialogCreator.forTestingIgnorePopups(false);
		}

		// With nothing marked and no name given, the delete must leave the folder being shown in
		// place.
		assertTrue(cell.isDirectory());
	}

	private static <T extends Component> T find(Component component, Class<T> type, String name) {
		// name.equals is called on the argument, so name must not be null here.
		if (type.isInstance(component) && name.equals(component.getName())) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = find(each, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
