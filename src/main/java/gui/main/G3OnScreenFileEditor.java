/*
 * On-screen text editor card for script or configuration files, with a line-number gutter, an
 * on-screen keyboard and a toolbar. Open and Save As mark the shared FileContainer with an action
 * and push a file-chooser card for the current context. enter() then reads or writes the file the
 * container names, and either backs up the container or rolls it back, depending on whether its
 * action is Cancel. Two document listeners keep the unsaved flag, which drives the Save button,
 * and the gutter's numbering in step with every edit, including text set by code.
 */
package gui.main;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.TableUtils;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.KeyboardPanel;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.util.swing.HTML;

import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.LoadConfigurationFileCardPanel;
import gui.polyscope.program.filechooser.LoadScriptFileCardPanel;
import gui.polyscope.program.filechooser.SaveConfigurationFileCardPanel;
import gui.polyscope.program.filechooser.SaveScriptCardPanel;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class G3OnScreenFileEditor extends CardPanel {

    /**
     * Container shared with the chooser cards; its action tells enter() what to do with its file.
     * It is set to null on exit.
     */
    private FileContainer textFileContainer;
    /**
     * Selects which chooser cards Open and Save As push.
     */
    private SelectFileContext context = SelectFileContext.Script;
    private JPanel toolbar;
    private JButton deleteLine;
    private JButton exitButton;
    private JButton insertLine;
    private JButton save;
    private JButton selectFile;
    private JPanel contentPane;
    private JScrollPane scrollPane;
    private JTextPane scriptEditor;
    private JTextPane lineNumbers;
    /**
     * Set by every document change and cleared after a load or a successful save; Exit asks for
     * confirmation while it is true.
     */
    private boolean hasUnsavedChanges = false;
    private final TextResource textResource;
    private final URFontFactory fontFactory;
    private final WidgetFactory factory;
    /**
     * Copy of the last accepted action and file, used to undo a cancelled choice; it starts with
     * action Cancel.
     */
    private FileContainer backupFileContainer = new FileContainer();

    @Inject
    G3OnScreenFileEditor(TextResource textResource, URFontFactory fontFactory, WidgetFactory factory) {
        this.textResource = textResource;
        this.fontFactory = fontFactory;
        this.factory = factory;

        initComponents();

        // Finger-drag scrolling for both panes; the listener objects are not kept in fields.
        new URFingerDragScrollMouseListener(scriptEditor);
        new URFingerDragScrollMouseListener(lineNumbers);
        backupFileContainer.setAction(FileContainer.Action.Cancel);
    }

    @Override public void enter(Object object) {
        // A FileContainer always resets the context to Script, while a SelectFileContext starts a
        // new empty container with action New. Any other argument keeps the current container and
        // context.
        if (object instanceof FileContainer) {
            // Filecontainer from file explorer
            textFileContainer = (FileContainer) object;
            context = SelectFileContext.Script;
        } else if (object instanceof SelectFileContext) {
            // Tab from editor - meaning new file
            textFileContainer = new FileContainer();
            textFileContainer.setAction(FileContainer.Action.New);
            context = (SelectFileContext) object;
        }
        // If the editor held text, clearing it fires HasChangesListener, which marks the buffer
        // unsaved.
        if (textFileContainer.getAction() == FileContainer.Action.New) {
            // From menutab, start with clean file
            scriptEditor.setText("");
        }
        // Only a named file can be read or written; without one, Save is disabled even if the
        // buffer has changes.
        if (textFileContainer.getFile() != null) {
            performRequestedActionOnFile();
        } else {
            save.setEnabled(false); // user did not save
        }
        // Runs after the file action, which ignores Cancel. A cancelled choice therefore only
        // rolls the container back to its last accepted action and file, for example Open with the
        // previously opened file, so Save stays tied to that file.
        if (isLastActionCancel()) {
            // User cancelled selection of filename, restore previous state.
            restoreFileContainer();
        }
        else {
            // It's all good, save previous state.
            backupFileContainer();
        }

        scriptEditor.requestFocus();
    }

    private boolean isLastActionCancel() {
        if (textFileContainer.getAction() == FileContainer.Action.Cancel) {
            return true;
        }
        return false;
    }

    /**
     * Copies the fields rather than the reference, so later changes to textFileContainer do not
     * alter the backup.
     */
    private void backupFileContainer() {
        backupFileContainer.setAction(textFileContainer.getAction());
        backupFileContainer.setFile(textFileContainer.getFile());
    }

    /**
     * Writes the backup's values into the existing container object instead of replacing it.
     */
    private void restoreFileContainer() {
        textFileContainer.setAction(backupFileContainer.getAction());
        textFileContainer.setFile(backupFileContainer.getFile());
    }

    private void performRequestedActionOnFile() {
        File file = textFileContainer.getFile();
        // SaveAs writes the editor text to the chosen file. Any action other than Cancel, such as
        // Open or New, replaces the editor text with the file content.
        if (textFileContainer.getAction() == FileContainer.Action.SaveAs) {

            saveScriptContentAsFile(file);

        } else if (textFileContainer.getAction() != FileContainer.Action.Cancel) {
            String text = FileUtils.readFromFile(file, "");
            scriptEditor.setText(text);
            // setText has just marked the buffer unsaved through HasChangesListener, so this call
            // must come after it to leave freshly loaded text clean and Save disabled.
            updateUnsavedState(false);
        }
    }

    /**
     * On failure the error dialog names the file and the container loses its file, so the
     * following backup and SaveAction's hasFile check see no file.
     */
    private void saveScriptContentAsFile(File file) {
        try {
            FileUtils.writeToFile(scriptEditor.getText(), file);
            updateUnsavedState(false);
        } catch (Exception e) {
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveScriptFile(file.getName()));
            textFileContainer.setFile(null);
        }
    }

    private void initComponents() {
        contentPane = new JPanel();
        lineNumbers = new JTextPane();
        // The gutter starts at 1 to match the empty document; LineNumberListener rewrites it on
        // every change.
        lineNumbers.setText("1");
        lineNumbers.setBackground(TableUtils.EVEN_ROW_COLOR);
        lineNumbers.setForeground(Color.GRAY);
        lineNumbers.setEditable(false);
        // The selection colours equal the normal ones, so selecting text in the read-only gutter
        // shows nothing.
        lineNumbers.setSelectionColor(lineNumbers.getBackground());
        lineNumbers.setSelectedTextColor(lineNumbers.getForeground());
        scriptEditor = new JTextPane();
        // Both listeners are attached to this document, so replacing the document later would
        // detach them. HasChangesListener uses the save button, which is created further down, so
        // no text may be set before then.
        scriptEditor.setDocument(new DefaultStyledDocument());
        scriptEditor.getDocument().addDocumentListener(new HasChangesListener());
        scriptEditor.getDocument().addDocumentListener(new LineNumberListener(lineNumbers, scriptEditor));
        scriptEditor.setEditable(true);

        //======== this ========
        setName("WelcomeScreen");
        setLayout(new BorderLayout());

        //======== contentPane ========
        {
            contentPane.setLayout(new BorderLayout());
            add(contentPane, BorderLayout.CENTER);

            //======== scrollPane ========
            {
                scrollPane = new JScrollPane();
                contentPane.add(scrollPane, BorderLayout.CENTER);
                // The on-screen keyboard sits below the editor, is bound to scriptEditor and has a
                // 5-pixel empty border.
                contentPane.add(new JPanel() {
                {
                    add( new KeyboardPanel(G3OnScreenFileEditor.this.scriptEditor));
                    setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
                }
                }, BorderLayout.SOUTH);


                scrollPane.setViewportView(scriptEditor);
                // As the row header, the gutter scrolls vertically with the editor, keeping each
                // number beside its line.
                scrollPane.setRowHeaderView(lineNumbers);
            }

        }

        //======== toolbar ========
        {
            toolbar = new JPanel();
            add(toolbar, BorderLayout.NORTH);

            JLabel screenTitle = new JLabel();
            screenTitle.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
            screenTitle.setText(textResource.fileEditor());

            selectFile = createButton(new OpenFileAction(textResource));
            deleteLine = createButton(new DeleteCurrentLine(scriptEditor, textResource));
            insertLine = createButton(new AddLineBelow(scriptEditor, textResource));
            save = createButton(new SaveAction(scriptEditor, textResource));
            // Save stays disabled until there are unsaved changes and a file to write to; see
            // updateUnsavedState.
            save.setEnabled(false);
            JButton saveAs = createButton(new SaveAsAction(textResource));
            exitButton = createButton(new NavigateBackAction(textResource));
            toolbar.setLayout(new FlowLayout(FlowLayout.LEFT));

            toolbar.add(selectFile);
            toolbar.add(save);
            toolbar.add(saveAs);
            // Labels with a blank image act as spacers between button groups.
            toolbar.add(new JLabel(ImageResource.blank()));
            toolbar.add(deleteLine);
            toolbar.add(insertLine);
            toolbar.add(new JLabel(ImageResource.blank()));
            toolbar.add(exitButton);
            toolbar.add(new JLabel(ImageResource.blank()));
            toolbar.add(screenTitle);
        }
    }

    /**
     * Every toolbar button gets the same 80 × 50 preferred size.
     */
    private JButton createButton(AbstractAction action) {
        JButton result = factory.createButton(action);
        result.setPreferredSize(new Dimension(80, 50));
        return result;
    }

    /**
     * Any insert, remove or attribute change, including text set by code, marks the buffer
     * unsaved; code that loads text resets the flag afterwards.
     */
    public class HasChangesListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            updateUnsavedState(true);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateUnsavedState(true);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            updateUnsavedState(true);
        }
    }

    /**
     * Removes the caret's line together with one line break, using the editor's own cut and
     * delete-character actions.
     */
    private static final class DeleteCurrentLine extends TextAction {

        private final AbstractAction deleteSelection;
        private final AbstractAction deleteNextNewLineChar ;
        private final JTextPane scriptEditor;
        private final AbstractAction deletePrevNewLineChar;

        public DeleteCurrentLine(JTextPane scriptEditor, TextResource textResource) {
            super(HTML.html(textResource.Delete()));
            this.scriptEditor = scriptEditor;
            putValue(SMALL_ICON, ImageResource.deleteLine());
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
            this.deleteSelection = (AbstractAction) scriptEditor.getActionMap().get(DefaultEditorKit.cutAction);
            this.deleteNextNewLineChar = (AbstractAction) scriptEditor.getActionMap().get(DefaultEditorKit.deleteNextCharAction);
            this.deletePrevNewLineChar = (AbstractAction) scriptEditor.getActionMap().get(DefaultEditorKit.deletePrevCharAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            final Element root = scriptEditor.getDocument().getDefaultRootElement();
            final Element line = root.getElement(root.getElementIndex(scriptEditor.getCaretPosition()));
            // A line element's end offset includes its line break, so end - 1 selects only the
            // content. With "a\nbb\nc" and the caret in bb, the line spans 2 to 5 and 2..4 is cut,
            // leaving "a\n\nc" with the caret at 2. Since 2 < 4, the following break goes, giving
            // "a\nc". On the last line "c", the cut leaves "a\nbb\n" with the caret at the end, so
            // the preceding break goes instead, giving "a\nbb".
            scriptEditor.select(line.getStartOffset(), line.getEndOffset() - 1);
            // cutAction also places the removed text on the clipboard.
            deleteSelection.actionPerformed(e);
            if (hasNewLineCharAfterCaret()) {
                deleteNextNewLineChar.actionPerformed(e);
            } else {
                deletePrevNewLineChar.actionPerformed(e);
            }
            scriptEditor.requestFocus();
        }

        /**
         * After the cut the caret sits where the line was, so any character after it is that
         * line's break. At the document end there is none, and the previous break must be removed
         * instead.
         */
        private boolean hasNewLineCharAfterCaret() {
            final Document doc = scriptEditor.getDocument();
            final Caret caret = scriptEditor.getCaret();
            final int dot = caret.getDot();
            if (dot < doc.getLength()) {
                return true;
            }
            return false;
        }

    }

    /**
     * Inserts an empty line after the caret's line by moving to the line end with the editor's
     * endLineAction and inserting a line break there.
     */
    private static final class AddLineBelow extends TextAction {

        private final AbstractAction moveToEndOfTheLine;
        private final JTextPane scriptEditor;

        public AddLineBelow(JTextPane scriptEditor, TextResource textResource) {
            // The plain label given here is replaced by its HTML form below.
            super(textResource.Insert());
            this.scriptEditor = scriptEditor;
            putValue(SMALL_ICON, ImageResource.addLine());
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
            putValue(NAME, HTML.html(textResource.Insert()));
            moveToEndOfTheLine = (AbstractAction) scriptEditor.getActionMap().get(DefaultEditorKit.endLineAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            moveToEndOfTheLine.actionPerformed(e);
            int position = scriptEditor.getCaretPosition();
            try {
                scriptEditor.getDocument().insertString(position, "\n", null);
            } catch (BadLocationException e1) {
                Log.error("Failed to insert new line", e1);
            }
            scriptEditor.requestFocus();
        }

    }

    private final class SaveAction extends AbstractAction {

        private final JTextPane textPane;

        public SaveAction(JTextPane textPane, TextResource resource) {
            this.textPane = textPane;
            putValue(NAME, HTML.html(resource.Save()));
            putValue(SMALL_ICON, ImageResource.gtkSave());
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Marks the container SaveAs even when there is no file, so that is the action the
            // container carries afterwards.
            textFileContainer.setAction(FileContainer.Action.SaveAs);
            // With no file yet, Save only refocuses the editor; updateUnsavedState enables the
            // button only when a file is set.
            if (textFileContainer.hasFile()){
                FileUtils.writeToFile(textPane.getText(), textFileContainer.getFile());
                updateUnsavedState(false);

            }
            textPane.requestFocus();
        }
    }

    /**
     * Save is enabled only with both unsaved changes and a file. A new buffer with typed text
     * stays disabled until Save As names a file, and after a write the flag drops and Save
     * disables again.
     */
    private void updateUnsavedState(boolean unsavedChanges) {
        hasUnsavedChanges = unsavedChanges;
        save.setEnabled(hasUnsavedChanges && textFileContainer.hasFile());
    }

    private final class SaveAsAction extends AbstractAction {

        public SaveAsAction(TextResource resource) {
            super();
            putValue(NAME, HTML.html(resource.saveAs()));
            putValue(SMALL_ICON, ImageResource.gtkSaveAs());
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The text is written when enter() next receives this container with a file and action
            // SaveAs. A context other than the two handled pushes no card, although the action is
            // already set.
            textFileContainer.setAction(FileContainer.Action.SaveAs);

            switch (context) {
                case Script:
                    stackCurrentCardAndSwitchTo(SaveScriptCardPanel.class, textFileContainer);
                    break;
                case Configuration:
                    stackCurrentCardAndSwitchTo(SaveConfigurationFileCardPanel.class, textFileContainer);
                    break;
                default:
                    // Intentionally blank
                    break;
            }
        }
    }

    private final class OpenFileAction extends AbstractAction {

        public OpenFileAction(TextResource resource) {
            putValue(SMALL_ICON, ImageResource.folder());
            putValue(NAME, HTML.html(resource.Open()));
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // When enter() later gets the container with a file and this action, the file content
            // replaces the editor text.
            textFileContainer.setAction(FileContainer.Action.Open);

            switch (context) {
                case Script:
                    stackCurrentCardAndSwitchTo(LoadScriptFileCardPanel.class, textFileContainer);
                    break;
                case Configuration:
                    stackCurrentCardAndSwitchTo(LoadConfigurationFileCardPanel.class, textFileContainer);
                    break;
                default:
                    // Intentionally blank
                    break;
            }



        }
    }

    private final class NavigateBackAction extends AbstractAction {

        public NavigateBackAction(TextResource resource) {
            putValue(NAME, HTML.html(resource.Exit()));
            putValue(SMALL_ICON, ImageResource.applicationExit());
            putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Leaving asks only when there are unsaved changes; any answer other than OK keeps the
            // editor open.
            boolean allowExit = true;
            if(hasUnsavedChanges) {
                allowExit = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmUnsavedChanges()) == DialogReturnValue.OK;
            }
            if (allowExit) {
                navigateBack();
                // Clears the container and empties the backup, so the next enter() must be given a
                // FileContainer or SelectFileContext and starts from scratch.
                textFileContainer = null;
                backupFileContainer.setAction(FileContainer.Action.Cancel);
                backupFileContainer.setFile(null);
            }
        }
    }

    /**
     * Rebuilds the whole gutter text after every change, so it lists one number per document line.
     */
    private static final class LineNumberListener implements DocumentListener {

        private final JTextComponent editor;
        private final JTextComponent lines;


        /**
         * Takes the gutter first and the editor second.
         */
        public LineNumberListener(JTextComponent lines, JTextComponent editor) {
            this.lines = lines;
            this.editor = editor;
        }

        public String getText() {

            // Numbers run from 1 to the index of the line holding the document end plus one, each
            // followed by the system line separator. Example: "a\nb" has length 3, which lies in
            // element 1, so the loop runs for i = 2 only and gives 1 and 2. An empty document
            // gives just 1.
            int caretPosition = editor.getDocument().getLength();
            Element root = editor.getDocument().getDefaultRootElement();
            String text = "" + 1 + System.getProperty("line.separator");

            for(int i = 2; i < root.getElementIndex(caretPosition) + 2; i++) {
                text += i + System.getProperty("line.separator");
            }

            return text;
        }

        public void changedUpdate(DocumentEvent de) {
            lines.setText(getText());
        }

        public void insertUpdate(DocumentEvent de) {
            lines.setText(getText());
        }

        public void removeUpdate(DocumentEvent de) {
            lines.setText(getText());
        }

    }

}
