/*
 * Edits a Wait node through five exclusive choices and their inputs: a wait time, a digital input
 * with a High or Low level, an analog input with a comparison and a value, or an expression. Each
 * control's listener calls a node setter that also switches the node's type, then calls
 * updateCard, which refills every control from the node. The updating flag is raised for the whole
 * refill, so the combo box listeners do not take that refill as user input and write it back. The
 * input lists come from the ExpressionContentProvider and are split into digital and analog sets
 * on each refresh.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.FormBuilder;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;
import com.ur.view.io.pin.AnalogIOPin;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;

import gui.program.WaitNode;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.tools.LanguagePack;
import gui.tools.dialogs.ComboBoxRenderingStrategy;
import gui.tools.dialogs.ExpressionContentProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Property card for a Wait node: no wait, a time, a digital input reaching a level, an analog
 * input passing a value, or an expression becoming true. Each choice sets the node's type.
 */
public class WaitCard extends CommandPanel<WaitNode> {

    /**
     * Analog comparison 0 waits until the input is at or above the value, 1 until it is at or
     * below it.
     */
    private static final String[] ANALOG_COMPARISONS = {">", "<"};
    /**
     * At least one decimal and at most three: 2 shows as "2.0" and 0.12345 as "0.123".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.0##");

    private final ExpressionContentProvider contentProvider;
    private final ExpressionEditorJTextField expEdit;

    private final JRadioButton noWaitRadioButton = new JRadioButton();
    private final JRadioButton timeRadioButton = new JRadioButton();
    private final JRadioButton digitalRadioButton = new JRadioButton();
    private final JRadioButton analogRadioButton = new JRadioButton();
    private final JRadioButton expressionRadioButton = new JRadioButton();
    private final JTextField waitTimeField = new JTextField(6);
    private final JComboBox digitalInputComboBox = new JComboBox();
    private final JComboBox digitalValueComboBox = new JComboBox();
    private final JComboBox analogInputComboBox = new JComboBox();
    private final JComboBox analogComparisonComboBox = new JComboBox(ANALOG_COMPARISONS);
    private final JTextField analogValueField = new JTextField(6);

    /**
     * Raised while the card fills its controls from the node, so the listeners do not write back.
     */
    private boolean updating;

    @Inject
    WaitCard(ExpressionContentProvider contentProvider, ExpressionEditorJTextField expEditor,
             WaitNodeValidationStrategyProvider validationProvider, ViewContext view) {
        super(WaitNode.class);
        this.contentProvider = contentProvider;
        this.expEdit = expEditor;
        initComponents(validationProvider, view);
        HelpLoader.assignHelpId(this, "gui:command_wait");
    }

    @Override
    protected void updateCard() {
        // Raised before any control is touched, because setSelectedIndex and setSelectedItem fire
        // the combo boxes' action listeners; the finally clears it even if a getter throws, so
        // later user edits are not ignored.
        updating = true;
        try {
            // Rebuilt from the provider's current list on every refresh; the analog box gets
            // analog pins and float registers, the digital box everything else.
            digitalInputComboBox.setModel(getInputs(false));
            analogInputComboBox.setModel(getInputs(true));
            switch (node.getType()) {
            case NO_WAIT:
                noWaitRadioButton.setSelected(true);
                break;
            case TIMER_WAIT:
                timeRadioButton.setSelected(true);
                break;
            case DIGITAL_SENSOR_WAIT:
                digitalRadioButton.setSelected(true);
                break;
            case ANALOG_SENSOR_WAIT:
                analogRadioButton.setSelected(true);
                break;
            case EXPRESSION_WAIT:
                expressionRadioButton.setSelected(true);
                break;
            default:
                // An undefined node has no choice selected.
                ((DefaultButtonModel) noWaitRadioButton.getModel()).getGroup().clearSelection();
                break;
            }
            // Every field is filled whatever the type, so a later switch of type shows the values
            // the node already stores.
            waitTimeField.setText(NUMBER_FORMAT.format(node.getWaitTime()));
            selectPin(digitalInputComboBox, node.getDigitalInput());
            // The node stores High as 1, and any other value shows as Low: a digital value of 1
            // selects index 0 (High), 0 selects index 1 (Low).
            digitalValueComboBox.setSelectedIndex(node.getDigitalValue() == 0 ? 1 : 0);
            selectPin(analogInputComboBox, node.getAnalogInput());
            // A stored comparison of 0 selects ">" at index 0; any other value selects "<".
            analogComparisonComboBox.setSelectedIndex(node.getAnalogComparison() == 0 ? 0 : 1);
            analogValueField.setText(NUMBER_FORMAT.format(node.getAnalogValue()));
            // The editor is pointed at this node before its text is refreshed, so it shows this
            // node's expression.
            expEdit.setNodeWithExpression(node);
            expEdit.updateInputTextField();
        } finally {
            updating = false;
        }
    }

    /**
     * The analog inputs (analog pins and float registers) or the digital ones (all others), after
     * the placeholder at index 0.
     */
    private DefaultComboBoxModel getInputs(boolean analog) {
        DefaultComboBoxModel all = contentProvider.getInputs();
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        // Example: for [placeholder, digital pin, analog pin], getInputs(true) gives [placeholder,
        // analog pin] and getInputs(false) gives [placeholder, digital pin]; index 0 is kept in
        // both whatever its class.
        for (int i = 0; i < all.getSize(); i++) {
            Object each = all.getElementAt(i);
            boolean analogInput = each instanceof AnalogIOPin || each instanceof GeneralPurposeFloatRegister;
            if (i == 0 || analogInput == analog) {
                result.addElement(each);
            }
        }
        return result;
    }

    /**
     * Selects the pin, or the placeholder at index 0 when the node has none.
     */
    private static void selectPin(JComboBox comboBox, Pin<?> pin) {
        if (pin == null) {
            // An empty model gets -1, because setSelectedIndex(0) on an empty JComboBox throws
            // IllegalArgumentException.
            comboBox.setSelectedIndex(comboBox.getItemCount() > 0 ? 0 : -1);
        } else {
            // On a non-editable JComboBox, a pin the current model does not hold leaves the
            // selection unchanged.
            comboBox.setSelectedItem(pin);
        }
    }

    private void initComponents(WaitNodeValidationStrategyProvider validationProvider, ViewContext view) {
        noWaitRadioButton.setText(LanguagePack.getTextResource().noWait());
        timeRadioButton.setText(LanguagePack.getTextResource().Wait());
        digitalRadioButton.setText(LanguagePack.getTextResource().waitForDigitalInput());
        analogRadioButton.setText(LanguagePack.getTextResource().waitForAnalogInput());
        expressionRadioButton.setText(LanguagePack.getTextResource().Expression());
        // The group makes the five choices exclusive, and updateCard reaches it through the
        // no-wait button's model to clear all of them for an undefined node.
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton each : new JRadioButton[] {noWaitRadioButton, timeRadioButton, digitalRadioButton,
                analogRadioButton, expressionRadioButton}) {
            group.add(each);
        }

        noWaitRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The radio listeners need no updating check, since setSelected from updateCard
                // fires no ActionEvent; only a click does.
                node.setTypeAndResetOthers(WaitNode.Type.NO_WAIT);
            }
        });
        timeRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Passing back the stored time switches the type while keeping the value entered
                // earlier; the expression button does the same with the stored expression.
                node.setWaitTimeAndType(node.getWaitTime());
            }
        });
        digitalRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                applyDigitalInput();
            }
        });
        analogRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                applyAnalogInput();
            }
        });
        expressionRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.setExpressionAndType(node.getExpression());
            }
        });

        TextFieldUtils.bindTextPicker(waitTimeField, new TextHolder() {
            @Override
            public String getText() {
                return NUMBER_FORMAT.format(node.getWaitTime());
            }

            @Override
            public void setText(String text) {
                node.setWaitTimeAndType(PrimitiveUtils.parseDouble(text));
                // The refresh reformats the field from the node (entering 2 shows "2.0") and
                // selects the radio button for the node's new type.
                updateCard();
            }
        }, validationProvider.getWaitTimeValidator());

        digitalInputComboBox.setRenderer(new ComboBoxRenderingStrategy());
        analogInputComboBox.setRenderer(new ComboBoxRenderingStrategy());
        // Index 0 is High and index 1 is Low; both updateCard and the value listener below depend
        // on this order.
        digitalValueComboBox.setModel(new DefaultComboBoxModel(new String[] {
                LanguagePack.getTextResource().High(), LanguagePack.getTextResource().Low()}));
        digitalInputComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                applyDigitalInput();
            }
        });
        digitalValueComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked because updateCard's setSelectedIndex fires this listener.
                if (!updating) {
                    // Index 0 is High.
                    node.setDigitalValueAndType(digitalValueComboBox.getSelectedIndex() == 0 ? 1 : 0);
                    updateCard();
                }
            }
        });
        analogInputComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                applyAnalogInput();
            }
        });
        analogComparisonComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!updating) {
                    // The selected index is stored directly as the comparison code: 0 for ">" and
                    // 1 for "<", in the order of ANALOG_COMPARISONS.
                    node.setAnalogComparisonAndType(analogComparisonComboBox.getSelectedIndex());
                    updateCard();
                }
            }
        });
        TextFieldUtils.bindTextPicker(analogValueField, new TextHolder() {
            @Override
            public String getText() {
                return NUMBER_FORMAT.format(node.getAnalogValue());
            }

            @Override
            public void setText(String text) {
                node.setAnalogValueAndType(PrimitiveUtils.parseDouble(text));
                updateCard();
            }
        }, validationProvider.getNumberValidator());

        // Expression edits only tell the node that its text changed; the card is not refreshed
        // here.
        expEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.textHasChanged();
            }
        });

        // One row per choice, in the order of the radio buttons, each followed by the inputs that
        // belong to it.
        FormBuilder form = view.createFormBuilder();
        form.headerLabel(LanguagePack.getCommandNamesResource().Wait(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(noWaitRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS).end();
        form.component(timeRadioButton).component(waitTimeField).component(new JLabel(LanguagePack.getTextResource().Seconds())).end();
        form.component(digitalRadioButton).component(digitalInputComboBox).component(digitalValueComboBox).end();
        form.component(analogRadioButton).component(analogInputComboBox).component(analogComparisonComboBox).component(analogValueField).end();
        form.component(expressionRadioButton).component(expEdit).end();
        form.setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * The placeholder at index 0 is no pin, so picking it leaves the node as it is.
     */
    private void applyDigitalInput() {
        if (!updating && digitalInputComboBox.getSelectedItem() instanceof Pin) {
            // The radio button and the input box share this method, so clicking the digital choice
            // applies the pin already shown; if the placeholder is shown, the click leaves the
            // node's type as it was.
            node.setDigitalInputAndType((Pin<?>) digitalInputComboBox.getSelectedItem());
            updateCard();
        }
    }

    private void applyAnalogInput() {
        // Same rule as the digital case: only a Pin from the analog box is applied, and the card
        // is then refreshed.
        if (!updating && analogInputComboBox.getSelectedItem() instanceof Pin) {
            node.setAnalogInputAndType((Pin<?>) analogInputComboBox.getSelectedItem());
            updateCard();
        }
    }
}
