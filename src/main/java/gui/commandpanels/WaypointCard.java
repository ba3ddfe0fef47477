/*
 * Edits a waypoint node: its name, the pose it holds, whether that pose is fixed, relative or read
 * from a variable, and how the motion blends at it. Teaching goes through the move screen: the
 * card stacks itself, switches there, and hands over a MoveTab.Callback whose onOk writes the
 * robot's pose into the node. Each listener calls a node setter and then updateCard, which rereads
 * every control from the node. The updating flag keeps the listeners that check it from reacting
 * to that refill. teach is static and takes any PositionNode, so it does not depend on this card's
 * state.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.move.automove.AutoMoveTab;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.swing.FormBuilder;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.units.Units;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.program.G3WaypointNode;
import gui.program.PositionNode;
import gui.program.Variable;
import gui.program.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.dialogs.ComboBoxRenderingStrategy;
import gui.tools.dialogs.ExpressionContentProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.vecmath.Point3d;

/**
 * Property card for a waypoint: its name, teaching its position on the move screen, moving the
 * robot to it, and how the motion blends at it.
 */
public class WaypointCard extends PositionCard {

    /**
     * Component names of the buttons, so other code can find them by name. The teach and move
     * buttons stay enabled while the program is read-only.
     */
    public static final String MOVE_ROBOT_HERE = "moveRobotHere." + WaypointCard.class.getSimpleName();
    public static final String SET_WAYPOINT = "setWaypoint." + WaypointCard.class.getSimpleName();
    public static final String CHANGE_THIS_FEATURE_BUTTON = "changeThisFeature." + WaypointCard.class.getSimpleName();
    public static final String WAYPOINT_NAME = "waypointName." + WaypointCard.class.getSimpleName();

    /**
     * The blend radius shows with at most one decimal in the display unit, e.g. 12.34 shows as
     * "12.3" and 5.0 as "5".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.#");

    private final JTextField nameField = new JTextField(15);
    private final JButton setWaypointButton = new JButton();
    private final JButton moveRobotHereButton = new JButton();
    private final JRadioButton noBlendRadioButton = new JRadioButton();
    private final JRadioButton blendRadioButton = new JRadioButton();
    private final JRadioButton sharedBlendRadioButton = new JRadioButton();
    private final JTextField blendRadiusField = new JTextField(6);
    private final JCheckBox relativeCheckBox = new JCheckBox();
    private final JButton fromPointButton = new JButton();
    private final JCheckBox useVariableCheckBox = new JCheckBox();
    private final JComboBox variableComboBox = new JComboBox();
    private final ExpressionContentProvider contentProvider;

    /**
     * True while updateCard writes into the controls, so the listeners that check it ignore any
     * events those writes cause.
     */
    private boolean updating;

    @Inject
    WaypointCard(WaypointNodeValidationStrategyProvider validationProvider, ExpressionContentProvider contentProvider,
                 ViewContext view) {
        super();
        this.contentProvider = contentProvider;
        initComponents(validationProvider, view);
        HelpLoader.assignHelpId(this, "gui:command_waypoint");
    }

    @Override
    protected void updateCard() {
        updating = true;
        try {
            nameField.setText(node.getName());
            // An undefined waypoint has no pose yet, so the button offers to set one and moving
            // the robot there is disabled.
            boolean undefined = node.isUndefined();
            setWaypointButton.setText(undefined ? LanguagePack.getTextResource().setThisWaypoint()
                    : LanguagePack.getTextResource().changeThisWaypoint());
            moveRobotHereButton.setEnabled(!undefined);
            // Only the G3 waypoint keeps a from-point, so only it can be relative.
            boolean relative = node.getType() == PositionNodeType.RELATIVE;
            relativeCheckBox.setVisible(node instanceof G3WaypointNode);
            relativeCheckBox.setSelected(relative);
            // The from-point button appears only for relative nodes, and the teach button is then
            // relabelled to the to-point.
            fromPointButton.setVisible(relative);
            if (relative) {
                setWaypointButton.setText(LanguagePack.getTextResource().toPoint());
            }
            boolean variable = node.getType() == PositionNodeType.VARIABLE;
            useVariableCheckBox.setSelected(variable);
            // A variable waypoint takes its pose from the variable, so the teach button is
            // disabled.
            setWaypointButton.setEnabled(!variable);
            // The pose variables follow the placeholder at index 0.
            variableComboBox.setModel(contentProvider.getVariables());
            variableComboBox.setEnabled(variable);
            // With no variable the placeholder at index 0 is shown; setSelectedIndex(0) needs a
            // non-empty model or it throws.
            if (node.getVariable() == null) {
                variableComboBox.setSelectedIndex(0);
            } else {
                variableComboBox.setSelectedItem(node.getVariable());
            }
            // Any blend type other than the two named ones shows as the shared-parameters choice.
            switch (node.getConfiguredBlendType()) {
            case NO_BLEND:
                noBlendRadioButton.setSelected(true);
                break;
            case BLEND_WITH_RADIUS:
                blendRadioButton.setSelected(true);
                break;
            default:
                sharedBlendRadioButton.setSelected(true);
                break;
            }
            blendRadiusField.setEnabled(node.getConfiguredBlendType() == WaypointNode.BlendType.BLEND_WITH_RADIUS);
            // The node's radius is in meters; the meters converter turns it into the unit shown in
            // the label beside the field.
            blendRadiusField.setText(NUMBER_FORMAT.format(Units.getMetersConverter().convertFrom(node.getBlendRadius())));
        } finally {
            updating = false;
        }
    }

    private void initComponents(WaypointNodeValidationStrategyProvider validationProvider, ViewContext view) {
        nameField.setName(WAYPOINT_NAME);
        TextFieldUtils.bindTextPicker(nameField, new TextHolder() {
            @Override
            public String getText() {
                return node.getName();
            }

            @Override
            public void setText(String text) {
                node.setName(text);
                updateCard();
            }
        }, validationProvider.getWaypointNameValidator());

        setWaypointButton.setName(SET_WAYPOINT);
        setWaypointButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The move screen receives the callback from teach, which writes the taught pose
                // into this node on OK.
                stackCurrentCardAndSwitchTo(MoveTab.class, teach(node));
            }
        });

        moveRobotHereButton.setName(MOVE_ROBOT_HERE);
        moveRobotHereButton.setText(LanguagePack.getTextResource().moveRobotHere());
        moveRobotHereButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked again at click time, because an undefined node has no pose to move to.
                if (!node.isUndefined()) {
                    // A relative waypoint goes to its from-point, the others to their own taught pose.
                    stackCurrentCardAndSwitchTo(AutoMoveTab.class, node.getType() == PositionNodeType.RELATIVE
                            ? new Pose6d(node.getRelativeFromToolPosition(), node.getRelativeFromToolAxisAngle()) : node.getPose());
                }
            }
        });

        relativeCheckBox.setText(LanguagePack.getTextResource().relativeMotionGivenByTheDifferenceBetweenFromAndToPositions());
        relativeCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    // Both check boxes write the node's single type, so one replaces the other: a
                    // VARIABLE node made relative becomes RELATIVE, and clearing either box gives
                    // FIXED.
                    node.setType(relativeCheckBox.isSelected() ? PositionNodeType.RELATIVE : PositionNodeType.FIXED);
                    updateCard();
                }
            }
        });
        fromPointButton.setText(LanguagePack.getTextResource().fromPoint());
        fromPointButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The cast expects a G3WaypointNode; the relative check box that leads to this
                // button is shown only for those nodes.
                final G3WaypointNode taught = (G3WaypointNode) node;
                stackCurrentCardAndSwitchTo(MoveTab.class, new MoveTab.Callback() {
                    @Override
                    public void onOk(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
                        // The from-point is stored as joint positions plus the tool position and
                        // axis-angle rotation taken from the pose.
                        taught.setRelativeFromJointPositionVector(jointPositionVector);
                        taught.setRelativeFromToolPosition(new Point3d(pose.getPos()));
                        taught.setRelativeFromToolAxisAngle(new Point3d(pose.getRot()));
                    }

                    // Cancel leaves the from-point as it was.
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        useVariableCheckBox.setText(LanguagePack.getTextResource().useVariable());
        useVariableCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    node.setType(useVariableCheckBox.isSelected() ? PositionNodeType.VARIABLE : PositionNodeType.FIXED);
                    updateCard();
                }
            }
        });
        variableComboBox.setRenderer(new ComboBoxRenderingStrategy());
        variableComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a Variable is applied, so picking the placeholder at index 0 leaves the
                // node's variable unchanged.
                if (!updating && variableComboBox.getSelectedItem() instanceof Variable) {
                    node.setVariable((Variable) variableComboBox.getSelectedItem());
                    updateCard();
                }
            }
        });

        noBlendRadioButton.setText(LanguagePack.getTextResource().stopAtThisPoint());
        blendRadioButton.setText(LanguagePack.getTextResource().blendWithRadius());
        sharedBlendRadioButton.setText(LanguagePack.getTextResource().useSharedParameters());
        ButtonGroup group = new ButtonGroup();
        group.add(noBlendRadioButton);
        group.add(blendRadioButton);
        group.add(sharedBlendRadioButton);
        ActionListener blendListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    // One listener serves all three buttons and reads whichever is now selected;
                    // when neither of the first two is selected, the choice is SHARED_BLEND.
                    node.setConfiguredBlend(noBlendRadioButton.isSelected() ? WaypointNode.BlendType.NO_BLEND
                            : blendRadioButton.isSelected() ? WaypointNode.BlendType.BLEND_WITH_RADIUS
                            : WaypointNode.BlendType.SHARED_BLEND);
                    updateCard();
                }
            }
        };
        noBlendRadioButton.addActionListener(blendListener);
        blendRadioButton.addActionListener(blendListener);
        sharedBlendRadioButton.addActionListener(blendListener);
        TextFieldUtils.bindTextPicker(blendRadiusField, new TextHolder() {
            @Override
            public String getText() {
                return NUMBER_FORMAT.format(Units.getMetersConverter().convertFrom(node.getBlendRadius()));
            }

            @Override
            public void setText(String text) {
                // The reverse of the display conversion: the typed number is in the display unit,
                // and convertTo turns it back into meters before it is stored.
                node.setBlendRadius(Units.getMetersConverter().convertTo(PrimitiveUtils.parseDouble(text)));
                updateCard();
            }
        }, validationProvider.getBlendRadiusValidator());

        FormBuilder form = view.createFormBuilder();
        form.headerLabel(LanguagePack.getCommandNamesResource().Waypoint(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(nameField, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        // fromPointButton comes first in the row but stays hidden unless the node is relative.
        form.component(fromPointButton).component(setWaypointButton).component(moveRobotHereButton).end();
        form.component(relativeCheckBox, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(useVariableCheckBox).component(variableComboBox).end();
        form.component(noBlendRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(blendRadioButton).component(blendRadiusField).component(new JLabel(Units.getMetersConverter().getUnit())).end();
        form.component(sharedBlendRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * On OK the move screen gives the robot's joints and tool pose, which become the position of
     * the node that was shown when it was opened.
     */
    static MoveTab.Callback teach(final PositionNode taught) {
        // The callback keeps the node it was given, so the pose goes to that node even if the card
        // shows another one by the time OK is pressed.
        return new MoveTab.Callback() {
            @Override
            public void onOk(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
                // The joint positions and the pose's position and rotation are passed on;
                // tcpOffset is not.
                taught.setPosition(jointPositionVector, new Point3d(pose.getPos()), new Point3d(pose.getRot()));
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
