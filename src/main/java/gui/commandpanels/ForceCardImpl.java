/*
 * Edits a Force node. Each widget listener writes straight to the node and then calls updateCard.
 * updateCard rewrites every widget from the node while the updating flag is set, so that rewrite
 * does not feed back into the listeners. Forces and torques go through the Newton and torque
 * converters, and limits through the mm, mm/s and degree conversions, on the way in and out.
 * Between enter and exit the card listens for robot state, which controls when the test button is
 * enabled; exit stops any running test.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.installation.RobotInstallationLookupService;
import gui.program.services.GeomFeatureReference;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.FeatureRenderingStrategy;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Card for a Force node: the feature whose frame force mode works in, the kind of force mode, and
 * the force itself. The simple kind pushes along one axis of the feature; the others set, per
 * axis, whether it is compliant, the force or torque, and a limit: the highest speed on a
 * compliant axis, the largest deviation on the others. A test button runs force mode on the robot
 * while it is held down.
 */
@SuppressWarnings("serial")
public class ForceCardImpl extends ForceCard {

    /**
     * Component names for the feature box and the test button, so other code can find these
     * widgets by name.
     */
    public static final String FEATURE_COMBO_BOX = "FEATURE_COMBO_BOX." + ForceCardImpl.class.getSimpleName();
    public static final String TEST_BUTTON = "testButton." + ForceCardImpl.class.getSimpleName();

    /**
     * Indexes 0 to 2 are translations and 3 to 5 rotations; every axis < 3 test in this class
     * chooses force over torque, or metres over radians, by this order.
     */
    private static final String[] AXIS_NAMES = {"x", "y", "z", "rx", "ry", "rz"};
    /**
     * Shows at most two decimals and no trailing zeros: 3.14159 becomes "3.14", 12.50 becomes
     * "12.5" and 2.0 becomes "2".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.##");

    private final RobotInstallationLookupService installationLookup;
    private final ProgramReferenceService programReferenceService;
    private final ForceNodeValidationStrategyProvider validationProvider;

    private final JComboBox featureComboBox = new JComboBox();
    /**
     * One button per ForceType, stored at the type's ordinal, so updateCard can select the button
     * straight from the node's type.
     */
    private final JRadioButton[] typeRadioButtons = new JRadioButton[ForceType.values().length];
    private final JLabel simpleDescriptionLabel = new JLabel();
    private final JPanel simplePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
    private final JTextField simpleForceField = new JTextField(6);
    /**
     * Seven rows of four cells: a header row, then one row per axis with its name, compliant box,
     * force or torque field, and limit cell.
     */
    private final JPanel advancedPanel = new JPanel(new GridLayout(7, 4, 5, 2));
    private final JCheckBox[] compliantCheckBoxes = new JCheckBox[6];
    private final JTextField[] wrenchFields = new JTextField[6];
    private final JTextField[] limitFields = new JTextField[6];
    private final JLabel[] limitUnitLabels = new JLabel[6];
    private final JToggleButton testButton = new JToggleButton();

    /**
     * True while updateCard fills in the widgets, so their listeners do not write back.
     */
    private boolean updating;

    @Inject
    ForceCardImpl(RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService,
            ForceNodeValidationStrategyProvider validationProvider, ViewContext view) {
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;
        this.validationProvider = validationProvider;
        // The fields must be assigned first, because initComponents asks validationProvider for
        // the validators while it binds the text fields.
        initComponents(view);
        HelpLoader.assignHelpId(this, "gui:force_mode_overall");
    }

    @Override
    public void enter(Object object) {
        super.enter(object);
        // The command tab may enter this card again without an exit in between.
        EventNotificationService.unregister(this, RobotStateListener.class);
        EventNotificationService.register(this, RobotStateListener.class, this);
    }

    @Override
    public Object exit() {
        // Unregistering first stops a late state update from enabling the button again after the
        // test is stopped.
        EventNotificationService.unregister(this, RobotStateListener.class);
        stopTest();
        return super.exit();
    }

    /**
     * The test can only run while the robot is running, and not beside a program. A test that the
     * robot stopped is shown as stopped.
     */
    @Override
    public void updateRobotState(RobotState robotState) {
        // Only RUNNING mode counts as ready; any other mode disables the button.
        boolean robotReady = robotState.robotMode == RobotMode.RUNNING;
        if (!robotReady && testButton.isSelected()) {
            // setSelected does not fire the action listener, so no stop command is sent here; only
            // the button is reset to match the stopped robot.
            testButton.setSelected(false);
        }
        // Example: with the robot running and a program running, an unselected button is disabled,
        // but a selected button stays enabled so the running test can still be released.
        testButton.setEnabled(robotReady && !node.isUndefined() && (testButton.isSelected() || !robotState.programRunning));
    }

    @Override
    protected void updateCard() {
        // The finally block clears the flag even if a getter throws; otherwise every listener
        // would stay silent from then on.
        updating = true;
        try {
            // With no feature reference, the combo box keeps its previous model.
            if (node.getFeatureReference() != null) {
                // The model is rebuilt on every update, with the node's current reference passed
                // in for it to show.
                featureComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService, node.getFeatureReference(), false));
            }
            // Selecting a button inside the group deselects the other type buttons.
            typeRadioButtons[node.getForceType().ordinal()].setSelected(true);
            boolean advanced = node.get_is_advanced();
            simpleDescriptionLabel.setVisible(!advanced);
            simplePanel.setVisible(!advanced);
            advancedPanel.setVisible(advanced);
            // The simple field always shows the wrench on the node's default compliant axis, even
            // while the advanced grid is visible.
            simpleForceField.setText(formatWrench(node.getDefaultCompliantAxis()));
            for (int i = 0; i < 6; i++) {
                // A selection of 1 marks the axis compliant; any other value leaves the box
                // unchecked.
                compliantCheckBoxes[i].setSelected(node.getSelection(i) == 1);
                wrenchFields[i].setText(formatWrench(i));
                limitFields[i].setText(formatLimit(i));
                limitUnitLabels[i].setText(limitUnit(i));
            }
            // Re-evaluates the test button, since the node may have become defined or undefined
            // through the change just shown.
            updateRobotState(RobotState.getLatestRobotState());
        } finally {
            updating = false;
        }
    }

    private void initComponents(ViewContext view) {
        featureComboBox.setName(FEATURE_COMBO_BOX);
        ComboBoxRenderer.bindRenderer(featureComboBox, new FeatureRenderingStrategy());
        featureComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object selected = featureComboBox.getSelectedItem();
                // Null or non-feature items, and selections made by updateCard itself, are
                // ignored.
                if (!updating && selected instanceof GeomFeatureReference) {
                    node.setFeatureReference((GeomFeatureReference) selected);
                    updateCard();
                }
            }
        });

        ButtonGroup typeGroup = new ButtonGroup();
        JPanel typeRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        typeRow.add(new JLabel(LanguagePack.getTextResource().Type()));
        for (final ForceType type : ForceType.values()) {
            JRadioButton button = new JRadioButton(typeName(type));
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!updating) {
                        // Changing the type can also change other values of the node, so the whole
                        // card is refreshed afterwards.
                        node.setForceTypeAndAdjustValues(type);
                        updateCard();
                    }
                }
            });
            typeGroup.add(button);
            typeRadioButtons[type.ordinal()] = button;
            typeRow.add(button);
        }

        // Axis -1 ties the simple field to whichever axis is the default compliant axis at the
        // moment of reading or writing.
        bindWrenchField(simpleForceField, -1, validationProvider.getForceValidator());
        simplePanel.add(new JLabel(LanguagePack.getTextResource().Force()));
        simplePanel.add(simpleForceField);
        simplePanel.add(new JLabel(Units.getNewtonsConverter().getUnit()));

        // The top-left cell of the header row stays empty, above the column of axis names.
        advancedPanel.add(new JLabel());
        advancedPanel.add(new JLabel(LanguagePack.getTextResource().Compliant()));
        advancedPanel.add(new JLabel(LanguagePack.getTextResource().Force() + " / " + LanguagePack.getTextResource().Torque()));
        advancedPanel.add(new JLabel(LanguagePack.getTextResource().Limits()));
        for (int i = 0; i < 6; i++) {
            final int axis = i;
            compliantCheckBoxes[i] = new JCheckBox();
            compliantCheckBoxes[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!updating) {
                        // Toggling compliance changes what the limit on that axis means, so
                        // updateCard reloads its value and unit.
                        node.setSelection(axis, compliantCheckBoxes[axis].isSelected() ? 1 : 0);
                        updateCard();
                    }
                }
            });
            wrenchFields[i] = new JTextField(6);
            // Axes 0 to 2 are checked as forces and 3 to 5 as torques.
            bindWrenchField(wrenchFields[i], i, i < 3 ? validationProvider.getForceValidator() : validationProvider.getTorqueValidator());
            limitFields[i] = new JTextField(6);
            bindLimitField(i);
            limitUnitLabels[i] = new JLabel();
            JPanel limitCell = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
            limitCell.add(limitFields[i]);
            limitCell.add(limitUnitLabels[i]);
            // GridLayout fills row by row, so these four adds must stay in the same order as the
            // four header cells.
            advancedPanel.add(new JLabel(AXIS_NAMES[i]));
            advancedPanel.add(compliantCheckBoxes[i]);
            advancedPanel.add(wrenchFields[i]);
            advancedPanel.add(limitCell);
        }

        testButton.setName(TEST_BUTTON);
        testButton.setText(LanguagePack.getTextResource().teachTest());
        testButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The button state has already flipped when this runs: pressing it sends the
                // node's test script to the controller, and releasing it sends a stop.
                if (testButton.isSelected()) {
                    ControllerSocket.writeBytes(node.getForceTestScriptCode());
                } else {
                    ControllerSocketSender.sendStopProgram();
                }
            }
        });

        simpleDescriptionLabel.setText("<html>" + LanguagePack.getTextResource().simpleForceDescription() + "</html>");
        // Each end() closes one form row; the order of rows here is the order shown on the card.
        view.createFormBuilder()
                .headerLabel(LanguagePack.getCommandNamesResource().Force(), FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .label(LanguagePack.getTextResource().Feature()).component(featureComboBox, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(typeRow, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .label(simpleDescriptionLabel, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(simplePanel, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(advancedPanel, FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .component(testButton).label("<html>" + LanguagePack.getTextResource().forceTestButtonDescription() + "</html>",
                        FormBuilder.PanelConstraints.SPAN_COLUMNS)
                .end()
                .setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Axis -1 stands for the compliant axis of the simple kind, which follows the feature.
     */
    private void bindWrenchField(JTextField field, final int axis, ValidationStrategy validator) {
        TextFieldUtils.bindTextPicker(field, new TextHolder() {
            @Override
            public String getText() {
                return formatWrench(wrenchAxis(axis));
            }

            @Override
            public void setText(String text) {
                // The axis is resolved when the text is committed, so the simple field writes to
                // the compliant axis as it is then.
                int index = wrenchAxis(axis);
                double value = PrimitiveUtils.parseDouble(text);
                // convertTo turns the shown value back into the unit the node stores, with the
                // Newton converter for axes 0 to 2 and the torque converter for 3 to 5.
                node.setWrench(index, index < 3 ? Units.getNewtonsConverter().convertTo(value) : Units.getTorqueConverter().convertTo(value));
                updateCard();
            }
        }, validator);
    }

    private int wrenchAxis(int axis) {
        // Example: if the default compliant axis is 2, axis -1 maps to 2, while axes 0 to 5 map to
        // themselves.
        return axis < 0 ? node.getDefaultCompliantAxis() : axis;
    }

    /**
     * The validator is picked when the field is committed, since it depends on whether the axis is
     * compliant at that moment.
     */
    private void bindLimitField(final int axis) {
        TextFieldUtils.bindTextPicker(limitFields[axis], new TextHolder() {
            @Override
            public String getText() {
                return formatLimit(axis);
            }

            @Override
            public void setText(String text) {
                ValidationStrategy validator = limitValidator(axis);
                // Invalid text is dropped: updateCard writes the node's current value back into
                // the field.
                if (!validator.isValid(text)) {
                    updateCard();
                    return;
                }
                double value = PrimitiveUtils.parseDouble(text);
                if (isCompliant(axis)) {
                    // Example with metric display: 50 is converted to mm/s and divided by 1000,
                    // giving 0.05 m/s; on a rotation axis 90 becomes about 1.571 rad.
                    node.setForceControlSpeedLimit(axis, axis < 3 ? Units.getMmSConverter().convertTo(value) / 1000.0 : Math.toRadians(value));
                } else {
                    node.setMotionControlErrorLimit(axis, axis < 3 ? Units.getMmConverter().convertTo(value) / 1000.0 : Math.toRadians(value));
                }
                updateCard();
            }
        });
    }

    private ValidationStrategy limitValidator(int axis) {
        // A compliant axis limits speed; any other axis limits deviation, so each case has its own
        // pair of validators.
        if (isCompliant(axis)) {
            return axis < 3 ? validationProvider.getLimitSpeedValidator() : validationProvider.getRotationSpeedValidator();
        }
        return axis < 3 ? validationProvider.getLimitValidator() : validationProvider.getRotationValidator();
    }

    private boolean isCompliant(int axis) {
        return node.getSelection(axis) == 1;
    }

    private String formatWrench(int axis) {
        double wrench = node.getWrench(axis);
        // convertFrom turns the stored wrench into the shown unit, the reverse of the conversion
        // in bindWrenchField.
        return NUMBER_FORMAT.format(axis < 3 ? Units.getNewtonsConverter().convertFrom(wrench) : Units.getTorqueConverter().convertFrom(wrench));
    }

    /**
     * Limits are kept in m, m/s, rad and rad/s, and shown in mm, mm/s, degrees and degrees/s.
     */
    private String formatLimit(int axis) {
        if (isCompliant(axis)) {
            double limit = node.getForceControlSpeedLimit(axis);
            // Example: a stored 0.05 m/s becomes 50 mm/s and shows as "50"; a stored 0.5236 rad/s
            // shows as "30".
            return NUMBER_FORMAT.format(axis < 3 ? Units.getMmSConverter().convertFrom(limit * 1000.0) : Math.toDegrees(limit));
        }
        double limit = node.getMotionControlErrorLimit(axis);
        return NUMBER_FORMAT.format(axis < 3 ? Units.getMmConverter().convertFrom(limit * 1000.0) : Math.toDegrees(limit));
    }

    private String limitUnit(int axis) {
        if (isCompliant(axis)) {
            return axis < 3 ? Units.getMmSConverter().getUnit() : Units.getText().unitDegS();
        }
        return axis < 3 ? Units.getMmConverter().getUnit() : Units.getText().unitDegrees();
    }

    private void stopTest() {
        // A stop is sent only if a test is running, so exiting the card while idle sends nothing
        // to the controller.
        if (testButton.isSelected()) {
            testButton.setSelected(false);
            ControllerSocketSender.sendStopProgram();
        }
    }

    private static String typeName(ForceType type) {
        switch (type) {
        case SIMPLE:
            return LanguagePack.getTextResource().Simple();
        case FRAME:
            return LanguagePack.getTextResource().Frame();
        case POINT:
            return LanguagePack.getCommandNamesResource().geomPoint();
        // Any type other than the three above is labelled Motion.
        default:
            return LanguagePack.getTextResource().Motion();
        }
    }
}
