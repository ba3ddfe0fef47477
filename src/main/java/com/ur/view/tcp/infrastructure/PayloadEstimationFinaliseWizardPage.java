/*
 * Shows the last page of the payload estimation wizard: a status line, a description, and
 * read-only payload and center-of-gravity fields filled from the shared PayloadEstimationModel.
 * The components are built once in the constructor. enter copies the model's current state,
 * payload and CoG into them, so the model must hold its result before enter runs. On this page the
 * finish button is enabled, and the getters expose the result text fields.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.i18n.UnitsResource;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;

import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.ButtonEvent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PayloadEstimationFinaliseWizardPage extends AbstractWizardPage {

    /**
     * Meters converter that turns the model's CoG coordinates into the values shown beside the
     * millimetre unit labels.
     */
    private static final UnitsConverter COORDINATE_CONVERTER = Units.getMetersConverter();
    private final PayloadEstimationModel payloadEstimationModel;
    private final TextResource textResource;
    private JLabel stateLabel;
    private JTextField payloadTextField;
    private JTextField cogXTextField;
    private JTextField cogYTextField;
    private JTextField cogZTextField;

    public PayloadEstimationFinaliseWizardPage(
            String title,
            TextResource textResource,
            PayloadEstimationModel payloadEstimationModel){
        super(title);
        this.textResource = textResource;
        this.payloadEstimationModel = payloadEstimationModel;
        initComponents();

    }

    /**
     * Stacks the children vertically and centered: status, a 15 px gap, the description, a 25 px
     * gap, the payload label and field, a 25 px gap, the CoG label and grid, then glue that takes
     * up the remaining height.
     */
    private void initComponents(){
        UnitsResource unitsResource
                = Units.getText();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        stateLabel = new JLabel();
        stateLabel.setAlignmentX(CENTER_ALIGNMENT);
        stateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        JPanel statePanel = new JPanel();
        statePanel.setAlignmentX(CENTER_ALIGNMENT);
        statePanel.add(stateLabel);
        JComponent descriptionPanel = Box.createVerticalBox();
        descriptionPanel.setAlignmentX(CENTER_ALIGNMENT);
        descriptionPanel.add(toHTMLFormattedJLabel(textResource.payloadEstimationWizardFinishDescription()));

        JLabel payloadLabel = new JLabel(textResource.payload());
        payloadLabel.setAlignmentX(CENTER_ALIGNMENT);
        payloadTextField = new JTextField();
        payloadTextField.setColumns(8);
        payloadTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // All result fields are read-only and only display what enter writes into them.
        payloadTextField.setEditable(false);

        JLabel payloadUnit = new JLabel(unitsResource.unitKg());

        JPanel payloadComponent = new JPanel();
        payloadComponent.setAlignmentX(CENTER_ALIGNMENT);
        payloadComponent.add(payloadTextField);
        payloadComponent.add(payloadUnit);

        JLabel cogLabel = new JLabel(textResource.centerOfGravity());
        cogLabel.setAlignmentX(CENTER_ALIGNMENT);
        JLabel cogXLabel = new JLabel("CX");
        JLabel cogYLabel = new JLabel("CY");
        JLabel cogZLabel = new JLabel("CZ");

        cogXTextField = new JTextField();
        cogYTextField = new JTextField();
        cogZTextField = new JTextField();

        JLabel cogXUnit = new JLabel(unitsResource.unitMm());
        JLabel cogYUnit = new JLabel(unitsResource.unitMm());
        JLabel cogZUnit = new JLabel(unitsResource.unitMm());

        cogXTextField.setColumns(8);
        cogXTextField.setEditable(false);
        cogXTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        cogYTextField.setColumns(8);
        cogYTextField.setEditable(false);
        cogYTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        cogZTextField.setColumns(8);
        cogZTextField.setEditable(false);
        cogZTextField.setHorizontalAlignment(SwingConstants.RIGHT);

        // Three rows (CX, CY, CZ) by three columns (label, field, unit), with each cell padded by
        // createGBCs.
        JPanel cogGridPanel = new JPanel(new GridBagLayout());
        cogGridPanel.setAlignmentX(CENTER_ALIGNMENT);

        cogGridPanel.add(cogXLabel, createGBCs(0, 0));
        cogGridPanel.add(cogXTextField,createGBCs(1,0));
        cogGridPanel.add(cogXUnit, createGBCs(2,0));

        cogGridPanel.add(cogYLabel, createGBCs(0, 1));
        cogGridPanel.add(cogYTextField,createGBCs(1,1));
        cogGridPanel.add(cogYUnit, createGBCs(2,1));

        cogGridPanel.add(cogZLabel, createGBCs(0, 2));
        cogGridPanel.add(cogZTextField,createGBCs(1,2));
        cogGridPanel.add(cogZUnit, createGBCs(2,2));


        // Minimum size 0x0, with an unbounded preferred height and an unbounded maximum in both
        // directions, so it absorbs spare space and keeps the content at the top.
        Box.Filler glue = new Box.Filler(new Dimension(0, 0), new Dimension(0, 32767), new Dimension(32767, 32767));


        add(statePanel);
        add(Box.createVerticalStrut(15));
        add(descriptionPanel);
        add(Box.createVerticalStrut(25));
        add(payloadLabel);
        add(payloadComponent);
        add(Box.createVerticalStrut(25));
        add(cogLabel);
        add(cogGridPanel);
        add(glue);
    }

    /**
     * Returns fresh constraints per cell, at column gridX and row gridY with 2 px insets on every
     * side; all other fields keep the GridBagConstraints defaults.
     */
    private GridBagConstraints createGBCs(int gridX, int gridY) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridX;
        gbc.gridy = gridY;
        gbc.insets = new Insets(2,2,2,2);
        return gbc;
    }

    @Override
    public void setupWizardButtons() {
        // Enables the finish button, so the wizard can be completed from this page.
        fireButtonEvent(
                ButtonEvent.ButtonEventType.ENABLE_BUTTON,
                BUTTON_FINISH);
    }

    @Override
    public void enter(){
        // The LED is green only for state OK and red for every other state; the label text is the
        // state's toString.
        stateLabel.setIcon(payloadEstimationModel.getState()
                == PayloadEstimationModel.PayloadEstimationState.OK
                ? ButtonImageResource.greenLed()
                : ButtonImageResource.redLed());
        stateLabel.setText(payloadEstimationModel.getState().toString());
        // The payload is appended unconverted, so 2.0 shows as "2.0". getCog() is read once per
        // axis, and each coordinate passes through COORDINATE_CONVERTER before it is displayed.
        payloadTextField.setText(new StringBuilder()
                .append(payloadEstimationModel.getPayload())
                .toString());
        cogXTextField.setText(new StringBuilder()
                .append(COORDINATE_CONVERTER.convertFrom(payloadEstimationModel.getCog().x))
                .toString());
        cogYTextField.setText(new StringBuilder()
                .append(COORDINATE_CONVERTER.convertFrom(payloadEstimationModel.getCog().y))
                .toString());
        cogZTextField.setText(new StringBuilder()
                .append(COORDINATE_CONVERTER.convertFrom(payloadEstimationModel.getCog().z))
                .toString());
    }

    public JTextField getPayloadTextField() {
        return payloadTextField;
    }

    public JTextField getCogXTextField() {
        return cogXTextField;
    }

    public JTextField getCogYTextField() {
        return cogYTextField;
    }

    public JTextField getCogZTextField() {
        return cogZTextField;
    }

}
