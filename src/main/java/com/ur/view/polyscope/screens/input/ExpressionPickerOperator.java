/*
 * Drives the expression picker dialog through Jemmy. The constructor clicks a text field and then
 * waits for the showing picker dialog; every later call acts on that dialog. Buttons are found
 * either by component name or by their visible text, and each click is followed by a short pause
 * so the UI can react. type enters an expression and confirms it, and the OK step waits until the
 * dialog has closed.
 */
package com.ur.view.polyscope.screens.input;

import static com.ur.swing.ComponentDriver.aComponent;
import static com.ur.swing.ComponentDriver.showing;
import static com.ur.swing.JemmyUtils.getButtonByName;
import static com.ur.swing.JemmyUtils.getComponentByName;
import static com.ur.util.Waiting.pause;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.ur.util.Waiting;
import com.ur.util.Waiting.ItHappens;

import gui.tools.dialogs.input.expression.ExpressionPicker;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;

public class ExpressionPickerOperator {

    private static final long WAIT_AFTER_BUTTON_PRESS = 500;

    private final JDialogOperator expressionPicker;

    public ExpressionPickerOperator(JTextComponentOperator textField) {
        textField.clickMouse();
        // The operator looks for a showing component matching TEXT_PICKER. If none appears within
        // Jemmy's wait, construction fails.
        expressionPicker = new JDialogOperator(aComponent(ExpressionPicker.TEXT_PICKER, showing()));
    }

    /**
     * Tokens are space-separated button labels. A token of two or more characters that starts with
     * a digit is clicked one character at a time. For example, "12.5 + x" clicks "1", "2", ".",
     * "5", "+" and then "x", while a single digit or a word token is one button.
     */
    public void typeFullExpression(String text) {

        for (String each : text.split(" ")) {
            if (each.length() > 1 && Character.isDigit(each.charAt(0))) {
                for (char integer : each.toCharArray()) {
                    clickButtonWith(integer + "");
                }
            } else {
                clickButtonWith(each);
            }
        }

    }

    public void type(String text) {
        typeFullExpression(text);
        clickOk();
    }

    private void clickButtonWithName(String name) {
        getButtonByName(expressionPicker, name).clickMouse();
        pause(50, MILLISECONDS);
    }

    /**
     * Matches a JButton whose text equals the label exactly. The description is used in Jemmy's
     * messages when no button is found.
     */
    private void clickButtonWith(final String text) {
        JButtonOperator button = new JButtonOperator(expressionPicker, new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                if ((component instanceof JButton) && ((JButton) component).getText().equals(text)) {
                    return true;
                }
                return false;
            }

            @Override
            public String getDescription() {
                return text;
            }
        });

        button.clickMouse();
        pause(50, MILLISECONDS);
    }

    public void clickOk() {
        clickButtonWithName(ExpressionPicker.OK_BUTTON);
        // Blocks until isNotShowing holds, so callers see the dialog already closed.
        Waiting.until(isNotShowing(), 50, MILLISECONDS);

    }

    public void clickBackSpace() {
        clickButtonWithName(ExpressionPicker.BACKSPACE_BUTTON);
    }

    /**
     * Holds backspace down for timeMillis before releasing it, then waits a further 500 ms before
     * returning.
     */
    public void longPressBackSpace(int timeMillis) {
        JButtonOperator button = getButtonByName(expressionPicker, ExpressionPicker.BACKSPACE_BUTTON);
        button.pressMouse();
        pause(timeMillis, MILLISECONDS);
        button.releaseMouse();
        pause(WAIT_AFTER_BUTTON_PRESS, MILLISECONDS);
    }

    public String getText() {
        // Reads the expression straight from the editor's text field, which is found by its
        // component name.
        JComponentOperator textField = getComponentByName(expressionPicker, "expressionTextField.ExpressionEditorPanel");
        return ((JTextField) textField.getSource()).getText();
    }

    private ItHappens isNotShowing() {
        return new ItHappens() {
            @Override
            public boolean itHappened() {
                if (expressionPicker.isShowing()) {
                    return false;
                }
                return true;
            }
        };

    }

}
