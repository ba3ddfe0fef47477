/*
 * Lays out three key panels side by side: functions and variables, expression keys and the numeric
 * keypad. Each panel is built by its own builder from the same text field and picker, with struts
 * between the panels. While the panel is shown, it listens for background changes on the picker's
 * text field. It enables the keypad's OK button only when DisplayMessageFactory reports no error.
 * onHide detaches that listener, so calls to onShow and onHide need to alternate.
 */
package gui.tools.dialogs.input.expression;

import com.ur.lang.Defense;
import com.ur.swing.AbstractInputPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.tools.dialogs.ExpressionContentProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ExpressionPanel extends AbstractInputPanel {

    /**
     * UIManager.getInt returns 0 for a missing key, so an undefined strut falls back to 2 pixels.
     */
    private static final int PANEL_STRUT = (UIManager.getInt("ExpressionPicker.strut") == 0 ? 2 : UIManager
                                            .getInt("ExpressionPicker.strut"));

    private final ExpressionEditorJTextField textField;

    private ExpressionPicker textPicker;
    private JButton okButton;

    private final JPanel keyPad;
    private final JPanel expressions;
    private final JPanel functionsAndVariables;

    private PropertyChangeListener backgroundChangeListener;

    ExpressionPanel(ExpressionEditorJTextField textField,
                    ExpressionPicker textPicker,
                    ExpressionContentProvider contentProvider,
                    JButton... actions) {
        this.textField = textField;
        this.textPicker = textPicker;

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBackground(ExpressionPicker.BACKGROUND != null ? ExpressionPicker.BACKGROUND : getBackground());

        NumPadPanelBuilder keypadButtonsBuilder = new NumPadPanelBuilder(textField, textPicker);
        keyPad = keypadButtonsBuilder.build();
        // The OK button comes from the keypad builder after build(); it is the button that
        // updateOkEnabled toggles.
        okButton = keypadButtonsBuilder.getOkButton();

        // The extra action buttons, such as the card-switch button passed in by the picker, go to
        // the expression-keys panel.
        ExpressionsPanelBuilder expressionsButtonsBuilder = new ExpressionsPanelBuilder(textField, textPicker, actions);
        expressions = expressionsButtonsBuilder.build();

        FunctionsAndVariablesPanelBuilder functionsAndVariablesBuilder = new FunctionsAndVariablesPanelBuilder(this,
                                                                                                              textField,
                                                                                                              textPicker,
                                                                                                              contentProvider);
        functionsAndVariables = functionsAndVariablesBuilder.build();

        add(functionsAndVariables);
        add(Box.createHorizontalStrut(PANEL_STRUT));
        add(expressions);
        add(Box.createHorizontalStrut(PANEL_STRUT));
        add(keyPad);
    }

    /**
     * Both the text field and the strategy must be non-null; Defense checks them before the
     * validator is bound.
     */
    public void setValidationStrategy(ValidationStrategy errorValidationStrategy) {
        Defense.notNull(textField, "Must have a textfield showing on keypad");
        Defense.notNull(errorValidationStrategy, "Validation strategy cannot be null");

        TextFieldUtils.bindValidator(textField, errorValidationStrategy);
    }

    @Override
    public void onShow() {
        // The OK state is computed once on show, because the listener only reacts to later
        // background changes.
        updateOkEnabled();
        addBackgroundListener();
    }

    @Override
    public void onHide() {
        removeBackgroundListener();
    }

    /**
     * Each call replaces the stored listener. removeBackgroundListener can only detach the most
     * recent one, so onShow must be followed by onHide before onShow runs again.
     */
    private void addBackgroundListener() {
        backgroundChangeListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateOkEnabled();
            }
        };
        // The listener subscribes only to the "background" property, so OK is re-evaluated
        // whenever the field's background changes.
        textPicker.getTextField().addPropertyChangeListener("background", backgroundChangeListener);
    }

    private void removeBackgroundListener() {
        textPicker.getTextField().removePropertyChangeListener("background", backgroundChangeListener);
    }

    /**
     * OK is enabled exactly when hasError is false for the picker's text field; the same check is
     * also written to the trace log.
     */
    private void updateOkEnabled() {
        Log.trace("Has error: " + DisplayMessageFactory.hasError(textPicker.getTextField()));
        okButton.setEnabled(!DisplayMessageFactory.hasError(textPicker.getTextField()));
    }
}
