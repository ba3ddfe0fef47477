/*
 * Applies edits from six pose text fields to the TCP selected in a combo box when an edit
 * completes. requestApply builds a new offset from the fields. Any field whose text doesn't parse
 * keeps the current offset value for that component. If the edited TCP is the installation's
 * active one, it is selected again by name, and then the combo box and the tab are refreshed.
 * Cancelling does nothing.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Pose6d;
import com.ur.swing.CompletedListener;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.view.tcp.core.TCP;
import com.ur.view.tcp.domain.TCPSettings;

import gui.installation.RobotInstallationLookupService;

import javax.swing.JComboBox;
import javax.swing.JTextField;

final class UpdatePoseOnComplete implements CompletedListener {

  private static final UnitsConverter coordinateConverter = Units.getMetersConverter();
  private final TCPConfigurationTab tcpPositionTab;
  private final RobotInstallationLookupService installationLookupService;
  private final JComboBox availablePoses;
  /**
   * Read in order X, Y, Z, RX, RY, RZ at indexes 0 to 5, so at least six fields are required.
   */
  private final JTextField[] poseTextFields;

  public UpdatePoseOnComplete(TCPConfigurationTab tcpPositionTab, RobotInstallationLookupService installationLookupService, JComboBox comboBox, JTextField... poseTextFields) {
    this.tcpPositionTab = tcpPositionTab;
    this.installationLookupService = installationLookupService;
    this.availablePoses = comboBox;
    this.poseTextFields = poseTextFields;
  }

  @Override
  public void requestApply() {
    // The combo box must hold TCP items, or this cast fails.
    TCP selectedTCP = (TCP) availablePoses.getSelectedItem();

    Pose6d selectedPose = selectedTCP.getOffset();
    selectedTCP.setOffset(new Pose6d(
      translateCoordinate(poseTextFields[0].getText(), selectedPose.getX()),
      translateCoordinate(poseTextFields[1].getText(), selectedPose.getY()),
      translateCoordinate(poseTextFields[2].getText(), selectedPose.getZ()),
      translateRotation(poseTextFields[3].getText(), selectedPose.getRX()),
      translateRotation(poseTextFields[4].getText(), selectedPose.getRY()),
      translateRotation(poseTextFields[5].getText(), selectedPose.getRZ())
    ));

    TCPSettings tcpSettings = installationLookupService.getTCPSettings();
    // This is an identity check, so the TCP is selected again by name only when the edited object
    // is the settings' current TCP.
    if (selectedTCP == tcpSettings.getSelectedTCP()) {
      tcpSettings.selectTCP(selectedTCP.getName());
    }
    availablePoses.repaint();
    tcpPositionTab.updateComponents();
  }

  private double translateCoordinate(String toParse, double defaultValue) {
    double parsed = PrimitiveUtils.parseDouble(toParse, Double.NaN);
    // NaN marks text that doesn't parse, and the old value is then kept without conversion. Parsed
    // text goes through the meters converter, while rotations are used as parsed.
    return Double.isNaN(parsed) ? defaultValue : coordinateConverter.convertTo(parsed);
  }

  @SuppressWarnings("SameParameterValue")
  private double translateRotation(String toParse, double defaultValue) {
    return PrimitiveUtils.parseDouble(toParse, defaultValue);
  }

  @Override
  public void requestCancel() {

  }
}
