/*
 * Provides the command panel that edits one subprogram node: renaming it, loading it from a
 * program file, saving it to one, clearing it, and toggling tree visibility, disk synchronization
 * and execution tracking. The load and save handlers only store a FileContainer and switch to a
 * file-chooser card. The load or save itself happens on the next updateCard, whose body reads the
 * pending containers and then resets them to null. updateCard passes that body through
 * ProgramUndoRedoAspect, so a whole refresh is handled as one compound program change. The
 * updating flag is raised while the body copies node state into the widgets, so item listeners
 * fired by setSelected do not write back to the node.
 */
package gui.commandpanels;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.swing.TextProvider;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.polyscope.program.filechooser.AdvancedLoadProgramCardPanel;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.SaveProgramCardPanel;
import gui.polyscope.program.filechooser.UrpProgramFileFilter;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.inject.Inject;
import javax.swing.JButton;

import org.apache.commons.io.FilenameUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubProgramCard extends CommandPanel<SubProgramNode> {

  /**
   * Set as the rename button's Swing component name in the constructor.
   */
  public static final String RENAME_SUBPROGRAM = "GeomCardRenameSubprogram";

  /**
   * Checks rename input, tells whether a loaded file's base name is already taken, and is used to
   * deregister and re-register names when the subprogram is cleared.
   */
  private final NamingService namingService;
  /**
   * Collapses or expands the tree path to the node so the tree matches the node's keep-hidden
   * flag.
   */
  private final ControlProgramTreeStructure controlProgramTreeStructure;

  /**
   * Set by setFileForSubProgramNode before the load chooser is shown; updateCardBody reads its
   * file and then resets it to null on every run.
   */
  private FileContainer loadFileContainer;
  /**
   * Set by the save button before the save card is shown; updateCardBody resets it to null only
   * when it was set.
   */
  private FileContainer saveFileContainer;
  /**
   * True while updateCardBody writes node values into the widgets; the item listeners check it so
   * programmatic setSelected calls do not change the node.
   */
  private boolean updating = false;

  /**
   * Creates new form SubProgramCard
   */
  @Inject
  SubProgramCard(NamingService nameServer, ControlProgramTreeStructure controlProgramTreeStructure) {
    // Gives CommandPanel the node type; the inherited node field holds the subprogram that this
    // card edits.
    super(SubProgramNode.class);
    this.namingService = nameServer;
    this.controlProgramTreeStructure = controlProgramTreeStructure;
    // The widgets must exist before the rename button can be named and bound below.
    initComponents();
    assignHelpIds();

    renameButton.setName(RENAME_SUBPROGRAM);
    TextHolder textHolder = createTextHolder();
    ValidationStrategy validator = createValidator(nameServer);
    // The rename button reads and writes the node name through the holder, and the validator
    // checks the entered text.
    TextFieldUtils.bindTextPicker(renameButton, textHolder, validator);

  }

  private ValidationStrategy createValidator(NamingService nameServer) {
    TextProvider textProvider = createTextProvider();
    // Uses the variable-name rules for SubProgramNode together with the naming service; the text
    // provider supplies the node's current name to the validator.
    ValidationStrategy validator = NameValidationFactory.getVariableNameValidator(textProvider, nameServer, SubProgramNode.class);
    return validator;
  }

  private TextHolder createTextHolder() {
    return new TextHolder() {

      @Override
      public String getText() {
        // Reads the node field each time it is called, so the holder follows the field if the card
        // is given a different node.
        return node.getName();
      }

      @Override
      public void setText(String text) {
        node.setName(text);
        // Refreshes the title and the name field from the new name right after it is set.
        updateCard();
      }
    };
  }

  private TextProvider createTextProvider() {
    return new TextProvider() {

      @Override
      public String getText() {
        // Like the holder, this reads the node field each time it is called, not at construction.
        return node.getName();
      }
    };

  }

  private void assignHelpIds() {
    HelpLoader.assignHelpId(this, "gui:command_subprog");
  }

  @Override
  @CompoundProgramChange
  protected void updateCard() {
    // runs the card update through the undo/redo aspect as one compound program change
    try {
      // Builds this call's join point from the static part created in the static initializer; both
      // this and target are the card.
      JoinPoint joinPoint = Factory.makeJP(updateCardJoinPoint, this, this);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // The slot order is fixed: 0 is the card and 1 is the join point, which is what
      // SubProgramCard$AjcClosure1.run reads.
      Object[] closureState = new Object[2];
      closureState[0] = this;
      closureState[1] = joinPoint;
      // The around advice decides when to run the closure, and the closure calls updateCardBody.
      aspect.aroundAnnotatedMethod(new SubProgramCard$AjcClosure1(closureState)
              .linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Rethrows any Throwable unchanged, checked ones included, without wrapping it.
      throw rethrow(throwable);
    }
  }

  private void triggerMousePressedEvent(JButton btn) {
    // Creates a press at (100,100) with a click count of 1 and hands it straight to every mouse
    // listener on the button, bypassing the event queue; it is used after a name clash so the
    // rename button reacts as if the user had pressed it.
    MouseEvent mp = new MouseEvent(btn, 0, 0, 0, 100, 100, 1, false);
    for (MouseListener l : btn.getMouseListeners()) {
      l.mousePressed(mp);
    }
  }

  private boolean isFileAlreadyLoaded(File file) {
    // Looks only at the direct children of the program root; nested subprograms and nodes without
    // a file never match. Paths are compared as absolute path strings, so a relative path and an
    // absolute path to the same location match.
    for (int i = 0; i < node.getProgramRootNode().getChildCount(); i++) {
      if (node.getProgramRootNode().getChildAt(i) instanceof SubProgramNode) {
        SubProgramNode rootsSpn = (SubProgramNode) node.getProgramRootNode().getChildAt(i);
        if (rootsSpn.getFile() != null) {
          if (rootsSpn.getFile().getAbsolutePath().equals(file.getAbsolutePath())) {
            return true;
          }
        }
      }
    }
    return false;

  }

  private void load(File file) {
    // Loads only when the file passes the program file filter. node.loadFile takes no argument, so
    // the caller must set the file on the node first.
    if (isProgramFile(file)) {
      node.loadFile();
    }
  }

  private boolean isProgramFile(File file) {
    UrpProgramFileFilter fileFilter = new UrpProgramFileFilter();
    return fileFilter.accept(file);
  }

  private void handleSelectFileEvent() {
    if (!node.isEmpty()) {
      // Asks for confirmation only when the subprogram already has content; on cancel nothing
      // changes, otherwise the load chooser opens.
      DialogReturnValue result = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmLoadSubProgram(node.getName()));
      if (result == DialogReturnValue.CANCEL) {
        return;
      }
    }
    setFileForSubProgramNode(node);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed"
  // desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Creates every widget first and then configures and nests them: the title and rename button
    // at the top, the explanation and file row in the centre, and the buttons and checkboxes in a
    // vertical box at the bottom.
    subProgramNameTextField = new javax.swing.JTextField();
    topPanel = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    renameButton = new javax.swing.JButton();
    titleLabel = new javax.swing.JLabel();
    jPanel12 = new javax.swing.JPanel();
    bottomPanel = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    saveSubProgramAsButton = new javax.swing.JButton();
    clearSubProgramButton = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    keepSynchronizedCheckBox = new javax.swing.JCheckBox();
    jPanel7 = new javax.swing.JPanel();
    showSubtreeCheckBox = new javax.swing.JCheckBox();
    jPanel1 = new javax.swing.JPanel();
    trackExecutionCheckbox = new javax.swing.JCheckBox();
    jPanel3 = new javax.swing.JPanel();
    explanationLabel = new javax.swing.JLabel();
    jPanel14 = new javax.swing.JPanel();
    fileNameIntroLabel1 = new javax.swing.JLabel();
    fileNameTextField = new javax.swing.JTextField();
    jPanel16 = new javax.swing.JPanel();
    selectFileButton = new javax.swing.JButton();

    // Placeholder text; updateCardBody replaces it with the node name.
    subProgramNameTextField.setText("jTextField1");

    setLayout(new java.awt.BorderLayout());

    // A 10-pixel left inset separates the title row from the edge; jPanel12 below uses the same
    // inset.
    topPanel.setBorder(new javax.swing.border.EmptyBorder(
            0, 10, 0, 0));
    topPanel.setLayout(new java.awt.BorderLayout());

    renameButton.setText(LanguagePack.getText("Rename"));
    renameButton.setPreferredSize(new java.awt.Dimension(160, 29));
    jPanel4.add(renameButton);

    topPanel.add(jPanel4, java.awt.BorderLayout.EAST);

    titleLabel.setText(new StringBuilder().append("<html><h1>").append(
            LanguagePack.getCommandName("SubProgam")).append(
            "</h1></html>").toString());
    topPanel.add(titleLabel, java.awt.BorderLayout.CENTER);

    add(topPanel, java.awt.BorderLayout.NORTH);

    jPanel12.setLayout(new java.awt.BorderLayout());

    jPanel12.setBorder(new javax.swing.border.EmptyBorder(0,
            10, 0, 0));
    // Y_AXIS stacks the button row and the three checkbox rows top to bottom.
    bottomPanel.setLayout(new javax.swing.BoxLayout(bottomPanel,
            javax.swing.BoxLayout.Y_AXIS));

    jPanel2.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT));

    saveSubProgramAsButton.setText(LanguagePack.getText("Save_SubProgram"));
    saveSubProgramAsButton.setMaximumSize(new java.awt.Dimension(
            280, 29));
    saveSubProgramAsButton.setPreferredSize(new java.awt.Dimension(
            280, 29));
    saveSubProgramAsButton.addActionListener(
            new java.awt.event.ActionListener() {
      public void actionPerformed(
              java.awt.event.ActionEvent evt) {
        saveSubProgramAsButtonActionPerformed(evt);
      }
    });
    jPanel2.add(saveSubProgramAsButton);

    clearSubProgramButton.setText(LanguagePack.getText("Clear_SubProgram"));
    clearSubProgramButton.setMaximumSize(new java.awt.Dimension(
            280, 29));
    clearSubProgramButton.setPreferredSize(new java.awt.Dimension(
            280, 29));
    clearSubProgramButton.addActionListener(
            new java.awt.event.ActionListener() {
      public void actionPerformed(
              java.awt.event.ActionEvent evt) {
        clearSubProgramButtonActionPerformed(evt);
      }
    });
    jPanel2.add(clearSubProgramButton);

    bottomPanel.add(jPanel2);

    jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    keepSynchronizedCheckBox.setText(LanguagePack.getText("Keep_SubProgram_File_Updated_with_this_Program"));
    // Starts disabled; updateCardBody enables it only when the node has a file.
    keepSynchronizedCheckBox.setEnabled(false);
    keepSynchronizedCheckBox.setMaximumSize(new java.awt.Dimension(
            400, 22));
    keepSynchronizedCheckBox.addItemListener(
            new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        keepSynchronizedCheckBoxItemStateChanged(evt);
      }
    });
    jPanel6.add(keepSynchronizedCheckBox);

    bottomPanel.add(jPanel6);

    jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    showSubtreeCheckBox.setText(LanguagePack.getText("Show_SubProgram_Tree"));
    showSubtreeCheckBox.setMaximumSize(new java.awt.Dimension(400, 22));
    showSubtreeCheckBox.addItemListener(
            new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        showSubtreeCheckBoxItemStateChanged(evt);
      }
    });
    jPanel7.add(showSubtreeCheckBox);

    bottomPanel.add(jPanel7);

    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    trackExecutionCheckbox.setText(LanguagePack.getText("Track_program_execution"));
    trackExecutionCheckbox.setMaximumSize(new java.awt.Dimension(
            400, 22));
    // Unlike the other two checkboxes this one uses an action listener, which setSelected does not
    // trigger, so updateCardBody can set it without an updating check.
    trackExecutionCheckbox.addActionListener(
            new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        trackExecutionCheckboxActionPerformed(evt);
      }
    });
    jPanel1.add(trackExecutionCheckbox);

    bottomPanel.add(jPanel1);

    jPanel12.add(bottomPanel, java.awt.BorderLayout.SOUTH);

    explanationLabel.setText(LanguagePack.getText("COMMAND_SUBPROGRAM"));

    jPanel14.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT));

    fileNameIntroLabel1.setText(LanguagePack.getText("SubProgram_file"));
    jPanel14.add(fileNameIntroLabel1);

    // Placeholder text; updateCardBody shows either the file's absolute path or the no-file text.
    fileNameTextField.setText("jTextField1");
    fileNameTextField.setPreferredSize(new java.awt.Dimension(
            150, 28));
    // A click on the file name field starts the same load flow as the select button.
    fileNameTextField.addMouseListener(
            new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        fileNameTextFieldMouseClicked(evt);
      }
    });

    jPanel16.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.RIGHT));

    selectFileButton.setText(LanguagePack.getText("Load_File"));
    selectFileButton.setPreferredSize(new java.awt.Dimension(200, 29));
    selectFileButton.addActionListener(
            new java.awt.event.ActionListener() {
      public void actionPerformed(
              java.awt.event.ActionEvent evt) {
        selectFileButtonActionPerformed(evt);
      }
    });
    jPanel16.add(selectFileButton);

    javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(
            jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    // The three file rows share a fixed width of 557, and the explanation label is 545 wide
    // between the container gaps.
    jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addComponent(
            jPanel14, javax.swing.GroupLayout.PREFERRED_SIZE, 557,
            javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
            fileNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
            557,
            javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
            jPanel16, javax.swing.GroupLayout.PREFERRED_SIZE, 557,
            javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
            javax.swing.GroupLayout.Alignment.TRAILING,
            jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(explanationLabel,
            javax.swing.GroupLayout.PREFERRED_SIZE, 545,
            javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
    // Stacks the explanation, the file label row, the file field and the load button row, with
    // zero gaps between the last three.
    jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
            jPanel3Layout.createSequentialGroup().addComponent(
            explanationLabel).addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
            jPanel14, javax.swing.GroupLayout.PREFERRED_SIZE,
            javax.swing.GroupLayout.DEFAULT_SIZE,
            javax.swing.GroupLayout.PREFERRED_SIZE).addGap(
            0, 0, 0).addComponent(fileNameTextField,
            javax.swing.GroupLayout.PREFERRED_SIZE,
            javax.swing.GroupLayout.DEFAULT_SIZE,
            javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0,
            0).addComponent(jPanel16,
            javax.swing.GroupLayout.PREFERRED_SIZE,
            javax.swing.GroupLayout.DEFAULT_SIZE,
            javax.swing.GroupLayout.PREFERRED_SIZE)));

    jPanel12.add(jPanel3, java.awt.BorderLayout.NORTH);

    add(jPanel12, java.awt.BorderLayout.CENTER);
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JPanel bottomPanel;
  private javax.swing.JButton clearSubProgramButton;
  private javax.swing.JLabel explanationLabel;
  private javax.swing.JLabel fileNameIntroLabel1;
  private javax.swing.JTextField fileNameTextField;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel12;
  private javax.swing.JPanel jPanel14;
  private javax.swing.JPanel jPanel16;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JCheckBox keepSynchronizedCheckBox;
  private javax.swing.JButton renameButton;
  private javax.swing.JButton saveSubProgramAsButton;
  private javax.swing.JButton selectFileButton;
  private javax.swing.JCheckBox showSubtreeCheckBox;
  private javax.swing.JTextField subProgramNameTextField;
  private javax.swing.JLabel titleLabel;
  private javax.swing.JPanel topPanel;
  private javax.swing.JCheckBox trackExecutionCheckbox;
  // End of variables declaration//GEN-END:variables

  public void setFileForSubProgramNode(SubProgramNode spn) {
    // A new container is filled with the node's current file and kept in loadFileContainer, so
    // updateCardBody can read the file it holds on the next refresh.
    loadFileContainer = new FileContainer();
    loadFileContainer.setFile(spn.getFile());
    stackCurrentCardAndSwitchTo(AdvancedLoadProgramCardPanel.class, loadFileContainer);
  }

  private void showSubtreeCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_showSubtreeCheckBoxItemStateChanged
    // Skipped while updateCardBody sets the checkbox; otherwise it would write the node and call
    // updateCard again from inside the refresh.
    if (!updating) {
      // The checkbox means show and the node flag means hide, hence the negation: a checked box
      // sets keepHidden to false.
      node.setKeepHidden(!showSubtreeCheckBox.isSelected());
      if (node.getKeepHidden()) {
        controlProgramTreeStructure.collapsePathTo(node);
      } else {
        controlProgramTreeStructure.expandPathTo(node);
      }
      updateCard();
    }
  }//GEN-LAST:event_showSubtreeCheckBoxItemStateChanged

  private void saveSubProgramAsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveSubProgramAsButtonActionPerformed
    if (!updating) {
      saveFileContainer = new FileContainer();
      saveFileContainer.setFile(node.getFile());
      // Saving is deferred: updateCardBody saves to the container's file on the next refresh.
      stackCurrentCardAndSwitchTo(SaveProgramCardPanel.class, saveFileContainer);
    }
  }//GEN-LAST:event_saveSubProgramAsButtonActionPerformed

  private void selectFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectFileButtonActionPerformed
    handleSelectFileEvent();
  }//GEN-LAST:event_selectFileButtonActionPerformed

  private void clearSubProgramButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearSubProgramButtonActionPerformed
    // Does nothing when no node is bound to the card.
    if (node == null) {
      return;
    }

    if (!node.isEmpty()) {
      // Asks for confirmation only when there is content to lose.
      DialogReturnValue ret = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmClearSubProgram(node.getName()));
      if (ret == DialogReturnValue.CANCEL) {
        return;
      }
    }

    // Names are collected and deregistered before clear and collected again afterwards, so names
    // owned by removed children are freed while names still in the subtree stay registered;
    // collecting only after clear would miss the removed ones.
    NamedEntityCollection nec = node.getProgramEntitiesInSubtree(new NamedEntityCollection());
    namingService.deregisterNamedEntities(nec);

    node.clear();

    nec = node.getProgramEntitiesInSubtree(new NamedEntityCollection());
    namingService.registerNamedEntities(nec);

    ((ProgramRootNode) node.getRoot()).getProgramTreeModel().nodeStructureChanged(node);
    // Runs after the tree model has been told that the node's structure changed, so the card is
    // refreshed against the updated tree.
    updateCard();
  }//GEN-LAST:event_clearSubProgramButtonActionPerformed

  private void keepSynchronizedCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_keepSynchronizedCheckBoxItemStateChanged

    // Also returns during updateCardBody, whose setSelected calls fire this listener.
    if (node == null || updating) {
      return;
    }

    node.setKeepSynchronizedWithDisk(keepSynchronizedCheckBox.isSelected());
  }//GEN-LAST:event_keepSynchronizedCheckBoxItemStateChanged

  private void trackExecutionCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_trackExecutionCheckboxActionPerformed
    // Needs no updating check, because of the listener type chosen in initComponents.
    node.setTrackProgramExecution(trackExecutionCheckbox.isSelected());
  }//GEN-LAST:event_trackExecutionCheckboxActionPerformed

  private void fileNameTextFieldMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_fileNameTextFieldMouseClicked
    handleSelectFileEvent();
  }//GEN-LAST:event_fileNameTextFieldMouseClicked

  //<editor-fold defaultstate="collapsed" desc="Aspect code">
  private static org.aspectj.lang.JoinPoint.StaticPart updateCardJoinPoint;

  static {
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SubProgramCard.java", SubProgramCard.class);
    // Describes the execution of updateCard; it is built once per class and reused to make each
    // call's join point.
    updateCardJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "updateCard", "gui.commandpanels.SubProgramCard", "", "", "", "void"), 90);
  }

  /**
   * Order matters here: a pending save is handled first, then a pending load, and then every
   * widget is refreshed from the node, so the widgets show the file and name that were just set.
   */
  static final void updateCardBody(final SubProgramCard card, JoinPoint thisJoinPoint) {
    // Blocks the item listeners until the final line; setSelected calls below would otherwise
    // write back to the node.
    card.updating = true;

    // used when saving a file
    if (card.saveFileContainer != null) {
      File file = card.saveFileContainer.getFile();
      Log.debug("SubProgramCard saving file " + file);
      if (file != null) {
        // Rejects a file whose name equals the root program's name plus .urp, for example main.urp
        // when the root is named main, and shows an error instead of saving.
        if (file.getName().equals(card.node.getProgramRootNode().getName() + ".urp")) {
          URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().subProgramHasSameNameAsProgram());
        } else {
          // Sets the node's file and name from the chosen file before saving, so the save uses
          // that file.
          card.node.setFileAndName(file);
          card.node.saveFile();
        }
      }
      // Reset whatever the outcome, so the next refresh does not save again.
      card.saveFileContainer = null;
    }

    //Used when selecting a file
    if (card.loadFileContainer != null) {
      File file = card.loadFileContainer.getFile();
      if (file != null) {
        // A path that is already loaded gets an error; a file named like the root program is
        // skipped without any dialog.
        if (card.isFileAlreadyLoaded(file)) {
          URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().subProgramIsAlreadyLoaded());
        } else if (!file.getName().equals(card.node.getProgramRootNode().getName() + ".urp")) {
          // The file is set before load, because load calls node.loadFile with no argument.
          card.node.setFile(file);
          card.load(file);
          card.fileNameTextField.setText(file.getAbsolutePath());
          // The base name without extension becomes the proposed name, for example pick.urp gives
          // pick.
          String newName = FilenameUtils.removeExtension(file.getName());
          // On a clash the proposed name goes into the name field and the rename button's
          // listeners are fired so another name can be chosen; otherwise the node takes the base
          // name and the tree model is notified.
          if (card.namingService.isNameUsed(card.node.getClass(), newName)) {
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().subProgramNameIsNotUnique());
            card.subProgramNameTextField.setText(newName);
            card.triggerMousePressedEvent(card.renameButton);
          } else {
            card.node.setName(newName);
            ((ProgramRootNode) card.node.getRoot()).getProgramTreeModel().nodeStructureChanged(card.node);
          }
        }
      }
    }

    // Reset outside the null check, unlike saveFileContainer, so every refresh clears any pending
    // load.
    card.loadFileContainer = null;

    // From here on the widgets copy the node's current state, and the tree path is collapsed or
    // expanded again to match keepHidden.
    card.trackExecutionCheckbox.setSelected(card.node.getTrackProgramExecution());
    card.showSubtreeCheckBox.setSelected(!card.node.getKeepHidden());
    if (card.node.getKeepHidden()) {
      card.controlProgramTreeStructure.collapsePathTo(card.node);
    } else {
      card.controlProgramTreeStructure.expandPathTo(card.node);
    }
    card.keepSynchronizedCheckBox.setSelected(card.node.getKeepSynchronizedWithDisk());
    card.subProgramNameTextField.setText(card.node.getName());
    card.titleLabel.setText(HTML.html(HTML.h1(card.node.getName())));

    // With no file, synchronization is unchecked and disabled in the checkbox; the item listener
    // fired by setSelected returns early because updating is still true.
    if (card.node.getFile() == null) {
      card.fileNameTextField.setText(LanguagePack.getTextResource().noFileSelected());
      card.keepSynchronizedCheckBox.setSelected(false);
      card.keepSynchronizedCheckBox.setEnabled(false);
    } else {
      card.fileNameTextField.setText(card.node.getFile().getAbsolutePath());
      card.keepSynchronizedCheckBox.setEnabled(true);
    }

    // Must stay last, so the listeners write to the node again only after every widget is set.
    card.updating = false;

  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T has no effect at runtime, so the original Throwable is thrown as it is while
    // callers see only T; the RuntimeException return type allows the form throw rethrow(t).
    throw (T) thrown;
  }
  //</editor-fold>
}
