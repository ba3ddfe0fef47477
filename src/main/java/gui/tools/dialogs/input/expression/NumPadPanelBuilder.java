/*
 * Builds the number pad from on-screen keys for digits, point and minus, a backspace key that
 * edits the field directly, and an OK key. OK hides the picker with an Apply request. The OK
 * button is kept in a field so getOkButton can hand it out, which works only after build has run.
 */
package gui.tools.dialogs.input.expression;

import com.ur.swing.InputPicker;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The number pad of the expression picker: digits, point and minus, backspace, and the OK key
 * that applies the expression.
 */
class NumPadPanelBuilder extends AbstractExpressionPickerPanelBuilder {

   private JButton okButton;

   NumPadPanelBuilder(ExpressionEditorJTextField textField, ExpressionPicker textPicker) {
      super(textField, textPicker);
   }

   @Override
   JPanel build() {
      JButton backspace = createSpecialKey("\u2190", new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Deletes, refreshes the field's display and hands the focus back to the field, since
            // the key itself never takes it.
            textField.backspace();
            textField.updateInputTextField();
            textField.requestFocus();
         }
      });
      backspace.setName(ExpressionPicker.BACKSPACE_BUTTON);
      backspace.setFocusable(false);

      okButton = createSpecialKey(LanguagePack.getTextResource().OK(), new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            textPicker.hideInputPanel(InputPicker.Request.Apply);
         }
      });
      okButton.setName(ExpressionPicker.OK_BUTTON);
      okButton.setFocusable(false);

      return layoutRows(new Component[][] {
         {key('7'), key('8'), key('9'), backspace},
         {key('4'), key('5'), key('6')},
         {key('1'), key('2'), key('3')},
         {key('0'), key('.'), okButton},
         {key('-')}
      });
   }

   /**
    * Null until build has been called.
    */
   JButton getOkButton() {
      return okButton;
   }

   private JButton key(char c) {
      return new ExpressionPicker.OnScreenKey(c, textField);
   }
}
