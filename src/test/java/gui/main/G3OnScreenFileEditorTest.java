/*
 * Builds the on-screen editor from the program's service bindings and hands it a file container
 * asking to open a temporary script file. On the event thread it checks that the text is loaded,
 * and that Save is enabled only after the text changes and is disabled again after saving. The
 * file is then read back on the test thread to confirm the new text was written.
 */
package gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.polyscope.program.filechooser.FileContainer;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The on-screen editor, as the program builds it, opens the file the file chooser hands it; Save is
 * offered once the text is changed and writes the text back to that file.
 */
public class G3OnScreenFileEditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 30000)
	public void anOpenedFileIsEditedAndSavedBack() throws Exception {
		final File file = folder.newFile("test.script");
		Files.write(file.toPath(), "textmsg(1)\n".getBytes(StandardCharsets.UTF_8));

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				G3OnScreenFileEditor editor = URGUI.bindServices(null).get(G3OnScreenFileEditor.class);
				FileContainer chosen = new FileContainer();
				chosen.setAction(FileContainer.Action.Open);
				chosen.setFile(file);
				// Entering with a container whose action is Open and whose file is set is what
				// loads that file into the editor.
				editor.enter(chosen);

				JTextPane text = editablePane(editor);
				assertEquals("textmsg(1)\n", text.getText());
				AbstractButton save = saveButton(editor);
				assertFalse(save.isEnabled());

				text.setText("textmsg(2)\n");
				assertTrue(save.isEnabled());
				save.doClick();
				assertFalse(save.isEnabled());
			}
		});

		// Both texts are a single line ending in a newline, so equality proves the file holds
		// exactly the new text with nothing of the old.
		assertEquals("textmsg(2)\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * Depth-first in component order, returning the first JTextPane that is editable, or null when
	 * there is none.
	 */
	private static JTextPane editablePane(Component root) {
		if (root instanceof JTextPane && ((JTextPane) root).isEditable()) {
			return (JTextPane) root;
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				JTextPane found = editablePane(each);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The save button is recognised by the simple class name of its action being SaveAction, not
	 * by label or component name, so renaming that action class breaks the search.
	 */
	private static AbstractButton saveButton(Component root) {
		if (root instanceof AbstractButton && ((AbstractButton) root).getAction() != null
				&& "SaveAction".equals(((AbstractButton) root).getAction().getClass().getSimpleName())) {
			return (AbstractButton) root;
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				AbstractButton found = saveButton(each);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
