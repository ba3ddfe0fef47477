/*
 * Provides the shared base for builders that lay out the expression picker's key panels. It passes
 * the picker's key height and padding to KeyboardButtonsBuilder and keeps the edited text field
 * and the owning picker for subclasses to wire their keys to.
 */
package gui.tools.dialogs.input.expression;

import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * {@link KeyboardButtonsBuilder} base for the expression picker panels, with helpers for creating special keys.
 */
abstract class AbstractExpressionPickerPanelBuilder extends KeyboardButtonsBuilder {

   protected final ExpressionEditorJTextField textField;
   protected final ExpressionPicker textPicker;

   AbstractExpressionPickerPanelBuilder(ExpressionEditorJTextField textField, ExpressionPicker textPicker) {
      super(ExpressionPicker.BUTTON_DIMENSIONS.height, ExpressionPicker.PADDING);
      this.textField = textField;
      this.textPicker = textPicker;
   }

   /**
    * This overload delegates styling to the one-argument form, so keys with and without a listener
    * look the same; the listener is attached only after styling.
    */
   JButton createSpecialKey(String text, ActionListener action) {
      JButton result = createSpecialKey(text);
      result.addActionListener(action);
      return result;
   }

   /**
    * Gives the key the bold font, the fixed key dimensions and the other-keys colour; any of these
    * can be null when the look and feel leaves the key undefined.
    */
   JButton createSpecialKey(String text) {
      JButton result = new JButton(text);
      result.setFont(ExpressionPicker.OTHER_BOLD_FONT);
      result.setPreferredSize(ExpressionPicker.BUTTON_DIMENSIONS);
      result.setSize(ExpressionPicker.BUTTON_DIMENSIONS);
      result.setBackground(ExpressionPicker.OTHER_KEYS);
      return result;
   }
}
