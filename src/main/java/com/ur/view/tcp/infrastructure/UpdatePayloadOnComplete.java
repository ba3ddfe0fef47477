/*
 * Applies a payload typed into a text field, and optionally a center of gravity typed into three
 * coordinate fields. The text is parsed, validated and unit-converted, optionally stored in the
 * installation's TCP settings, and always sent to the controller once valid. Completion callbacks
 * and button or field actions both funnel into requestApply. Two factories choose between full
 * behaviour and a controller-only mode with no tab, installation or COG.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.tcp.domain.TCPSettings;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;

import gui.installation.RobotInstallationLookupService;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Provider;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.vecmath.Vector3d;

/**
 * Helper class to avoid code duplication when activating a text field with a
 * return, or when complete/cancel/apply commands are sent. All payload changes
 * have to be translated between SI and the current robot units.
 */
public final class UpdatePayloadOnComplete implements CompletedListener, ActionListener {

    /**
     * Shared meter converter for COG coordinates; the kg payload converter is instead taken per
     * instance.
     */
    private static final UnitsConverter coordinateConverter = Units.getMetersConverter();
    private final TCPConfigurationTab tcpPositionTab;
    private final JTextField payloadTextField;
    private final boolean updateInstallation;
    private final Provider<PayloadValidationStrategy> payloadValidationStrategyProvider;
    private final RobotInstallationLookupService installationLookupService;
    private final AbstractButton cogButton;
    private final JTextField[] cogFields;
    private final UnitsConverter payloadConverter;

    /**
     * Private, so instances come only from the two factories; cogFields may be empty.
     */
    private UpdatePayloadOnComplete(TCPConfigurationTab tcpPositionTab, JTextField payloadTextField,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
            boolean updateInstallation, RobotInstallationLookupService installationLookupService,
            AbstractButton cogButton, JTextField... cogFields) {
        this.tcpPositionTab = tcpPositionTab;
        this.payloadTextField = payloadTextField;
        this.payloadValidationStrategyProvider = payloadValidationStrategyProvider;
        this.installationLookupService = installationLookupService;
        this.updateInstallation = updateInstallation;
        this.cogButton = cogButton;
        this.cogFields = cogFields;
        this.payloadConverter = Units.getKgConverter();
    }

    @Override
    public void requestApply() {
        // Unparsable text becomes -1, which the check below skips silently. For example, "abc"
        // applies nothing and only refreshes the tab. Negative values of -1 or less are skipped
        // the same way, while values between -1 and 0 go on to the validator.
        double unConvertedPayloadValue = PrimitiveUtils.parseDouble(payloadTextField.getText(), -1);
        if (unConvertedPayloadValue > -1) {
            ValidationStrategy validator = payloadValidationStrategyProvider.get();
            // The validator sees the raw text; if it rejects it, an error is shown on the field
            // and neither settings nor controller are touched.
            if (validator.isValid(payloadTextField.getText())) {
                double payload = payloadConverter.convertTo(unConvertedPayloadValue);
                // Null when the COG is not being edited; it is then passed as is to both the
                // settings and the controller.
                Vector3d newCOG = getNewCOG();
                if (updateInstallation) {
                    TCPSettings settings = installationLookupService.getTCPSettings();
                    settings.setToolPayload(payload);
                    settings.setCenterOfGravity(newCOG);
                }
                ControllerSocketSender.sendSetToolPayload(payload, newCOG);
                // A white background marks the field as accepted after a successful apply.
                payloadTextField.setBackground(Color.white);
            } else {
                DisplayMessageFactory.error(payloadTextField, validator.getErrorMessage(payloadTextField.getText()));
            }
        }
        // Runs on every path, including skipped or rejected input, but not in the controller-only
        // mode, which has no tab.
        if (tcpPositionTab != null) {
            tcpPositionTab.updateComponents();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        requestApply();
    }

    /**
     * Cancelling leaves both the fields and the settings as they are.
     */
    @Override
    public void requestCancel() {
        // do nothing
    }

    private Vector3d getNewCOG() {
        // A COG is built only when the button is selected and exactly three fields were given.
        if (cogButton != null && cogButton.isSelected() && cogFields != null && cogFields.length == 3) {
            TCPSettings settings = installationLookupService.getTCPSettings();
            Vector3d settingsCOG = settings.getCenterOfGravity();
            if (settingsCOG == null) {
                // A missing stored COG counts as the origin, so the fallback for each axis is 0.
                settingsCOG = new Vector3d();
            }
            // Each axis falls back on its own: fields "10", "abc", "5" convert x and z but keep
            // the stored y.
            return new Vector3d(translate(cogFields[0].getText(), settingsCOG.getX()),
                    translate(cogFields[1].getText(), settingsCOG.getY()),
                    translate(cogFields[2].getText(), settingsCOG.getZ()));
        }
        return null;
    }

    private double translate(String toParse, double defaultValue) {
        double parsed = PrimitiveUtils.parseDouble(toParse, Double.NaN);
        // NaN marks a parse failure. The fallback is returned unconverted because it is already
        // the stored value; only parsed text goes through the meter converter.
        return Double.isNaN(parsed) ? defaultValue : coordinateConverter.convertTo(parsed);
    }

    public static UpdatePayloadOnComplete createUpdatePayloadOnComplete(TCPConfigurationTab tcpPositionTab,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider, JTextField payloadTextField,
            RobotInstallationLookupService installationLookupService, AbstractButton cogButton, JTextField... cogFields) {
        // Full mode: updates the installation settings, may apply the COG fields, and refreshes
        // the given tab.
        return new UpdatePayloadOnComplete(tcpPositionTab, payloadTextField, payloadValidationStrategyProvider, true, installationLookupService, cogButton, cogFields);
    }

    public static UpdatePayloadOnComplete createUpdatePayloadOnCompleteWithoutInstallationUpdate(JTextField payloadTextField,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider) {
        // Controller-only mode: no tab, installation or COG, so requestApply just sends the
        // payload with a null COG.
        return new UpdatePayloadOnComplete(null, payloadTextField,
                payloadValidationStrategyProvider, false, null, null);
    }
}
