/*
 * Provides a Swing panel for browsing the files under a fixed top directory, choosing one to load
 * or save, and managing entries: creating a directory, deleting, renaming, and copying the current
 * directory to a USB disk. The constructor builds the widgets, registers the filters and runs a
 * first scan. Every navigation step goes through setCurrentDirectory, which clamps the target to
 * the top directory, and is followed by rescan or rescanCurrentDirectory, which rebuild the path
 * combo box and the file list. The chosen file and action are written into a shared FileContainer,
 * and theParentLoadPanel.navigateBack() is called when a file is accepted or the user cancels.
 * Renames go through an ordered list of FileStrategy objects, so an .installation file takes its
 * .variables sibling along with it.
 */
package gui.polyscope.program.filechooser;

import com.ur.lang.StringUtils;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.LongPressListener;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;

import gui.tools.ErrorMessageProvider;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Both mode flags are fixed at construction. The save flag changes the Open button's label and the
 * accept rules in onOpenFileAction, and the minimal flag blocks entry management and directory
 * entry from the Open action.
 */
public class URFileChooser extends JPanel implements IFileChooser {

    /**
     * Names given to components with setName, built from the simple class name, for example
     * "FileNameField.URFileChooser". HOME is a fixed key that does not use the class name.
     */
    public static final String FILE_NAME_INPUT_FIELD = "FileNameField." + URFileChooser.class.getSimpleName();
    public static final String OPEN_FILE = "openFileButton." + URFileChooser.class.getSimpleName();
    public static final String SAVE_FILE = "saveFileButton." + URFileChooser.class.getSimpleName();
    public static final String FILE_LIST = "fileList." + URFileChooser.class.getSimpleName();
    public static final String CANCEL = "cancel." + URFileChooser.class.getSimpleName();
    public static final String HOME = "jump.to.home.directory";
    /**
     * When true, the parent and actions buttons start disabled, marking an element never enables
     * delete or rename, and onOpenFileAction does not enter a directory.
     */
    private final boolean isMinimalLocked;
    private final boolean isSaveChooser;
    /**
     * Root of all navigation. setCurrentDirectory replaces any directory outside it with this one.
     * currentDir is the directory being listed, and typed names are resolved against it.
     */
    protected final File topDir;
    protected File currentDir;
    /**
     * Result holder read by the owner after navigateBack. setFileContainer replaces it with the
     * caller's container.
     */
    private FileContainer finallySelectedFile;
    private URFileFilter currentFileFilter;
    /**
     * The order matters: the installation strategy must come before the default one, because the
     * default one accepts every name and the first match wins.
     */
    private final ArrayList<FileStrategy> manipulateFileStrategies;
    private JList theList;
    private JButton btnCancel;
    private JButton btnHome;
    private JButton btnOpen;
    private JButton btnParent;
    private JComboBox cmbboxFileFilter;
    private JComboBox cmbParentDirs;
    private JTextField fileField;
    private final FileSystemView fileSystemView;
    private JButton btnActions;
    protected JPopupMenu menActions;
    private JMenuItem mnitCreateDirectory;
    protected JMenuItem mnitDeleteFile;
    protected JMenuItem mnitRenameFile;
    protected JMenuItem mnitBackupToUsb;
    /**
     * Off-screen buffer shared by the rename and create-directory pickers. Their holders seed it,
     * and their requestApply methods read the name the user entered from it.
     */
    private final JTextField tempField;
    protected CardPanel theParentLoadPanel;

    /**
     * Constructor of URFileChooser
     *
     * @param parent Instance of {@link CardPanel} this file chooser belongs to
     * @param minimal Indicates if this file chooser has limited functionality
     * @param saveChooser Indicates if this file chooser is in save mode
     * @param topLevelDir The top level directory
     * @param fileFilters Accepted file filters on the chooser
     */
    protected URFileChooser(CardPanel parent, boolean minimal, boolean saveChooser, File topLevelDir, URFileFilter... fileFilters) {
        // The fields are assigned before the null check, but nothing is built when topLevelDir is
        // null, because the IllegalArgumentException is thrown before initComponents.
        theParentLoadPanel = parent;
        isMinimalLocked = minimal;
        isSaveChooser = saveChooser;
        if (topLevelDir == null) {
            throw new IllegalArgumentException();
        }
        topDir = topLevelDir;
        currentDir = topLevelDir;
        // Used to create file objects from typed names, list directory contents and detect file
        // system roots.
        fileSystemView = FileSystemView.getFileSystemView();
        finallySelectedFile = new FileContainer();
        tempField = new JTextField();
        // Must run before the filters are added and before rescan, because both use the combo
        // boxes and the list created here.
        initComponents();
        // Each filter is added and selected in turn. Each selection fires the filter combo
        // listener, so the last filter passed ends up in currentFileFilter.
        for (URFileFilter each : fileFilters) {
            addFileFilter(each);
        }
        rescan();
        initHelpIds();
        // Filled after the first scan. Only the rename callbacks read it, so the order of these
        // steps does not affect construction.
        manipulateFileStrategies = new ArrayList<FileStrategy>();
        manipulateFileStrategies.add(new InstallationFileStrategy());
        manipulateFileStrategies.add(new DefaultFileStrategy());
    }

    private void initHelpIds() {
        HelpLoader.assignHelpId(fileField, "gui:loadscreen_file_field");
        HelpLoader.assignHelpId(btnHome, "gui:loadscreen_load_homebutton");
        HelpLoader.assignHelpId(btnOpen, "gui:loadscreen_open_button");
        HelpLoader.assignHelpId(btnCancel, "gui:loadscreen_cancel_button");
        HelpLoader.assignHelpId(cmbboxFileFilter, "gui:loadscreen_file_filter");
        HelpLoader.assignHelpId(cmbParentDirs, "gui:loadscreen_path_history");
        HelpLoader.assignHelpId(theList, "gui:loadscreen_selection_area");
        HelpLoader.assignHelpId(btnParent, "gui:loadscreen_load_parentbutton");
        HelpLoader.assignHelpId(menActions, "gui:loadscreen_load_actionbuttons");
    }

    /**
     * The buttons act on mousePressed, not on action events. Mouse listeners still fire on a
     * disabled button, so each handler checks isEnabled itself.
     */
    private void createActionButtons(JPanel panTop) {
        btnParent = new JButton(ImageResource.goUp());
        btnParent.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (btnParent.isEnabled()) {
                    onNavigateParent();
                }
            }
        });
        // One 30×30 size is shared by all three buttons, which keeps the top bar at the 30-pixel
        // height of the panel.
        Dimension dimBtn = new Dimension(30, 30);
        btnParent.setMaximumSize(dimBtn);
        btnParent.setPreferredSize(dimBtn);
        btnParent.setToolTipText("Go up one level");
        // This is only the initial state. rescanCurrentDirectory later enables the button exactly
        // when currentDir differs from topDir.
        btnParent.setEnabled(!isMinimalLocked);
        panTop.add(btnParent);
        panTop.add(Box.createHorizontalStrut(2));

        btnHome = new JButton(ImageResource.goHome());
        btnHome.setName(HOME);
        btnHome.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (btnHome.isEnabled()) {
                    onNavigateHome();
                }
            }
        });
        btnHome.setMaximumSize(dimBtn);
        btnHome.setPreferredSize(dimBtn);
        btnHome.setToolTipText("Navigate to home");
        panTop.add(btnHome);
        panTop.add(Box.createHorizontalStrut(2));

        btnActions = new JButton(ImageResource.fileModify());
        btnActions.setMaximumSize(dimBtn);
        btnActions.setPreferredSize(dimBtn);
        btnActions.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (btnActions.isEnabled()) {
                    JButton btn = (JButton) e.getSource();
                    // Shows the popup 10 px left of the button and 30 px down, which is just below
                    // the 30-pixel-high button.
                    menActions.show(btn, -10, 30);
                }
            }
        });
        btnActions.setEnabled(!isMinimalLocked);
        panTop.add(btnActions);
    }

    /**
     * Delete and backup are dispatched by this shared mouse adapter. Create-directory and rename
     * get no adapter; they are driven by the text pickers bound in bindTextPickers.
     */
    protected void createActionPopupMenu() {
        MouseAdapter menuMouseAdapter = new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                JMenuItem it = (JMenuItem) e.getSource();
                if (it.isEnabled()) {
                    // The item is identified by comparing its label with the language pack
                    // strings, so a change to those texts must keep the two labels distinct.
                    if (it.getText().equals(LanguagePack.getTextResource().DELETEFILE())) {
                        // Delete file
                        onDeleteFile();
                    } else if (it.getText().equals(LanguagePack.getTextResource().backupToUsb())) {
                        // Backup to USB
                        onBackupToUsb();
                    }
                }
            }
        };

        menActions = new JPopupMenu();
        mnitCreateDirectory = new JMenuItem(LanguagePack.getTextResource().CREATEDIR(), ImageResource.folderNew());
        menActions.add(mnitCreateDirectory);
        mnitDeleteFile = new JMenuItem(LanguagePack.getTextResource().DELETEFILE(), ImageResource.gtkDelete());
        // Delete and rename are enabled only by onMarkSelectedElement. They are disabled again by
        // setCurrentDirectory and unMarkElements.
        mnitDeleteFile.setEnabled(false);
        menActions.add(mnitDeleteFile).addMouseListener(menuMouseAdapter);
        mnitRenameFile = new JMenuItem(LanguagePack.getTextResource().RENAMEFILE());
        mnitRenameFile.setEnabled(false);
        menActions.add(mnitRenameFile);
        mnitBackupToUsb = new JMenuItem(LanguagePack.getTextResource().backupToUsb(), ImageResource.stockFolderCopy());
        // Enabled by each rescanCurrentDirectory when URFileUtils finds a USB disk.
        mnitBackupToUsb.setEnabled(false);
        menActions.add(mnitBackupToUsb).addMouseListener(menuMouseAdapter);

        // Must run after the items above exist, because it binds pickers to mnitRenameFile and
        // mnitCreateDirectory.
        bindTextPickers();
    }

    /**
     * The field is not directly editable. Its text comes through a picker that validates with
     * IsValidFileStrategy, and applying that picker or pressing Enter runs onOpenFileAction.
     */
    private void createFileField(JPanel panFil) {
        fileField = new JTextField();
        fileField.setName(FILE_NAME_INPUT_FIELD);
        fileField.setEditable(false);

        TextHolder textHolder = new TextHolder() {
            @Override
            public String getText() {
                return fileField.getText();
            }

            @Override
            public void setText(String text) {
                fileField.setText(text);
            }
        };

        CompletedListener partner = new CompletedListener() {
            @Override
            public void requestApply() {
                onOpenFileAction();
            }

            public void requestCancel() {
            }
        };

        TextFieldUtils.bindTextPicker(fileField, textHolder, partner, new IsValidFileStrategy());

        fileField.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent e) {
                // Consumes the newline so that Enter only triggers the open action.
                if (e.getKeyChar() == '\n') {
                    e.consume();
                    onOpenFileAction();
                }
            }
        });
        JLabel lblFilename = new JLabel(LanguagePack.getTextResource().filename());
        // The 200-pixel label width matches the filter label, so the filename and filter rows line
        // up.
        lblFilename.setPreferredSize(new Dimension(200, 25));
        panFil.add(lblFilename);
        panFil.add(fileField);
        // Capping the height at 30 keeps this row from stretching in the page-axis layout of the
        // main panel.
        panFil.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
    }

    /**
     * A new selection becomes currentFileFilter, which controls both the listed entries and the
     * extension getFileExtension appends in getFileFieldText.
     */
    private void createFilterBox(JPanel panFilter) {
        panFilter.setLayout(new BoxLayout(panFilter, BoxLayout.LINE_AXIS));
        JLabel lblFilter = new JLabel(LanguagePack.getTextResource().filter());
        lblFilter.setPreferredSize(new Dimension(200, 25));
        panFilter.add(lblFilter);

        cmbboxFileFilter = new JComboBox();
        panFilter.add(cmbboxFileFilter);
        panFilter.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));

        cmbboxFileFilter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cmb = (JComboBox) e.getSource();
                // The selection is cast to URFileFilter, so every item added through addFileFilter
                // must be one.
                currentFileFilter = (URFileFilter) cmb.getSelectedItem();
                rescanCurrentDirectory();
            }
        });
    }

    private void createTopPathMenu(JPanel panTop) {
        panTop.setLayout(new BoxLayout(panTop, BoxLayout.LINE_AXIS));
        panTop.add(new JLabel(LanguagePack.getTextResource().currentDirectory()));
        cmbParentDirs = new JComboBox();
        Dimension d = panTop.getSize();
        Dimension space = new Dimension(d.width - 103, d.height);
        cmbParentDirs.setPreferredSize(space);
        cmbParentDirs.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cmb = (JComboBox) e.getSource();
                // The items are File objects ordered from the top directory down. When nothing is
                // selected, the index is -1 and getItemAt returns null, hence the check.
                File dir = (File) cmb.getItemAt(cmb.getSelectedIndex());
                if (dir != null) {
                    // This listener does not rebuild the combo box, so deeper entries stay listed
                    // and the user can jump back down. It also runs when rescanPathList refills
                    // the box and selects the last entry.
                    setCurrentDirectory(dir);
                    rescanCurrentDirectory();
                }
            }
        });
        panTop.add(Box.createHorizontalStrut(10));
        panTop.add(cmbParentDirs);
    }

    /**
     * Method to see if a specified directory lies on a path which denotes the
     * topLevelDir passed to the constructor
     *
     * @param file Path to check for containment of this instance's path
     * @return true if the specified dir is "contained" by this URFileChooser's
     * top level directory, false otherwise
     */
    private boolean dirIsDescendentOfTopLevel(File file) {
        // The check compares getAbsolutePath strings. With top /p, both /p and /p/a pass, while
        // /p2 fails because it does not start with "/p/". A null argument throws.
        if (file == null) {
            throw new IllegalArgumentException();
        }
        String topPath = topDir.getAbsolutePath();
        String path = file.getAbsolutePath();
        return path.equals(topPath)
                || path.startsWith(topPath.endsWith(File.separator) ? topPath : topPath + File.separator);
    }

    /**
     * With null, goes to the top directory and clears the field. Otherwise goes to the file's
     * parent, or to the top directory if it has none, and shows the file's name.
     * setCurrentDirectory still clamps a parent outside the top directory.
     */
    private void setCurrentlySelectedFileAndDirectory(File file) {
        if (file == null) {
            setCurrentDirectory(topDir);
            fileField.setText("");
        } else {
            File directory = file.getParentFile();
            setCurrentDirectory(directory == null ? topDir : directory);
            fileField.setText(file.getName());
        }
        rescan();
    }

    /**
     * Set the current working directory internally
     *
     * @param directory Directory to use
     */
    public void setCurrentDirectory(File directory) {
        // Only an existing directory inside the top directory is accepted. A file, a missing path
        // or an outside path such as /tmp with top /p falls back to topDir. This only changes
        // state, so callers rescan afterwards.
        if (directory != null
                && directory.isDirectory()
                && dirIsDescendentOfTopLevel(directory)) {
            currentDir = directory;
        } else {
            currentDir = topDir;
        }
        // The previous selection no longer applies after a directory change, so delete and rename
        // are disabled.
        mnitDeleteFile.setEnabled(false);
        mnitRenameFile.setEnabled(false);
    }

    /**
     * Get the file which is selected from the JList
     *
     * @return {@link File} which has been created from the entry in the JList
     * or based on whatever is typed in the text field
     */
    public File getSelectedFile() throws IOException {
        // A highlighted directory is returned as is. A highlighted file is returned only when its
        // name equals the completed field text; otherwise the typed name wins. For example, with
        // a.urp highlighted, field "b" and filter extension urp, the result is currentDir/b.urp.
        Object tmp = theList.getSelectedValue();
        if (tmp instanceof File) {
            File currentlySelectedFile = (File) tmp;
            if (currentlySelectedFile.isFile()) {
                if (currentlySelectedFile.getName().equals(getFileFieldText())) {
                    return currentlySelectedFile;
                } else {
                    try {
                        File file = fileSystemView.createFileObject(currentDir, getFileFieldText());
                        return file;
                    } catch (Exception e) {
                        return null;
                    }
                }
            } else {
                return currentlySelectedFile;
            }
        } else {
            // With no list selection the result comes from the field alone, and blank or rejected
            // text gives null.
            String fileName = getFileFieldText();
            if (fileName.isEmpty()) {
                return null;
            }
            try {
                File file = fileSystemView.createFileObject(currentDir, fileName);
                return file;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Get the text from the file text field, returns "" if the name contains
     * illegal characters
     */
    private String getFileFieldText() {
        // An illegal name shows an error dialog and yields "". Blank text yields "". A name
        // without an extension gets the current filter's extension, so "prog" becomes "prog.urp"
        // under a urp filter while "prog.txt" stays as is. This needs currentFileFilter to be set.
        String fileName = fileField.getText();
        if (!FileUtils.allowedFileName(fileName)) {
            URDialogCreator.showErrorDialog(new ErrorMessage(LanguagePack.getTextResource().Error(),
                    HTML.convertToHtml(LanguagePack.getTextResource().illegalName() + ": " + fileName)));
            return "";
        } else if (StringUtils.isNullOrOnlyWhitespace(fileName)) {
            fileName = "";
        } else {
            if (FileUtils.getExtension(fileName) == null
                    && !currentFileFilter.getFileExtension().isEmpty()) {
                fileName += "." + currentFileFilter.getFileExtension();
            }
        }
        return fileName;
    }

    // ***************************************************
    // ******************* EVENTS ************************
    // ***************************************************
    protected void onCancel(ActionEvent e) {
        // Clears the result and records Cancel before navigating back, so the owner sees no file.
        finallySelectedFile.setFile(null);
        finallySelectedFile.setAction(FileContainer.Action.Cancel);
        theParentLoadPanel.navigateBack();
    }

    protected void onDeleteFile() {
        try {
            // Works on whatever getSelectedFile resolves, which may be a typed name rather than
            // the highlighted entry. A missing file is only logged.
            File fileToDelete = getSelectedFile();
            if (!fileToDelete.exists()) {
                Log.error("Trying to delete file: " + fileToDelete + " but it does not exist");
                return;
            }

            DialogReturnValue val = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmDeleteFile(HTML.convertToHtml(fileToDelete.getName())));
            if (DialogReturnValue.OK == val) {
                // Directories go through URFileUtils.deleteDirectory. On failure the not-empty
                // message is shown and the list is not rescanned.
                if (fileToDelete.isDirectory()) {
                    boolean success = URFileUtils.deleteDirectory(fileToDelete);
                    if (!success) {
                        URDialogCreator.showMessageDialog(LanguagePack.getTextResource().deleteFileError(),
                                LanguagePack.getTextResource().directoyIsNotEmpty(), LanguagePack.getTextResource().directoryIsNotEmptySuggestion());
                        return;
                    }
                } else {
                    fileToDelete.delete();
                }
                rescan();
            }
        } catch (Exception e) {
            // Any exception in the lookup, the dialog or the deletion ends up here, where it is
            // logged and a generic error is shown.
            Log.error("Failed to delete file", e);
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().fatalUnknownException(LanguagePack.getTextResource().deleteFileError()));
        }
    }

    protected void onMarkSelectedElement() {
        // Selecting a file copies its name into the field. Selecting a directory clears the field
        // in load mode, but in save mode the typed name is kept.
        File theFile = (File) theList.getSelectedValue();
        if (theFile != null) { // A file or directory was selected.
            if (theFile.isDirectory()) {
                if (!isSaveChooser) {
                    fileField.setText("");
                }
            } else {
                fileField.setText(theFile.getName());
            }
            // In minimal mode marking never enables delete or rename.
            if (!isMinimalLocked) {
                mnitDeleteFile.setEnabled(true);
                mnitRenameFile.setEnabled(true);
            }
        }
    }

    protected void onNavigateHome() {
        // Only the path list is rebuilt here. Its final setSelectedIndex fires the path combo
        // listener, which rescans the file list.
        setCurrentDirectory(topDir);
        rescanPathList();
    }

    protected void onNavigateParent() {
        // Does nothing at the top directory. For example, with items [/t, /t/a, /t/a/b] and index
        // 2 selected, it moves to /t/a and selects index 1, which fires the combo listener for
        // /t/a again.
        if (!currentDir.getAbsolutePath().equals(topDir.getAbsolutePath())) {
            File parentDir = currentDir.getParentFile();
            if (parentDir != null) {
                int oldIndex = cmbParentDirs.getSelectedIndex();
                setCurrentDirectory(parentDir);
                rescanCurrentDirectory();
                int newIndex = oldIndex - 1;
                if (newIndex >= 0) {
                    cmbParentDirs.setSelectedIndex(newIndex);
                }
            }
        }
    }

    protected void onOpenFileAction() {
        try {
            File selectedFile = getSelectedFile();
            // In save mode a name containing the unnamed placeholder is refused silently, and the
            // result is cleared.
            if (isSaveChooser && selectedFile.getName().contains(LanguagePack.getTextResource().placeholderUnnamed())) {
                finallySelectedFile.setFile(null);
                return;
            }
            // Existing directory: enter it unless in minimal mode. Existing file: save mode asks
            // to confirm the overwrite, while load mode accepts at once. Missing path: save mode
            // accepts it as a new file, while load mode shows a does-not-exist message.
            if (selectedFile.exists()) {
                if (selectedFile.isDirectory()) {
                    if (!isMinimalLocked) {
                        setCurrentDirectory(selectedFile);
                        rescan();
                    }
                } else { // selected file is a file
                    if (isSaveChooser) {
                        // Save mode
                        DialogReturnValue rv = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmOverwriteFile(selectedFile.getName()));
                        if (rv == DialogReturnValue.OK) {
                            finallySelectedFile.setFile(selectedFile);
                            theParentLoadPanel.navigateBack();
                        }
                    } else {
                        // Load mode
                        finallySelectedFile.setFile(selectedFile);
                        theParentLoadPanel.navigateBack();
                    }
                }
            } else { // Selected file does not exist
                if (isSaveChooser) {
                    // Save mode: OK
                    finallySelectedFile.setFile(selectedFile);
                    theParentLoadPanel.navigateBack();
                } else {
                    // Load mode: We will not let the user accept a non-existing file
                    String programName = ErrorMessageProvider.truncateFileNameIfNecessary(getSelectedFile().getName());
                    // The name is shortened by ErrorMessageProvider before it is put into the
                    // message.
                    URDialogCreator.showMessageDialog(LanguagePack.getTextResource().Open(), LanguagePack.getTextResource().fileDoesNotExist(HTML.convertToHtml(programName)), "");
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the lookup, is only logged, and the chooser stays
            // open.
            Log.error("", e);
        }
    }

    protected void onBackupToUsb() {
        // Copies the whole current directory, not the selection, to the location found by
        // URFileUtils. The menu item is enabled only when such a location was found at the last
        // rescan.
        File f = URFileUtils.findUsbDiskFile();
        if (f == null) {
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().usbDriveNotFound());
            return;
        }

        try {
            FileUtils.copyDir(currentDir, f);
        } catch (Exception ex) {
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().failuretoBackupToUsb(ex.toString()));
        }
    }

    private void bindTextPickers() {
        TextFieldUtils.PositionHolder ph = new TextFieldUtils.PositionHolder() {
            public int getPosition() {
                // Returns the screen y of the selected cell's bottom edge, used to place the
                // rename picker. For example, a cell at y=40 with height 20 gives list point
                // (x,60) converted to screen coordinates. With no selection getCellBounds returns
                // null, and the result is 0.
                int pickerPosition = 0;
                int index = theList.getSelectedIndex();
                Rectangle bounds = theList.getCellBounds(index, index);
                if (bounds != null) {
                    Point p = new Point(bounds.x, bounds.y + bounds.height);
                    SwingUtilities.convertPointToScreen(p, theList);
                    pickerPosition = (int) p.getY();
                }
                return pickerPosition;
            }
        };

        // The holder records the file to rename when its getText runs, and the listener later
        // renames that recorded file. The same no-message non-empty validator is shared with the
        // create-directory picker.
        RenameFileNameHolder renameFileNameHolder = new RenameFileNameHolder();
        ValidationStrategy cannotBeEmptyValidator = ValidationFactory.getCannotBeEmptyValidatorNoErrorMessage();
        TextFieldUtils.bindTextPickerAtPosition(mnitRenameFile, ph, renameFileNameHolder, new RenamePickerCompletedListener(renameFileNameHolder), cannotBeEmptyValidator);

        TextHolder tempFieldHolder = new TextHolder() {

            public String getText() {
                // Each read resets the buffer to the default new-directory name, so earlier input
                // is discarded.
                tempField.setText(LanguagePack.getTextResource().newDir());
                return tempField.getText();
            }

            public void setText(String text) {
                tempField.setText(text);
            }
        };

        CompletedListener directoryNameCompletedListener = new CompletedListener() {
            public void requestApply() {
                // Creates the directory named in tempField inside currentDir. An existing entry
                // with that name shows the rename error and nothing is created. The list is
                // rescanned in both cases.
                String name = tempField.getText();
                File newDirectory = fileSystemView.createFileObject(currentDir, name);
                if (newDirectory.exists()) {
                    URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().errorInDirectoryRename());
                } else {
                    newDirectory.mkdir();
                }
                rescanCurrentDirectory();
            }

            public void requestCancel() {
            }
        };

        TextFieldUtils.bindTextPicker(mnitCreateDirectory, tempFieldHolder, directoryNameCompletedListener, cannotBeEmptyValidator);
    }

    public final void rescanCurrentDirectory() {
        // Falls back to the top directory if currentDir has disappeared. The model is built on the
        // calling thread, then installed together with the button and menu states through
        // SwingUtil.invokeLater.
        testForDirectoryExistence();
        final URFileList filesAndDirectories = discoverFilesAndDirectories();
        SwingUtil.invokeLater(new Runnable() {

            public void run() {
                theList.setModel(filesAndDirectories);
                // This recomputes the parent button state on every scan: it is enabled exactly
                // when currentDir is not topDir.
                btnParent.setEnabled(!currentDir.getAbsolutePath().equals(topDir.getAbsolutePath()));
                mnitBackupToUsb.setEnabled(URFileUtils.findUsbDiskFile() != null);
                fileField.requestFocus();
            }
        });

    }

    /**
     * Lists currentDir with hidden files excluded. The filter applies to directories too, so a
     * filter that rejects directories hides them. Directories come first, then files, each group
     * sorted by File's natural path order. A missing directory gives an empty list.
     */
    private URFileList discoverFilesAndDirectories() {
        URFileList result = new URFileList();

        List<File> files = new ArrayList<File>();
        List<File> directories = new ArrayList<File>();
        if (currentDir.exists()) {
            for (File file : fileSystemView.getFiles(currentDir, true)) {
                if (currentFileFilter == null || currentFileFilter.accept(file)) {
                    if (file.isDirectory()) {
                        directories.add(file);
                    } else {
                        files.add(file);
                    }
                }
            }
            Collections.sort(files);
            Collections.sort(directories);
            result.addFiles(directories);
            result.addFiles(files);
            return result;
        } else {
            return result;
        }
    }

    private void testForDirectoryExistence() {
        // A directory deleted or renamed behind the chooser sends it back to the top directory.
        if (!currentDir.exists()) {
            setCurrentDirectory(topDir);
        }
    }

    /**
     * Rebuilds both the path combo box and the file list. Used after changes that may affect
     * either.
     */
    private void rescan() {
        rescanPathList();
        rescanCurrentDirectory();
    }

    /**
     * Walks up from currentDir, prepending each step, so the list runs from root to currentDir.
     * For example, top /h/p with current /h/p/a collects /, /h, /h/p, /h/p/a, and the filter keeps
     * only /h/p and /h/p/a.
     */
    private void rescanPathList() {
        List<File> paths = new ArrayList<File>();
        File cDir = currentDir;
        while (!fileSystemView.isRoot(cDir) && cDir != null) {
            paths.add(0, cDir);
            cDir = fileSystemView.getParentDirectory(cDir);
        }
        // The walk stops before adding the root, or at null, so the last value is added here. A
        // null is skipped by the filter below.
        paths.add(0, cDir);

        cmbParentDirs.removeAllItems();
        for (File dir : paths) {
            if (dir != null && dirIsDescendentOfTopLevel(dir)) {
                cmbParentDirs.addItem(dir);
            }
        }
        // Selects the deepest entry, which is currentDir. With an empty box this is -1, which
        // clears the selection.
        cmbParentDirs.setSelectedIndex(cmbParentDirs.getItemCount() - 1);
        fileField.requestFocus();
    }

    /**
     * Duplicates are detected by class, not by equals, so a second filter of an existing class
     * only selects the first one. A null argument selects entry 0, which requires at least one
     * filter to be present already.
     */
    public final void addFileFilter(FileFilter extraFilter) {
        boolean allreadyThere = false;
        if (extraFilter != null) {

            // Only add filter if not already in the list.
            for (int i = 0; i < cmbboxFileFilter.getItemCount(); i++) {
                if (cmbboxFileFilter.getItemAt(i).getClass() == extraFilter.getClass()) {
                    allreadyThere = true;
                    cmbboxFileFilter.setSelectedIndex(i);
                }
            }

            // Add a filter that is not there yet.
            if (!allreadyThere) {
                cmbboxFileFilter.addItem(extraFilter);
                cmbboxFileFilter.setSelectedIndex(cmbboxFileFilter.getItemCount() - 1);
            }
        } else {
            cmbboxFileFilter.setSelectedIndex(0);
        }
        rescanCurrentDirectory();
    }

    /**
     * An empty index array clears the list selection. The file field is left unchanged.
     */
    protected void unMarkElements() {
        int[] ids = {};
        theList.setSelectedIndices(ids);
        mnitDeleteFile.setEnabled(false);
        mnitRenameFile.setEnabled(false);
    }

    /**
     * Adopts the caller's container as the result holder. A null container or a placeholder name
     * clears the field; a placeholder name also clears the stored file. Otherwise the chooser
     * moves to the file's directory and shows its name.
     */
    public void setFileContainer(FileContainer fc) {
        finallySelectedFile = fc;
        if (fc == null) {
            fileField.setText("");
        } else if (fc.getName().contains(LanguagePack.getTextResource().placeholderUnnamed())) {
            finallySelectedFile.setFile(null);
            fileField.setText("");
        } else {
            setCurrentlySelectedFileAndDirectory(fc.getFile());
        }
    }

    private void initComponents() {
        setPreferredSize(new Dimension(640, 480));
        theList = new JList<File>();
        theList.setBackground(Color.white);
        theList.setCellRenderer(new FileElementRenderer(this));
        // With vertical wrap and a visible row count of -1, the list fills a column top to bottom
        // and then wraps into new columns, using as many rows as the height allows.
        theList.setLayoutOrientation(JList.VERTICAL_WRAP);
        theList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        theList.setVisibleRowCount(-1);
        theList.setName(FILE_LIST);
        setLayout(new BorderLayout());
        JScrollPane jsp = new javax.swing.JScrollPane(theList);

        // Add this listener to the list to make it scrollable with finger
        new URFingerDragScrollMouseListener(theList);

        jsp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        theList.addMouseListener(new LongPressListener() {

            // A short press on a directory enters it. A short press on anything else only marks
            // it.
            public void onShortPress() {
                File theFile = (File) theList.getSelectedValue();
                if (theFile != null && theFile.isDirectory()) {
                    setCurrentDirectory(theFile);
                    rescan();
                } else {
                    onMarkSelectedElement();
                }
            }

            // A long press marks the element, directories included, which is how a directory
            // becomes the target of delete or rename.
            public void onLongPress() {
                onMarkSelectedElement();
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    onOpenFileAction();
                }
            }
        });

        JPanel panTop = new JPanel();
        // Built before the top bar. bindTextPickers, which this calls, binds pickers to the menu
        // items it creates.
        createActionPopupMenu();
        panTop.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
        createTopPathMenu(panTop);
        panTop.add(Box.createHorizontalStrut(10));
        createActionButtons(panTop);

        JPanel panFil = new JPanel();
        panFil.setLayout(new BoxLayout(panFil, BoxLayout.LINE_AXIS));
        createFileField(panFil);

        JPanel panFilter = new JPanel();
        createFilterBox(panFilter);

        JPanel panMainFileView = new JPanel();
        panMainFileView.setLayout(new BoxLayout(panMainFileView, BoxLayout.PAGE_AXIS));
        panMainFileView.add(panTop);
        panMainFileView.add(Box.createVerticalStrut(10));
        panMainFileView.add(jsp);
        panMainFileView.add(Box.createVerticalStrut(10));
        panMainFileView.add(panFil);
        panMainFileView.add(Box.createVerticalStrut(10));
        panMainFileView.add(panFilter);
        panMainFileView.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        add(panMainFileView, BorderLayout.CENTER);

        // Add Open and Cancel buttons
        JPanel butBox = new JPanel();
        butBox.setLayout(new BoxLayout(butBox, BoxLayout.LINE_AXIS));
        butBox.add(Box.createHorizontalGlue());
        if (isSaveChooser) {
            btnOpen = new JButton(LanguagePack.getTextResource().Save());
            btnOpen.setName(SAVE_FILE);
        } else {
            btnOpen = new JButton(LanguagePack.getTextResource().Open());
            btnOpen.setName(OPEN_FILE);
        }
        btnOpen.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                // The action runs on press, not on release, so the model's pressed state is
                // cleared first.
                btnOpen.getModel().setPressed(false);
                onOpenFileAction();
            }
        });
        butBox.add(btnOpen);
        butBox.add(Box.createHorizontalStrut(10));
        btnCancel = new JButton(LanguagePack.getTextResource().Cancel());
        btnCancel.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                onCancel(null);
            }
        });
        btnCancel.setName(CANCEL);
        butBox.add(btnCancel);
        add(butBox, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Validator for the file name picker. It uses the same FileUtils.allowedFileName rule as
     * getFileFieldText and reports the rejected text after the illegal-name label.
     */
    private class IsValidFileStrategy implements ValidationStrategy {

        public boolean isValid(String uncheckedString) {
            return FileUtils.allowedFileName(uncheckedString);
        }

        public String getErrorMessage(String uncheckedString) {
            return LanguagePack.getTextResource().illegalName() + ": " + uncheckedString;
        }
    }

    private class RenamePickerCompletedListener implements CompletedListener {

        private final RenameFileNameHolder renameFileNameHolder;

        public RenamePickerCompletedListener(RenameFileNameHolder renameFileNameHolder) {
            this.renameFileNameHolder = renameFileNameHolder;
        }

        /**
         * The source is the file recorded by RenameFileNameHolder when the picker opened, and the
         * new name is what the user left in tempField. On success the list is rebuilt and the
         * selection and field are cleared. Exceptions are only logged.
         */
        public void requestApply() {
            try {
                File source = renameFileNameHolder.getSelectedFileToRename();
                String destinationName = tempField.getText();
                if (tryRename(source, destinationName))
                    updateUIFields();
            } catch (Exception e) {
                Log.error("Could not rename file: " + e);
            }
        }

        private boolean tryRename(File source, String destinationName) {
            boolean isRenamed = false;
            // An unchanged name counts as not renamed, so the UI is not refreshed. The destination
            // is always resolved in currentDir.
            if (!destinationName.equals(source.getName())) {
                File destinationFile = new File(currentDir, destinationName);
                isRenamed = rename(source, destinationFile);
            }
            return isRenamed;
        }

        private boolean rename(File source, File destinationFile) {
            boolean isRenamed;
            // Only an existing directory takes the directory path. Everything else, including a
            // missing source, goes through renameFile.
            if (source.exists() && source.isDirectory()) {
                isRenamed = renameDirectory(source, destinationFile);
            } else {
                isRenamed = renameFile(source, destinationFile);
            }
            return isRenamed;
        }

        private boolean renameDirectory(File sourceDirectory, File destinationDirectory) {
            boolean isRenamed;
            if (destinationDirectory.exists()) {
                URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().errorInDirectoryRename());
                isRenamed = false;
            } else {
                // Success is judged by whether the destination exists afterwards, not by
                // renameTo's return value.
                sourceDirectory.renameTo(destinationDirectory);
                isRenamed = destinationDirectory.exists();
            }
            return isRenamed;
        }

        private boolean renameFile(File sourceFile, File destinationFile) {
            boolean isRenamed;
            InstallationFileStrategy installationStrategy = new InstallationFileStrategy();
            // For an .installation source the suffix is forced onto the destination before the
            // clash check. Renaming a.installation to "b" therefore checks and creates
            // b.installation.
            if (installationStrategy.isSupported(sourceFile.getName())) {
                destinationFile = installationStrategy.ensureInstallationExtension(destinationFile);
            }
            if (destinationFile.exists()) {
                URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().errorInFileRename());
                isRenamed = false;
            } else {
                renameFileByStrategy(sourceFile, destinationFile);
                isRenamed = destinationFile.exists();
            }
            return isRenamed;
        }

        private void renameFileByStrategy(File sourceFile, File destinationFile) {
            // The first strategy whose isSupported accepts the name performs the rename. Because
            // DefaultFileStrategy accepts every name, exactly one strategy runs.
            for (FileStrategy fileStrategy : manipulateFileStrategies) {
                if (fileStrategy.isSupported(sourceFile.getName())) {
                    fileStrategy.renameFile(sourceFile, destinationFile);
                    break;
                }
            }
        }

        public void requestCancel() {
        }

    }

    private class RenameFileNameHolder implements TextHolder {

        private File sourceFile;

        public File getSelectedFileToRename() {
            return this.sourceFile;
        }

        /**
         * Called when the rename picker opens. It records the current selection as the rename
         * source and seeds the buffer with its name, or with an empty string if the file is
         * missing or cannot be resolved.
         */
        public String getText() {
            this.sourceFile = null;
            try {
                this.sourceFile = getSelectedFile();
            } catch (IOException e) {
                Log.error("Could not get selected file for rename: " + e);
            }

            if (sourceFile != null && sourceFile.exists()) {
                tempField.setText(sourceFile.getName());
            } else {
                tempField.setText("");
            }
            return tempField.getText();
        }

        public void setText(String text) {
            tempField.setText(text);
        }

    }

    /**
     * Runs after a successful rename: rebuilds both views, drops the now-stale selection and
     * empties the file field.
     */
    private void updateUIFields() {
        rescan();
        unMarkElements();
        fileField.setText("");
    }

    /**
     * isSupported receives only the bare file name, not the path.
     */
    private interface FileStrategy {

        boolean isSupported(String fileName);

        void renameFile(File sourceFile, File destinationFile);
    }

    private static class InstallationFileStrategy implements FileStrategy {

        public boolean isSupported(String fileName) {
            return fileName.endsWith(".installation");
        }

        public void renameFile(File sourceFile, File destinationFile) {
            // Renames the main file, then renames the sibling whose path has the trailing
            // "installation" replaced with "variables". For example, /p/a.installation to
            // /p/b.installation also moves /p/a.variables to /p/b.variables, but only if that file
            // exists.
            destinationFile = ensureInstallationExtension(destinationFile);
            sourceFile.renameTo(destinationFile);
            File variablesSourceFile = new File(sourceFile.getAbsolutePath().replaceAll("installation$", "variables"));
            File variablesDestinationFile = new File(destinationFile.getAbsolutePath().replaceAll("installation$", "variables"));
            if (variablesSourceFile.exists()) {
                variablesSourceFile.renameTo(variablesDestinationFile);
            }
        }

        private File ensureInstallationExtension(File destinationFile) {
            // Appends the suffix only when it is missing, so "b" becomes "b.installation" and
            // "b.installation" stays unchanged.
            if (!destinationFile.getAbsolutePath().endsWith(".installation")) {
                destinationFile = new File(destinationFile.getAbsolutePath() + ".installation");
            }
            return destinationFile;
        }
    }

    /**
     * Fallback that accepts any name and performs a plain renameTo with no companion files.
     */
    private static class DefaultFileStrategy implements FileStrategy {

        public boolean isSupported(String fileName) {
            return true;
        }

        public void renameFile(File sourceFile, File destinationFile) {
            sourceFile.renameTo(destinationFile);
        }
    }
}
