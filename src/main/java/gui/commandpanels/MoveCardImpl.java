/*
 * Edits a Move node: the motion type, the TCP it sets, the feature its waypoints are relative to,
 * the shared speed and acceleration, and the shared blend radius of a process move. updateCard
 * copies the node into the widgets with the updating flag raised, and the listeners skip their
 * writes while it is raised. A listener that writes a change to the node then calls updateCard
 * again, because labels, units, limit validators, the feature box and the blend row all depend on
 * the motion type. TCP handling is passed to a TCPSettingManager that shares the checkbox and
 * combo box with this card.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.swing.BindingRegistration;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.CompletedListener;
import com.ur.swing.FormBuilder;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.units.Units;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.installation.RobotInstallationLookupService;
import gui.program.MotionDefiningNode;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.FeatureRenderingStrategy;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Card for a Move: the motion type (joint, linear, process), the TCP it sets, the feature its
 * waypoints are relative to, the speed and acceleration shared by its waypoints, and for a process
 * move the shared blend radius.
 */
@SuppressWarnings("serial")
public class MoveCardImpl extends MoveCard {

    /**
     * Set as the feature combo box's component name, so other code can find the box by that name.
     */
    public static final String FEATURE_COMBO_BOX = "FEATURE_COMBO_BOX." + MoveCardImpl.class.getSimpleName();

    /**
     * At most one decimal, with no trailing zero: 12.34 shows as "12.3" and 5.0 as "5".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.#");

    private final RobotInstallationLookupService installationLookup;
    private final ProgramReferenceService programReferenceService;
    private final MoveNodeValidationStrategyProvider validationProvider;

    private final JRadioButton moveJRadioButton = new JRadioButton();
    private final JRadioButton moveLRadioButton = new JRadioButton();
    private final JRadioButton movePRadioButton = new JRadioButton();
    private final JCheckBox setTcpCheckBox = new JCheckBox();
    private final JComboBox tcpComboBox = new JComboBox();
    private final JComboBox featureComboBox = new JComboBox();
    private final JLabel speedLabel = new JLabel();
    private final JTextField speedField = new JTextField(6);
    private final JLabel speedUnitLabel = new JLabel();
    private final JLabel accelerationLabel = new JLabel();
    private final JTextField accelerationField = new JTextField(6);
    private final JLabel accelerationUnitLabel = new JLabel();
    private final JPanel blendRadiusRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
    private final JTextField blendRadiusField = new JTextField(6);
    private final JButton resetButton = new JButton();
    private final TCPSettingManager tcpSettingManager;
    /**
     * The validator bindings now on the speed and acceleration fields, kept so updateCard can
     * remove them before binding the set for the current motion type.
     */
    private final List<BindingRegistration> limitValidators = new ArrayList<>();

    /**
     * True while updateCard fills in the widgets, so their listeners do not write back.
     */
    private boolean updating;

    @Inject
    MoveCardImpl(RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService,
            MoveNodeValidationStrategyProvider validationProvider, ViewContext view) {
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;
        this.validationProvider = validationProvider;
        tcpComboBox.setName(TCP_COMBO_BOX);
        // The manager reads and writes the checkbox and combo box; this override is its only route
        // back into the node.
        tcpSettingManager = new TCPSettingManager(installationLookup, programReferenceService, setTcpCheckBox, tcpComboBox) {
            @Override
            protected void setTcpReferenceOnProgramNode(TCPReference reference) {
                // Without a TCP of its own, the move uses the active TCP.
                if (!updating) {
                    // The second argument is true exactly when no TCP is chosen; nothing is
                    // written while updateCard is filling in the widgets.
                    node.setTCPSettings(reference, reference == null);
                }
            }
        };
        initComponents(view);
        HelpLoader.assignHelpId(this, "gui:command_move");
    }

    @Override
    protected void updateCard() {
        // Raised for the whole refresh and lowered in the finally block, so an exception part way
        // through cannot leave every listener turned off.
        updating = true;
        try {
            // Every motion type other than joint and linear, process moves included, selects the
            // MoveP button.
            switch (node.getMotionType()) {
            case JOINT_MOVE:
                moveJRadioButton.setSelected(true);
                break;
            case LINEAR_MOVE:
                moveLRadioButton.setSelected(true);
                break;
            default:
                movePRadioButton.setSelected(true);
                break;
            }
            tcpSettingManager.setTcpReference(node.getTcpReference());

            // A joint move goes to joint angles, so no feature applies to it.
            if (node.getFeatureReference() != null) {
                // A fresh model is built on each refresh, with the node's current feature passed
                // in as the selection.
                featureComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService, node.getFeatureReference(), true));
            } else {
                featureComboBox.setModel(new DefaultComboBoxModel());
            }
            // A feature can only be picked for a cartesian move; for a joint move the box stays
            // visible but disabled.
            featureComboBox.setEnabled(node.isCartesian());

            boolean cartesian = node.isCartesian();
            // Cartesian moves show tool speed and acceleration in mm/s and mm/s²; joint moves show
            // joint speed and acceleration in deg/s and deg/s².
            speedLabel.setText(cartesian ? LanguagePack.getTextResource().toolSpeed() : LanguagePack.getTextResource().jointSpeed());
            accelerationLabel.setText(cartesian ? LanguagePack.getTextResource().toolAcceleration() : LanguagePack.getTextResource().jointAcceleration());
            speedUnitLabel.setText(cartesian ? Units.getMmPerSecondConverter().getUnit() : Units.getText().unitDegS());
            accelerationUnitLabel.setText(cartesian ? Units.getMmPerSecond2Converter().getUnit() : Units.getText().unitDegS2());
            // The limits depend on whether the move is cartesian, so the validators are bound anew.
            for (BindingRegistration each : limitValidators) {
                // Removing the old bindings first keeps a field from holding both the cartesian
                // and the joint limit validators after the motion type changes.
                each.removeRegistration();
            }
            limitValidators.clear();
            if (cartesian) {
                // Each binding is stored so the next refresh can remove it.
                limitValidators.add(NumberFieldUtils.bindErrorValidator(speedField, validationProvider.getCartesianJointSpeedLimitValidator()));
                limitValidators.add(NumberFieldUtils.bindErrorValidator(accelerationField, validationProvider.getCartesianJointAccelerationLimitValidator()));
            } else {
                limitValidators.add(NumberFieldUtils.bindErrorValidator(speedField, validationProvider.getJointSpeedLimitValidator()));
                limitValidators.add(NumberFieldUtils.bindErrorValidator(accelerationField, validationProvider.getJointAccelerationLimitValidator()));
            }
            // The field values are filled in after the new validators are bound, so they are
            // checked against the limits for the current motion type.
            SpeedFieldParser.update(speedField, node);
            AccelerationFieldParser.update(accelerationField, node);

            // The row is hidden rather than removed, so the form layout keeps its place.
            blendRadiusRow.setVisible(node.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE);
            blendRadiusField.setText(formatBlendRadius());
        } finally {
            updating = false;
        }
    }

    /**
     * The node's value is turned into the unit that the same converter's getUnit shows beside the
     * field, then cut to at most one decimal by NUMBER_FORMAT.
     */
    private String formatBlendRadius() {
        return NUMBER_FORMAT.format(Units.getMetersConverter().convertFrom(node.getSharedProcessMoveBlendRadius()));
    }

    private void initComponents(ViewContext view) {
        moveJRadioButton.setText(LanguagePack.getCommandNamesResource().MoveJ());
        moveLRadioButton.setText(LanguagePack.getCommandNamesResource().MoveL());
        movePRadioButton.setText(LanguagePack.getCommandNamesResource().MoveP());
        ButtonGroup motionTypeGroup = new ButtonGroup();
        motionTypeGroup.add(moveJRadioButton);
        motionTypeGroup.add(moveLRadioButton);
        motionTypeGroup.add(movePRadioButton);
        // One listener is shared by all three buttons, and the motion type is read from whichever
        // button the group has selected.
        ActionListener motionTypeListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    node.setMotionType(moveJRadioButton.isSelected() ? MotionDefiningNode.MotionType.JOINT_MOVE
                            : moveLRadioButton.isSelected() ? MotionDefiningNode.MotionType.LINEAR_MOVE
                            : MotionDefiningNode.MotionType.PROCESS_MOVE);
                    // Refreshing here brings labels, units, validators, feature enablement and the
                    // blend row in line with the new motion type.
                    updateCard();
                }
            }
        };
        moveJRadioButton.addActionListener(motionTypeListener);
        moveLRadioButton.addActionListener(motionTypeListener);
        movePRadioButton.addActionListener(motionTypeListener);

        featureComboBox.setName(FEATURE_COMBO_BOX);
        ComboBoxRenderer.bindRenderer(featureComboBox, new FeatureRenderingStrategy());
        featureComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The instanceof test also passes over a null selection, which an empty model
                // gives.
                Object selected = featureComboBox.getSelectedItem();
                if (!updating && selected instanceof GeomFeatureReferenceBase) {
                    // Only a feature reference the user picks is written; model swaps during
                    // updateCard are blocked by the updating flag.
                    node.setFeatureReference((GeomFeatureReferenceBase) selected);
                }
            }
        });

        // Only positive numbers are accepted; applying hands the field text to SpeedFieldParser,
        // and cancel leaves the node as it was.
        NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener() {
            public void requestApply() {
                SpeedFieldParser.parse(speedField, node);
            }

            public void requestCancel() {
            }
        }, Mode.PositiveNumbers);
        NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener() {
            public void requestApply() {
                AccelerationFieldParser.parse(accelerationField, node);
            }

            public void requestCancel() {
            }
        }, Mode.PositiveNumbers);
        // The picker reads the current value through getText and writes an accepted value back
        // through setText, checked by the blend radius validator.
        TextFieldUtils.bindTextPicker(blendRadiusField, new TextHolder() {
            @Override
            public String getText() {
                return formatBlendRadius();
            }

            @Override
            public void setText(String text) {
                // convertTo reverses the conversion made in formatBlendRadius, so the node always
                // stores the value in the converter's base unit.
                node.setSharedProcessMoveBlendRadius(Units.getMetersConverter().convertTo(PrimitiveUtils.parseDouble(text)));
                updateCard();
            }
        }, validationProvider.getBlendRadiusValidator());

        resetButton.setName(RESET);
        resetButton.setText(LanguagePack.getTextResource().resetToDefaults());
        resetButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The reset can change the motion type and the values, so the whole card is filled
                // in again.
                node.resetToDefaults();
                updateCard();
            }
        });

        blendRadiusRow.add(new JLabel(LanguagePack.getTextResource().useSharedProcessBlendRadius()));
        blendRadiusRow.add(blendRadiusField);
        blendRadiusRow.add(new JLabel(Units.getMetersConverter().getUnit()));

        // Each end() closes a form row: header, motion types, TCP, feature, speed, acceleration,
        // blend row, then the reset button.
        view.createFormBuilder()
                .headerLabel(LanguagePack.getCommandNamesResource().Move(), FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(moveJRadioButton).component(moveLRadioButton).component(movePRadioButton)
                .end()
                .component(setTcpCheckBox).component(tcpComboBox)
                .end()
                .label(LanguagePack.getTextResource().Feature()).component(featureComboBox)
                .end()
                .label(speedLabel).component(speedField).label(speedUnitLabel)
                .end()
                .label(accelerationLabel).component(accelerationField).label(accelerationUnitLabel)
                .end()
                .component(blendRadiusRow, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .buttonRow(resetButton, FormBuilder.PanelConstraints.LEFT_ALIGN)
                .end()
                .setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }
}
