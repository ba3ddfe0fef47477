/*
 * Drives the number keypad dialog through Jemmy. Both constructors look for the visible dialog
 * named NUMBER_PICKER; the one taking a text field clicks the field to open it and retries. Keys
 * are clicked by their label, except that minus uses the negation button and OK and clear are
 * found by component name. Each click is followed by a 50 ms pause. Caret and selection calls act
 * directly on the picker's own text field.
 */
package com.ur.view.polyscope.screens.input;

import static com.ur.swing.JemmyUtils.getButtonByName;
import static com.ur.swing.JemmyUtils.getComponentByName;
import static com.ur.util.Waiting.pause;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.ur.swing.JemmyUtils;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.number.NumberPicker;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.TimeoutExpiredException;
import org.netbeans.jemmy.Timeouts;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

public class NumberKeyPadOperator {
    /**
     * The visible label of the backspace key, used to find it by text rather than by name.
     */
    private static String BACKSPACE_KEY = "<<";

    public static final int WAIT_AFTER_BUTTON_PRESS = (int) TimeUnit.MILLISECONDS.toMillis(50);

    private final JDialogOperator numberPicker;

    /**
     * Adds a visibility check to another chooser, so a hidden dialog with the same name is never
     * picked.
     */
    private class VisibleComponentChooser implements ComponentChooser {
        private ComponentChooser componentChooser;

        public VisibleComponentChooser(ComponentChooser componentChooser) {
            this.componentChooser = componentChooser;
        }

        @Override public boolean checkComponent(Component component) {
            if (component.isVisible() && componentChooser.checkComponent(component)) {
                return true;
            }
            return false;
        }

        @Override public String getDescription() {
            return componentChooser.getDescription() + " AND is visible";
        }
    }

    public NumberKeyPadOperator() {
        // Index 0 picks the first visible dialog that matches.
        this.numberPicker = new JDialogOperator(
                new VisibleComponentChooser(new NameComponentChooser(URDialogType.NUMBER_PICKER.getDialogName())), 0);
    }

    /**
     * Each attempt clicks the field and waits up to 1000 ms for the dialog, for at most five
     * attempts. A timeout in attempts one to four is swallowed, and the fifth timeout is rethrown.
     * The finally block restores the previous default timeout even when it throws, so other dialog
     * waits are unaffected.
     */
    public NumberKeyPadOperator(JTextFieldOperator textField) {
        JDialogOperator dop = null;
        long previousTimeout = Timeouts.getDefault("DialogWaiter.WaitDialogTimeout");
        Timeouts.setDefault("DialogWaiter.WaitDialogTimeout", 1000);
        try {
            for (int i = 0; i < 5; i++) {
                textField.clickMouse();
                try {
                    dop = new JDialogOperator(
                            new VisibleComponentChooser(new NameComponentChooser(URDialogType.NUMBER_PICKER.getDialogName())),
                            0);
                } catch (TimeoutExpiredException e) {
                    if (i == 4) {
                        throw e;
                    }
                }
                // dop is set only once a constructor call succeeds, and that ends the retries.
                if (dop != null) {
                    break;
                }
            }
        } finally {
            Timeouts.setDefault("DialogWaiter.WaitDialogTimeout", previousTimeout);
        }
        this.numberPicker = dop;
    }

    /**
     * Each character is one key press. For example, "-1.5" clicks negation, then "1", ".", "5".
     * Before each press the dialog is made visible again if it was hidden. Each key is also
     * printed to standard output.
     */
    public void typeFullText(String text) {
        for (char each : text.toCharArray()) {
            System.out.println("  pressing key: " + each);
            ensureNumberPickerIsVisible();
            if (each == '-') {
                clickNegation();
            } else {
                clickButtonWith(each + "");
            }
        }
    }

    public void punchInKeypad(String text) {
        typeFullText(text);
        clickOk();
    }

    public void clickBackspace() {
        clickButtonWith(BACKSPACE_KEY);
    }

    public void longPressBackSpace(int timeMillis) {
        // Finds the backspace button by its "<<" label. The button is held for timeMillis, and the
        // method waits a further 50 ms after release.
        JButtonOperator button = new JButtonOperator(numberPicker, BACKSPACE_KEY);
        button.pressMouse();
        pause(timeMillis, MILLISECONDS);
        button.releaseMouse();
        pause(WAIT_AFTER_BUTTON_PRESS, MILLISECONDS);
    }

    public boolean isOkButtonEnabled() {
        return JemmyUtils.getButtonByName(numberPicker, NumberPicker.OK).isEnabled();
    }

    private void clickNegation() {
        clickButtonWithName(NumberPicker.NEGATION);
    }

    public void clickOk() {
        clickButtonWithName(NumberPicker.OK);
    }

    private void clickButtonWithName(String name) {
        getButtonByName(numberPicker, name).clickMouse();
        pause(WAIT_AFTER_BUTTON_PRESS, MILLISECONDS);
    }

    /**
     * Matches a JButton whose text equals the label exactly.
     */
    private void clickButtonWith(final String text) {
        JButtonOperator button = new JButtonOperator(numberPicker, new ComponentChooser() {
            @Override public boolean checkComponent(Component component) {
                if ((component instanceof JButton) && ((JButton) component).getText().equals(text)) {
                    return true;
                }
                return false;
            }

            @Override public String getDescription() {
                return null;
            }
        });
        button.clickMouse();
        pause(WAIT_AFTER_BUTTON_PRESS, MILLISECONDS);
    }

    private void ensureNumberPickerIsVisible() {
        if (!numberPicker.isVisible()) {
            numberPicker.setVisible(true);
        }
    }

    public void clickClear() {
        clickButtonWithName(NumberPicker.CLEAR);
    }

    /**
     * Sets the caret on the field itself rather than by clicking.
     */
    public void setCaret(int caretPosition) {
        getPickerField().setCaretPosition(caretPosition);
    }

    /**
     * Selects characters from start up to stop, in the field's own coordinates.
     */
    public void setTextSelection(int start, int stop) {
        JTextField pickerField = getPickerField();
        pickerField.select(start, stop);
    }

    private JTextField getPickerField() {
        JComponentOperator textField = getComponentByName(numberPicker, NumberPicker.NUMBER_PICKER_TEXTFIELD);
        return (JTextField) textField.getSource();
    }
}
