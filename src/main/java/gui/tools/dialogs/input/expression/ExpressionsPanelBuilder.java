/*
 * Builds the operator panel as rows of keys placed by the inherited layoutRows, with the caller's
 * action buttons as the final row. Brackets, arithmetic signs and the comma become special keys
 * for one character. Words and comparison operators become function keys whose label and inserted
 * text are the same token. Every key is bound to the text field handed to the superclass.
 */
package gui.tools.dialogs.input.expression;

import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The operator keys of the expression picker, with the given action keys in the last row.
 */
class ExpressionsPanelBuilder extends AbstractExpressionPickerPanelBuilder {

   private final JButton[] actions;

   ExpressionsPanelBuilder(ExpressionEditorJTextField textField, ExpressionPicker textPicker, JButton... actions) {
      super(textField, textPicker);
      this.actions = actions;
   }

   @Override
   JPanel build() {
      // Rows differ in length, and layoutRows sizes the panel to the widest row.
      return layoutRows(new Component[][] {
         {special('('), special(')'), token("True", 2), token("False", 2)},
         {special('+'), special('-'), special('*'), special('/'), token("%", 1)},
         {token("<", 1), token(">", 1), token("<=", 1), token(">=", 1), token("==", 1), token("!=", 1)},
         {token("and", 2), token("or", 2), token("xor", 2)},
         {token("not", 2), special(','), special('['), special(']')},
         actions
      });
   }

   private JButton special(char c) {
      return new ExpressionPicker.SpecialKey(c, textField);
   }

   private JButton token(String token, int width) {
      return new ExpressionPicker.FunctionKey(token, token, width, textField);
   }
}
