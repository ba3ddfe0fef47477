/*
 * Adds a Variable checkbox to the shared geometric-feature edit card and sends the change-position
 * action either to the move tab for poses or to the plane teach wizard for planes. The constructor
 * runs init, which builds the inherited components and appends the checkbox to jPanel1, and only
 * then attaches the checkbox help id. enter stores the incoming feature and refreshes the checkbox
 * from it. Refreshes made by code raise the inherited updating flag, so the item listener does not
 * write the value back to the feature.
 */
package com.ur.view.geometric.feature;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.view.help.HelpLoader;

import gui.geom.JoggableGeomFeature;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class G3EditGeomFeatureCardPanel
    extends EditGeomFeatureCardPanel {

  /**
   * Created in init, so it is null until init runs; assignVariableHelpId must therefore come after
   * init in the constructor.
   */
  private JCheckBox variableCheckBox;

  G3EditGeomFeatureCardPanel(ProgramVisualization programVisualizer, NamingService namingService, RunningRobotRequirement runningRobotRequirement) {
    super(programVisualizer, namingService, runningRobotRequirement);
    init();
    assignVariableHelpId();
  }

  private void assignVariableHelpId() {
    HelpLoader.assignHelpId(variableCheckBox, "gui:geom_edit_variable");
  }

  @Override
  public void enter(Object o) {
    // An argument of another type keeps the feature entered earlier, so the checkbox is simply
    // refreshed for that feature.
    if (o instanceof JoggableGeomFeature) {
      joggableGeomFeature = (JoggableGeomFeature) o;
    }

    // Until a feature has been entered there is nothing to mirror.
    if (joggableGeomFeature != null) {
      updateVariableCheckbox();
    }
  }

  private void updateVariableCheckbox() {
    // Saves the previous flag instead of clearing it, so a refresh nested in another update does
    // not end that update early; the finally block restores the flag even if setSelected throws.
    boolean wasUpdating = updating;
    updating = true;
    try {
      variableCheckBox.setSelected(joggableGeomFeature.isVariable());
    } finally {
      updating = wasUpdating;
    }
    disableVariableCheckBoxForToolFeature();
    updateCard();
  }

  /**
   * A tool feature's box is disabled unless it is already variable; for example, a ToolView with
   * isVariable false is disabled, one with true stays enabled so it can be switched off, and a
   * non-tool feature is always enabled.
   */
  private void disableVariableCheckBoxForToolFeature() {
    variableCheckBox.setEnabled(!(joggableGeomFeature instanceof ToolView) ||
                                joggableGeomFeature.isVariable());
  }

  /**
   * Calls the inherited initComponents before adding the checkbox; the constructor relies on
   * variableCheckBox being assigned here.
   */
  protected void init() {
    initComponents();

    //  Add the variable checkbox
    variableCheckBox = new JCheckBox();
    variableCheckBox.setText(LanguagePack.getText("Variable"));
    variableCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        variableCheckBoxItemStateChanged(evt);
      }
    });
    jPanel1.add(variableCheckBox);
  }

  private void variableCheckBoxItemStateChanged(ItemEvent evt) {
    // Events raised while updating come from updateVariableCheckbox and are ignored; a user click
    // writes the flag to the feature, registers it again with the naming service and re-evaluates
    // the enabled state, which disables the box at once after a tool feature is made non-variable.
    if (!updating) {
      joggableGeomFeature.setIsVariable(variableCheckBox.isSelected(), true);
      namingService.registerNamedEntity(joggableGeomFeature);
      disableVariableCheckBoxForToolFeature();
    }
  }

  public void setVariableVisible(boolean isVisible) {
    variableCheckBox.setVisible(isVisible);
  }



  /**
   * Poses go to the MoveTab card with the feature itself; planes open the G3 plane teach wizard
   * with a callback that updates the same plane node; any other feature type does nothing.
   */
  @Override
  protected void changePositionButtonActionPerformed(ActionEvent evt) {
    if (joggableGeomFeature instanceof GeomPoseNode) {
      stackCurrentCardAndSwitchTo(MoveTab.class, joggableGeomFeature);
    } else if (joggableGeomFeature instanceof GeomPlaneNode) {
      GeomPlaneNode planeNode2Update = ((GeomPlaneNode) joggableGeomFeature);
      flipManager.stackCurrentCardAndSwitchTo(G3PlaneTeachWizardPanelWrapper.class, new EditGeomFeatureCardPanel.UpdatePlaneNodeCallback(planeNode2Update));
    }
  }
}
