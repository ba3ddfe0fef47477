/*
 * Property card for a Set node. Five radio buttons pick the action, each with its own output or
 * variable box, and a payload checkbox and field work apart from them. updateCard reloads the
 * combo box models, then restores the type, the selections, the values and the payload, all with
 * the updating flag raised so the listeners do not write back. Most listeners write one change
 * through a SetNode setter that also sets the type, then call updateCard to show the result. The
 * analog value is checked against a current or voltage validator, picked from the output's domain.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.FormBuilder;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.SetNode;
import gui.program.services.InstallationVariableReference;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.dialogs.ComboBoxRenderingStrategy;
import gui.tools.dialogs.ExpressionContentProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Property card for a Set node: no action, a digital output set high or low, an analog output set
 * to a value, a digital output set from an expression, or an installation variable incremented by
 * one; and, apart from that, whether the node also sets the total payload.
 */
public class SetCard extends CommandPanel<SetNode> {

    /**
     * One to three decimals: 5 shows as "5.0", 2.5 as "2.5", and 1.23456 as "1.235".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.0##");

    private final ExpressionContentProvider contentProvider;
    private final ExpressionEditorJTextField expEdit;
    private final SetNodeValidationStrategyProvider validationProvider;

    private final JRadioButton noActionRadioButton = new JRadioButton();
    private final JRadioButton digitalRadioButton = new JRadioButton();
    private final JRadioButton analogRadioButton = new JRadioButton();
    private final JRadioButton expressionRadioButton = new JRadioButton();
    private final JRadioButton incrementRadioButton = new JRadioButton();
    private final JComboBox digitalOutputComboBox = new JComboBox();
    private final JComboBox digitalValueComboBox = new JComboBox();
    private final JComboBox analogOutputComboBox = new JComboBox();
    private final JTextField analogValueField = new JTextField(6);
    private final JComboBox expressionOutputComboBox = new JComboBox();
    private final JComboBox variableComboBox = new JComboBox();
    private final JCheckBox payloadCheckBox = new JCheckBox();
    private final JTextField payloadField = new JTextField(6);

    /**
     * Raised while the card fills its controls from the node, so the listeners do not write back.
     */
    private boolean updating;

    @Inject
    SetCard(ExpressionContentProvider contentProvider, ExpressionEditorJTextField expEditor,
            SetNodeValidationStrategyProvider validationProvider, ViewContext view) {
        super(SetNode.class);
        this.contentProvider = contentProvider;
        this.expEdit = expEditor;
        this.validationProvider = validationProvider;
        initComponents(view);
        HelpLoader.assignHelpId(this, "gui:command_action");
    }

    @Override
    protected void updateCard() {
        updating = true;
        try {
            // Models are reloaded on every refresh, before the selections below are restored, so
            // each select works against the current lists.
            digitalOutputComboBox.setModel(contentProvider.getOutputs());
            analogOutputComboBox.setModel(contentProvider.getOutputs());
            expressionOutputComboBox.setModel(contentProvider.getOutputs());
            variableComboBox.setModel(getInstallationVariables());
            // A type not listed here leaves the radio selection as it was.
            switch (node.getType()) {
            case NO_ACTION:
                noActionRadioButton.setSelected(true);
                break;
            case DIGITAL_OUTPUT_ACTION:
                digitalRadioButton.setSelected(true);
                break;
            case ANALOG_OUTPUT_ACTION:
                analogRadioButton.setSelected(true);
                break;
            case EXPRESSION_OUTPUT_ACTION:
                expressionRadioButton.setSelected(true);
                break;
            case INCREMENT_VARIABLE:
                incrementRadioButton.setSelected(true);
                break;
            default:
                break;
            }
            select(digitalOutputComboBox, node.getDigitalOutput());
            // A node value of 0 selects index 1 (Low) and any other value index 0 (High); a value
            // of 1 shows High.
            digitalValueComboBox.setSelectedIndex(node.getDigitalValue() == 0 ? 1 : 0);
            select(analogOutputComboBox, node.getAnalogOutput());
            analogValueField.setText(NUMBER_FORMAT.format(node.getAnalogValue()));
            select(expressionOutputComboBox, node.getDigitalExpressionOutput());
            select(variableComboBox, node.getVariable());
            expEdit.setNodeWithExpression(node);
            expEdit.updateInputTextField();
            // The payload field can only be edited while the checkbox is set; its value is shown
            // in the kilogram converter's unit.
            payloadCheckBox.setSelected(node.isSetPayloadValue());
            payloadField.setEnabled(node.isSetPayloadValue());
            payloadField.setText(NUMBER_FORMAT.format(Units.getKgConverter().convertFrom(node.getPayloadValue())));
        } finally {
            updating = false;
        }
    }

    /**
     * Only installation variables can be incremented; the placeholder stays at index 0.
     */
    private DefaultComboBoxModel getInstallationVariables() {
        // Example: [placeholder, program variable, installation variable] becomes [placeholder,
        // installation variable]; an empty list stays empty.
        DefaultComboBoxModel all = contentProvider.getVariables();
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        for (int i = 0; i < all.getSize(); i++) {
            Object each = all.getElementAt(i);
            if (i == 0 || each instanceof InstallationVariableReference) {
                result.addElement(each);
            }
        }
        return result;
    }

    /**
     * Selects the item, or the placeholder at index 0 when the node has none.
     */
    private static void select(JComboBox comboBox, Object item) {
        if (item == null) {
            // An empty box gets index -1, which clears the selection instead of failing on index
            // 0.
            comboBox.setSelectedIndex(comboBox.getItemCount() > 0 ? 0 : -1);
        } else {
            comboBox.setSelectedItem(item);
        }
    }

    /**
     * An analog output with domain 0 is a current output, any other a voltage output.
     */
    private ValidationStrategy getAnalogValueValidator() {
        // With no node yet, the current validator is used.
        return node != null && node.getAnalogOutputDomain() != 0
                ? validationProvider.getElectricalPotentialValidator()
                : validationProvider.getElectricalCurrentValidator();
    }

    private void initComponents(ViewContext view) {
        noActionRadioButton.setText(LanguagePack.getTextResource().noAction());
        digitalRadioButton.setText(LanguagePack.getTextResource().setDigitalOutput());
        analogRadioButton.setText(LanguagePack.getTextResource().setAnalogOutput());
        expressionRadioButton.setText(LanguagePack.getTextResource().Expression());
        incrementRadioButton.setText(LanguagePack.getTextResource().actionCardIncrementInstallationVariableWithOne());
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton each : new JRadioButton[] {noActionRadioButton, digitalRadioButton, analogRadioButton,
                expressionRadioButton, incrementRadioButton}) {
            group.add(each);
        }

        noActionRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Choosing no action resets the other settings through the node, and the refresh
                // then shows the cleared values.
                node.setTypeAndResetOthers(SetNode.Type.NO_ACTION);
                updateCard();
            }
        });
        // Shared by the radio button and the output box; the Pin test passes over the placeholder,
        // so choosing the radio button alone changes nothing until an output is picked.
        ActionListener digitalListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating && digitalOutputComboBox.getSelectedItem() instanceof Pin) {
                    node.setDigitalOutputAndType((Pin<?>) digitalOutputComboBox.getSelectedItem(), SetNode.Type.DIGITAL_OUTPUT_ACTION);
                    updateCard();
                }
            }
        };
        digitalRadioButton.addActionListener(digitalListener);
        digitalOutputComboBox.addActionListener(digitalListener);
        // High is added first and Low second; the index mapping in updateCard and in the listener
        // below depends on that order.
        digitalValueComboBox.setModel(new DefaultComboBoxModel(new String[] {
                LanguagePack.getTextResource().High(), LanguagePack.getTextResource().Low()}));
        digitalValueComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    // Index 0 is High.
                    node.setDigitalValueAndType(digitalValueComboBox.getSelectedIndex() == 0 ? 1 : 0);
                    updateCard();
                }
            }
        });
        ActionListener analogListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Like the digital listener, the node is only written once a real output pin is
                // selected.
                if (!updating && analogOutputComboBox.getSelectedItem() instanceof Pin) {
                    node.setAnalogOutputAndType((Pin<?>) analogOutputComboBox.getSelectedItem());
                    updateCard();
                }
            }
        };
        analogRadioButton.addActionListener(analogListener);
        analogOutputComboBox.addActionListener(analogListener);
        // No validator is given to this picker, because the check depends on the selected output's
        // domain and is made inside setText.
        TextFieldUtils.bindTextPicker(analogValueField, new TextHolder() {
            @Override
            public String getText() {
                return NUMBER_FORMAT.format(node.getAnalogValue());
            }

            @Override
            public void setText(String text) {
                // Text that fails the current or voltage validator leaves the node unchanged, and
                // updateCard then shows the stored value again.
                if (getAnalogValueValidator().isValid(text)) {
                    node.setAnalogValueAndType(PrimitiveUtils.parseDouble(text));
                }
                updateCard();
            }
        });
        ActionListener expressionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The output is set here; the expression itself is edited in expEdit and reported
                // through textHasChanged.
                if (!updating && expressionOutputComboBox.getSelectedItem() instanceof Pin) {
                    node.setOutputExpressionAndType((Pin<?>) expressionOutputComboBox.getSelectedItem());
                    updateCard();
                }
            }
        };
        expressionRadioButton.addActionListener(expressionListener);
        expressionOutputComboBox.addActionListener(expressionListener);
        expEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Enter in the expression field notifies whichever node the card is showing when
                // the event fires.
                node.textHasChanged();
            }
        });
        ActionListener variableListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only installation variables can be chosen, so the placeholder at index 0 is
                // never written to the node.
                if (!updating && variableComboBox.getSelectedItem() instanceof InstallationVariableReference) {
                    node.setVariableAndType((InstallationVariableReference) variableComboBox.getSelectedItem());
                    updateCard();
                }
            }
        };
        incrementRadioButton.addActionListener(variableListener);
        variableComboBox.addActionListener(variableListener);

        payloadCheckBox.setText(LanguagePack.getTextResource().setTotalPayloadTo());
        payloadCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    // Refreshing enables or disables the payload field to match the checkbox.
                    node.setSetPayloadValue(payloadCheckBox.isSelected());
                    updateCard();
                }
            }
        });
        TextFieldUtils.bindTextPicker(payloadField, new TextHolder() {
            @Override
            public String getText() {
                return NUMBER_FORMAT.format(Units.getKgConverter().convertFrom(node.getPayloadValue()));
            }

            @Override
            public void setText(String text) {
                // The typed value is in the converter's display unit, and convertTo turns it back
                // to the node's unit before it is stored.
                node.setPayloadValue(Units.getKgConverter().convertTo(PrimitiveUtils.parseDouble(text)));
                updateCard();
            }
        }, validationProvider.getPayloadValidator());

        for (JComboBox each : new JComboBox[] {digitalOutputComboBox, analogOutputComboBox, expressionOutputComboBox, variableComboBox}) {
            // All four boxes that can hold pins or variables share the same rendering.
            each.setRenderer(new ComboBoxRenderingStrategy());
        }

        // One row for each action, each radio button followed by its controls, then the payload
        // row with its unit label.
        FormBuilder form = view.createFormBuilder();
        form.headerLabel(LanguagePack.getCommandNamesResource().Set(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(noActionRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(digitalRadioButton).component(digitalOutputComboBox).component(digitalValueComboBox).end();
        form.component(analogRadioButton).component(analogOutputComboBox).component(analogValueField).end();
        form.component(expressionRadioButton).component(expressionOutputComboBox).component(expEdit).end();
        form.component(incrementRadioButton).component(variableComboBox).end();
        form.component(payloadCheckBox).component(payloadField).component(new JLabel(Units.getKgConverter().getUnit())).end();
        form.setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }
}
