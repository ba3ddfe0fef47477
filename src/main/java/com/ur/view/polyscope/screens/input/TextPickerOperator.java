/*
 * Drives the on-screen text picker dialog from UI tests through Jemmy operators. Each instance
 * binds once, at construction, to the showing dialog found under the TextPicker.TEXT_PICKER name.
 * Every later press looks for a button inside that dialog, either by component name (OK,
 * backspace, shift) or by visible label (character keys and space). Typing walks a string one
 * character at a time and presses shift before each uppercase letter. The closing methods press OK
 * or backspace and then poll until the dialog is no longer showing, and fixed pauses after each
 * press let the UI settle before the next lookup.
 */
package com.ur.view.polyscope.screens.input;

import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;
import com.ur.swing.text.TextPicker;
import com.ur.util.Waiting;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class TextPickerOperator {


    /**
     * Pause in milliseconds after shift and backspace presses; it is added on top of the 50 ms
     * pause that every button click already takes.
     */
    private static final long WAIT_AFTER_BUTTON_PRESS = 500;
    private final JDialogOperator textPicker;

    // Here we create the TextPickerOperator given a JTextComponentOperator. This
    // assumes that aTextPicker is not showing yet;
    // clicking the text field then gives us a new dialog
    public TextPickerOperator(JTextComponentOperator textField) {
        // The click is what opens the dialog, so it must come before the lookup below; without it
        // no showing picker would be found.
        textField.clickMouse();

        textPicker = new JDialogOperator(ComponentDriver.aComponent(TextPicker.TEXT_PICKER, ComponentDriver.showing()));

    }

    // Here we assume that the text picker dialog is already present and focused
    public TextPickerOperator() {
        textPicker = new JDialogOperator(ComponentDriver.aComponent(TextPicker.TEXT_PICKER, ComponentDriver.showing()));
    }

    public void setTextInField(String textInField) {
        // Writes the content of a text field in the dialog directly, without pressing any
        // on-screen keys.
        JTextFieldOperator textPickerTextField = new JTextFieldOperator(textPicker);
        textPickerTextField.setText(textInField);
    }

    public void typeFullText(String text) {
        // For "Ab c" this presses shift, then the key labelled "A", then "b", then the space bar,
        // then "c".
        for (char each:text.toCharArray()) {
            // The key for an uppercase letter is then matched by the uppercase character itself,
            // so its button label must equal that character exactly.
            if (Character.isUpperCase(each)) clickShift();
            if (each == ' ') clickSpaceBar();
            else {
                System.out.println(" finding: " + each);
                clickButtonWith("" + each);
            }
        }
    }

    public void type(String text) {
        typeFullText(text);
        // Blocks until the dialog has closed, because clickOkToClose waits for it.
        clickOkToClose();
    }

    public boolean isOkButtonEnabled() {
        JButtonOperator ok = JemmyUtils.getButtonByName(textPicker, TextPicker.OK_BUTTON);
        return ok.isEnabled();
    }

    private void clickButtonWithName(String name) {
        JButtonOperator button = JemmyUtils.getButtonByName(textPicker, name);
        // pushNoBlock returns without waiting for the press to finish being handled, so the short
        // pause gives the dialog time to react.
        button.pushNoBlock();
        Waiting.pause(50, TimeUnit.MILLISECONDS);
    }

    private void clickButtonWith(final String text) {
        // The chooser accepts any JButton whose text equals the label exactly, so matching is
        // case-sensitive.
        JButtonOperator button = new JButtonOperator(textPicker, new ComponentChooser() {
            @Override
            public boolean checkComponent(Component comp) {
                if (comp instanceof JButton) {
                    if (((JButton)comp).getText().equals(text)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String getDescription() {
                return null;
            }
        });
        button.clickMouse();
        Waiting.pause(50, TimeUnit.MILLISECONDS);
    }

    public void clickOkToClose() {
        clickButtonWithName(TextPicker.OK_BUTTON);
        waitToClose();
    }

    public void clickSpaceBar() {
        clickButtonWith(TextPicker.SPACE_BAR);
    }

    public void waitToClose() {
        // Checks every 50 ms until the dialog reports that it is not showing.
        Waiting.until(isNotShowing(), 50, TimeUnit.MILLISECONDS);
    }

    public void clickOk() {
        clickButtonWithName(TextPicker.OK_BUTTON);
    }

    public void clickBackSpaceToClose() {
        clickButtonWithName(TextPicker.BACKSPACE_BUTTON);
        waitToClose();
    }

    public void longPressBackSpace(int timeMillis) {
        JButtonOperator backSpace = JemmyUtils.getButtonByName(textPicker, TextPicker.BACKSPACE_BUTTON);
        // Holds the mouse down for timeMillis before releasing it, which is how a held backspace
        // differs from single clicks.
        backSpace.pressMouse();
        Waiting.pause(timeMillis, TimeUnit.MILLISECONDS);
        backSpace.releaseMouse();
        Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
    }

    public void setTextSelection(int start, int stop) {
        JComponentOperator opTextField = JemmyUtils.getComponentByName(textPicker, TextPicker.TEXT_PICKER_TEXT_FIELD);
        // The cast requires the component named TEXT_PICKER_TEXT_FIELD to be a JTextField.
        JTextField jTextField =  (JTextField) opTextField.getSource();
        // Swing's select clamps positions to the document length and raises stop to start if it is
        // smaller.
        jTextField.select(start, stop);
    }

    private Waiting.ItHappens isNotShowing() {
        return new Waiting.ItHappens() {
            public boolean itHappened() {
                // True exactly when the bound dialog is no longer showing.
                return !textPicker.isShowing() ? true : false;
            }
        };
    }

    private void clickShift() {
        clickButtonWithName(TextPicker.SHIFT_BUTTON);
        Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
    }

    public void clickBackSpace(int times) {
        // A times value of zero or less presses nothing.
        for (int i=0; i<times; i++) {
            clickButtonWithName(TextPicker.BACKSPACE_BUTTON);
            Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
        }
    }

}
