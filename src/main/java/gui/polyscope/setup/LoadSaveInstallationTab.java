/*
 * Setup tab where the user saves the current robot installation, saves it under a new file name,
 * loads another installation or creates a default one. The tab listens for installation events:
 * any modification enables Save and marks unsaved changes, and a save or load clears both.
 * Entering the tab finishes any pending Save As, checks the installation for errors and vetoes
 * robot-mode change messages. Leaving the tab cancels that veto unless a load, a Save As or an
 * installation-loaded event has set a flag to keep it. Save As hands a shared FileContainer to a
 * file-chooser card and reads the chosen file back on the next entry.
 */
package gui.polyscope.setup;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener.VetoType;
import com.ur.resources.ImageResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;

import gui.flippable.InstallationLoadingCardPanel;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.SaveRobotEnvironmentCardPanel;
import gui.polyscope.setup.treenodes.SetupLoadSaveInstallationTreeNode;
import gui.program.InstallationVariable;
import gui.program.InstallationVariableValueChangedListener;
import gui.tools.ConfirmationMessage;
import gui.tools.ConfirmationMessageProvider;
import gui.tools.Errorable;
import gui.tools.Errorable.Status;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Setup tab for saving the current installation, saving it under a new name, loading another one
 * or creating a default one. A separate "unsaved changes" flag, set together with enabling the Save
 * button, is checked before a load or create.
 */
public class LoadSaveInstallationTab extends InstallationLoadingCardPanel {
    
    private static final int MAX_NUMBER_OF_INSTALLATIONS = 9999;
    /**
     * Passed as the isLoad argument of isOkToLoadOrCreateRobotInstallation, so false picks the "on
     * create" confirmation text.
     */
    private static final boolean CREATE_INSTALLATION = false;
    private static final boolean LOAD_INSTALLATION = true;
    /**
     * Fixed height in pixels of the error label in the layout, so the row keeps its size whether
     * the label is empty or shows an error.
     */
    private static final int ERROR_MESSAGE_HEIGHT = 35;
    /**
     * Component name given to the New button, so the button can be found by name.
     */
    public static final String NEW_INSTALLATION = "NewInstallation";

    private final RobotInstallationLookupService lookupService;
    private final InstallationTreeSelector installationTreeSelector;
    /**
     * Set by Save As and passed to the file-chooser card; non-null means a Save As may still be
     * pending, and update() clears it once a file has been handled.
     */
    private FileContainer saveInstallationFileContainer;
    /**
     * Must be set through setInstallationErrorable before the tab is first entered, because
     * enter() reads its status without a null check.
     */
    private Errorable installationErrorable;
    /**
     * Set by the installation-loaded event; while true, exit() does not cancel the robot-mode
     * veto.
     */
    private boolean installationLoaded;
    /**
     * Set by Load, Save As and the installation-loaded event so that leaving the tab keeps the
     * veto; enter() clears it again.
     */
    private boolean ignoreCancelVetoWhenExiting;
    /**
     * Checked before a load or create to decide whether to ask for confirmation; set with Save
     * enabled and cleared on a save or load event.
     */
    private boolean hasUnsavedChanges;
    private JPanel centerPanel;
    private JLabel errorMessageForSave;
    private JLabel explanationLabel;
    private JTextField installationNameTextField;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton loadButton;
    private JButton newButton;
    private JPanel northPanel;
    private JButton saveAsButton;
    private JButton saveButton;
    private JLabel titleLabel;

    @Inject
    LoadSaveInstallationTab(RobotInstallationLookupService lookupService, URFontFactory fontFactory, InstallationTreeSelector installationTreeSelector) {
        // The lookup service is passed to the superclass and also kept here, because every action
        // reads the current installation from it.
        super(lookupService);
        this.lookupService = lookupService;
        this.installationTreeSelector = installationTreeSelector;
        // initComponents must run first: the title setup reads northPanel and finalizeComponents
        // replaces the placeholder texts it sets.
        initComponents();
        assignHelpIds();
        configureTitle(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM), northPanel);
        finalizeComponents();
        // No changes exist yet, so Save starts disabled; hasUnsavedChanges is already false by
        // default.
        saveButton.setEnabled(false);

        // Registered with this tab as owner; these handlers are what keep saveButton and
        // hasUnsavedChanges in step with the installation.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener() {
            @Override
            public void installationModified() {
                Log.trace("Modified installation " + lookupService.getInstallation());
                enableSaveButton();
            }

            @Override
            public void installationSaved() {
                Log.trace("Saving installation " + lookupService.getInstallation());
                saveButton.setEnabled(false);
                hasUnsavedChanges = false;
            }

            @Override
            public void installationLoaded(final IRobotInstallation installation) {
                Log.trace("Loaded installation " + lookupService.getInstallation());
                saveButton.setEnabled(false);
                hasUnsavedChanges = false;
                // A freshly loaded installation keeps the veto on the next exit, and its file name
                // is shown at once.
                ignoreCancelVetoWhenExiting = true;
                installationLoaded = true;
                updateInstallationFilename();
            }
        });

        // A change to any installation variable counts as an unsaved modification, the same as
        // installationModified.
        EventNotificationService.register(this, InstallationVariableValueChangedListener.class, new InstallationVariableValueChangedListener() {
            @Override
            public void valueChanged(InstallationVariable iv, String oldValue, String newValue) {
                Log.trace("Modified installation variable value " + lookupService.getInstallation());
                enableSaveButton();
            }
        });
    }

    /**
     * Marks unsaved changes and enables Save together; the name field is refreshed only while the
     * tab is visible, since enter() refreshes it through update() anyway.
     */
    private void enableSaveButton() {
        saveButton.setEnabled(true);
        hasUnsavedChanges = true;
        if (this.isShowing()){
            updateInstallationFilename();
        }
    }

    /**
     * Sets the Errorable that reports whether the current installation is invalid.
     * @param installationErrorable The Errorable whose status is checked when this tab is entered
     */
    public void setInstallationErrorable(Errorable installationErrorable) {
        this.installationErrorable = installationErrorable;
    }
    
    /**
     * Replaces the placeholder texts set in initComponents ("Save As...", "<EXPLANATION>",
     * "<New>") with localized ones, so it must run after initComponents.
     */
    private void finalizeComponents() {
        saveAsButton.setText(LanguagePack.getTextResource().saveAs() + "...");
        titleLabel.setText(LanguagePack.getTextResource().installationLoadSaveTitle());
        explanationLabel.setText(LanguagePack.getTextResource().installationLoadSaveExplanation());
        newButton.setText(LanguagePack.getTextResource().createNew());
    }
    
    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:installation_loadsave");
    }

    /**
     * Order matters: update() may finish a pending Save As and show the new file name before the
     * error check adjusts the buttons, and the veto is raised before the ignore flag is reset for
     * this visit.
     */
    @Override
    public void enter(Object data) {
        super.enter(data);
        update();
        checkIfInstallationIsInvalid();
        
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener l) {
                l.veto(LoadSaveInstallationTab.class, VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });
        ignoreCancelVetoWhenExiting = false;
    }

    @Override
    public Object exit() {
        // The veto is cancelled only when the tab is left without a load and without a flag set by
        // Load, Save As or a loaded event; for example, after Save As sets the flag, switching to
        // the file-chooser card keeps the veto.
        if (!installationLoaded && !ignoreCancelVetoWhenExiting) {
            EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
                @Override
                public void notify(VetoListener l) {
                    // Runs once per registered listener, just before that listener's veto is
                    // cancelled; with no listeners it does not run.
                    informVetoCancelled();
                    l.cancelVeto(LoadSaveInstallationTab.class, VetoType.ROBOTMODE_CHANGE_MESSAGES);
                }
            });
        }
        return super.exit();
    }
    
    /**
     * Clears the loaded flag, so a later exit() cancels the veto again unless another flag is set.
     */
    public void informVetoCancelled() {
        installationLoaded = false;
    }
    
    public void saveInstallation() {
        trySaveInstallation();
    }

    /**
     * Returns true only if no unsaved changes remain after save(). If there were none to begin
     * with, the result is true; if the saved event cleared the flag during save(), it is also
     * true.
     */
    private boolean trySaveInstallation() {
        try {
            lookupService.getInstallation().save();
            // A write that fails is reported by save itself, which then sends no saved event, so
            // the unsaved changes flag stays set.
            return !hasUnsavedChanges;
        } catch (Exception e) {
            // Any exception from save() is shown as an error dialog and reported as failure, so
            // callers such as update() can roll back the file name.
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().fatalUnknownException(
                    LanguagePack.getTextResource().failedToSaveInstallation()));
            return false;
        }
    }
    
    /**
     * Save As is enabled first on every entry, then both save buttons are disabled if the
     * installation reports an error; in the no-error case Save keeps whatever state the events
     * left it in.
     */
    private void checkIfInstallationIsInvalid() {
        saveAsButton.setEnabled(true);
        if (installationErrorable.getStatus() == Status.Error) {
            saveButton.setEnabled(false);
            saveAsButton.setEnabled(false);
            errorMessageForSave.setText(HTML.html(LanguagePack.getTextResource().errorsInSafetySetup()));
            errorMessageForSave.setIcon(ImageResource.formError());
        } else {
            errorMessageForSave.setText("");
            errorMessageForSave.setIcon(null);
        }
    }
    
    /**
     * Updates this panel
     */
    public void update() {
        try {
            // Both null checks are needed: the container exists only after Save As, and its file
            // may be null when the card returns without one.
            if (saveInstallationFileContainer != null) {
                if (saveInstallationFileContainer.getFile() != null) {
                    final File f = saveInstallationFileContainer.getFile();
                    // An invalid name is reported, the container is dropped and the method returns
                    // early, so the name field is not refreshed on this path.
                    if (!URFileUtils.isFilenameValid(f)) {
                    	Log.error("Could not save installation file: \"" + f.getPath());
                    	URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveInstallationFile(f.getPath()));
                    	saveInstallationFileContainer = null;
                    	return;
                    }
                    final RobotInstallation installation = lookupService.getInstallation();
                    // The old location is built from the installation's directory and file name
                    // before it is changed, so a failed save can restore it.
                    final File previousFile = new File(installation.getDirectory(), installation.getFileName());
                    installation.setFileName(f);
                    // Only a successful save under the new name leads to the question about using
                    // it in the current program; otherwise the previous file name is put back.
                    if (trySaveInstallation()) {
                        askToUseInstallationInCurrentProgram();
                    } else {
                        installation.setFileName(previousFile);
                    }
                    // Cleared after a save attempt, whether it succeeded or not, so the same file
                    // is not saved again on the next entry.
                    saveInstallationFileContainer = null;
                }
            }
            // Runs on every successful pass, so the text field always reflects the installation's
            // current file name after entering the tab.
            updateInstallationFilename();
        } catch (Exception e) {
            Log.error("update in LoadSaveInstallationTab", e);
        }
    }
    
    /**
     * Shows the installation's location relative to the program path, built from its directory and
     * file name; the field itself is read-only.
     */
    private void updateInstallationFilename() {
    	RobotInstallation installation = lookupService.getInstallation();
        installationNameTextField.setText(URFileUtils.getRelativeToProgramPath(installation.getDirectory(), installation.getFileName()));
    }

    /**
     * Save button path: saves under the current file name, then asks whether to use the
     * installation in the current program.
     */
    private void saveRobotInstallation() {
        saveInstallation();
        askToUseInstallationInCurrentProgram();
    }

    private void initComponents() {

        northPanel = new JPanel();
        titleLabel = new JLabel();
        explanationLabel = new JLabel();
        centerPanel = new JPanel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        installationNameTextField = new JTextField();
        saveButton = new JButton();
        saveAsButton = new JButton();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        loadButton = new JButton();
        newButton = new JButton();
        // The name is set here, before the button is added to any panel.
        newButton.setName(NEW_INSTALLATION);
        errorMessageForSave = new JLabel();
        jPanel2 = new JPanel();

        setLayout(new BorderLayout());

        northPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        northPanel.setLayout(new BorderLayout());

        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(LanguagePack.getTextResource().installationLoadSaveTitle());
        northPanel.add(titleLabel, BorderLayout.NORTH);

        explanationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        explanationLabel.setText("<EXPLANATION>");
        northPanel.add(explanationLabel, BorderLayout.SOUTH);

        add(northPanel, BorderLayout.NORTH);

        // Three equal rows: the save section, the load/new section and an empty spacer panel.
        centerPanel.setLayout(new GridLayout(3, 1));

        jPanel1.setPreferredSize(new Dimension(483, 250));
        
        jLabel2.setText(LanguagePack.getTextResource().saveTheCurrentInstallation());

        installationNameTextField.setEditable(false);
        installationNameTextField.setMinimumSize(new Dimension(120, 27));
        installationNameTextField.setPreferredSize(new Dimension(180, 28));
        // Matches the panel background so the read-only field reads as a label.
        installationNameTextField.setBackground(this.getBackground());

        saveButton.setText(LanguagePack.getTextResource().Save());
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        saveAsButton.setText("Save As...");
        saveAsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveAsButtonActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(saveButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(saveAsButton))
                        .addComponent(installationNameTextField, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(182, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(25, 25, 25)
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(installationNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(saveButton)
                        .addComponent(saveAsButton))
                    .addContainerGap(75, Short.MAX_VALUE))
        );
        
        centerPanel.add(jPanel1);
        
        jPanel3.setPreferredSize(new Dimension(483, 76));

        jLabel3.setText(LanguagePack.getTextResource().loadADifferentInstallationFile());
        jLabel3.setPreferredSize(new Dimension(300, 17));

        loadButton.setText(LanguagePack.getTextResource().Load());
        loadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        newButton.setText("<New>");
        newButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addComponent(loadButton)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(newButton)))
                            .addGap(0, 159, Short.MAX_VALUE))
                        .addComponent(errorMessageForSave, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(loadButton)
                        .addComponent(newButton))
                    .addGap(18, 18, 18)
                    .addComponent(errorMessageForSave, GroupLayout.PREFERRED_SIZE, ERROR_MESSAGE_HEIGHT, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(73, Short.MAX_VALUE))
        );
        
        centerPanel.add(jPanel3);
        
        // jPanel2 holds no components; its gaps only take up the third grid row.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 483, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 192, Short.MAX_VALUE)
        );
        
        centerPanel.add(jPanel2);
        
        add(centerPanel, BorderLayout.CENTER);
    }
    
    /**
     * Load proceeds only when there are no unsaved changes or the user confirms discarding them.
     */
    private void loadButtonActionPerformed(ActionEvent evt) {
        if(isOkToLoadOrCreateRobotInstallation(LOAD_INSTALLATION)) {
            // Set before the load starts so that leaving this tab for the load flow does not
            // cancel the robot-mode veto.
            ignoreCancelVetoWhenExiting = true;
            performLoadRobotInstallation();
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        saveRobotInstallation();
    }

    /**
     * A fresh container is created on each press, so a file chosen in an earlier Save As is never
     * reused.
     */
    private void saveAsButtonActionPerformed(ActionEvent evt) {
        saveInstallationFileContainer = new FileContainer();
        ignoreCancelVetoWhenExiting = true;
        // Seeds the chooser with the current file name only, without its directory.
        saveInstallationFileContainer.setFile(new File(lookupService.getInstallation().getFileName()));
        // The chooser card fills the shared container; the file is read and saved by update() when
        // this tab is entered again.
        stackCurrentCardAndSwitchTo(SaveRobotEnvironmentCardPanel.class, saveInstallationFileContainer);
    }
    
    /**
     * New proceeds only when there are no unsaved changes or the user confirms the "on create"
     * message.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        if (isOkToLoadOrCreateRobotInstallation(CREATE_INSTALLATION)) {
            // The robot is stopped first if its brakes are released, before the installation is
            // replaced.
            ControllerSocket.stopRobotIfBrakeReleased(LoadSaveInstallationTab.class);
            // The new default installation is named using the program directory, the base name
            // "default" and the extension ".installation".
            lookupService.createDefaultInstallation(FileUtils.getNextAvailableFileName(
                    Settings.getProgramDir(), "default", ".installation"));
            // Re-selects this tab's tree node after the installation is replaced, then asks
            // whether to use the new installation in the current program.
            installationTreeSelector.selectTreeNode(SetupLoadSaveInstallationTreeNode.class);
            askToUseInstallationInCurrentProgram();
        }
    }
    
    /**
     * With no unsaved changes it returns true without a dialog; otherwise only an OK answer lets
     * the action go on, and any other answer returns false.
     */
    private boolean isOkToLoadOrCreateRobotInstallation(boolean isLoad) {
        ConfirmationMessageProvider confirmationMessage = LanguagePack.getConfirmationMessages();
        final ConfirmationMessage message = isLoad ? confirmationMessage.confirmUnsavedInstallationChangesOnLoad()
                : confirmationMessage.confirmUnsavedInstallationChangesOnCreate();
                
        if (hasUnsavedChanges && URDialogCreator.confirmMessageDialog(message) != DialogReturnValue.OK) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns the fully qualified class name instead of the default identity string.
     */
    @Override
    public String toString() {
        return LoadSaveInstallationTab.class.getName();
    }
}
