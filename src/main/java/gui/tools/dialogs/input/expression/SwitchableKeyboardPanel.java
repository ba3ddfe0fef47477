/*
 * Builds a letter keyboard through the inner Builder and layoutRows. The rows come from
 * LETTER_ROWS, plus a final row of shift, space, backspace and the caller's switch button. While
 * building, the Builder fills letterKeys, and setUpperCase later walks that array to relabel every
 * letter key from its name. The shared upperCase flag is flipped by shift and cleared after a
 * letter is typed in upper case, so shift applies to one letter only. All typing goes through
 * type, which inserts text, refreshes the field and returns the focus to it.
 */
package gui.tools.dialogs.input.expression;

import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The letter keyboard of the expression picker. Letters, digits and the underscore are typed into
 * the expression as text; the shift key switches between lower and upper case for the next
 * letter, and the switch button given goes back to the function keys.
 */
class SwitchableKeyboardPanel extends JPanel {

   /**
    * One row per string and one key per character. Digits and the underscore get relabelled too,
    * but toUpperCase leaves them as they are.
    */
   private static final String[] LETTER_ROWS = {"1234567890", "qwertyuiop", "asdfghjkl_", "zxcvbnm"};

   private final ExpressionEditorJTextField textField;
   /**
    * Only the number of rows is fixed here. Each row array is made in Builder.build, so
    * setUpperCase must not run before the constructor has built the panel.
    */
   private final JButton[][] letterKeys = new JButton[LETTER_ROWS.length][];
   private boolean upperCase;

   SwitchableKeyboardPanel(ExpressionEditorJTextField textField, JButton switchButton) {
      super(new BorderLayout());
      this.textField = textField;
      setOpaque(false);
      add(new Builder(switchButton).build(), BorderLayout.CENTER);
   }

   /**
    * Called when the keyboard is shown: it starts in lower case, with the focus in the field.
    */
   void keyboardOn() {
      setUpperCase(false);
      textField.requestFocus();
   }

   private void setUpperCase(boolean upper) {
      upperCase = upper;
      for (JButton[] row : letterKeys) {
         for (JButton key : row) {
            // The name holds the lower-case character, so the label is always derived from it and
            // never from the current label: 'q' becomes 'Q' and goes back to 'q'.
            String text = key.getName();
            key.setText(upper ? text.toUpperCase() : text);
         }
      }
   }

   private void type(String text) {
      textField.insertText(text);
      textField.updateInputTextField();
      textField.requestFocus();
   }

   private class Builder extends KeyboardButtonsBuilder {
      private final JButton switchButton;

      Builder(JButton switchButton) {
         super(ExpressionPicker.BUTTON_DIMENSIONS.height, ExpressionPicker.PADDING);
         this.switchButton = switchButton;
      }

      @Override
      JPanel build() {
         Component[][] rows = new Component[LETTER_ROWS.length + 1][];
         for (int r = 0; r < LETTER_ROWS.length; r++) {
            String letters = LETTER_ROWS[r];
            letterKeys[r] = new JButton[letters.length()];
            rows[r] = letterKeys[r];
            for (int i = 0; i < letters.length(); i++) {
               letterKeys[r][i] = key(String.valueOf(letters.charAt(i)), 1, new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                     // The inserted text is the button's current label, so the case shown is the
                     // case typed.
                     type(((JButton) e.getSource()).getText());
                     if (upperCase) {
                        setUpperCase(false);
                     }
                  }
               });
            }
         }
         JButton shift = key("\u21e7", 2, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               setUpperCase(!upperCase);
            }
         });
         JButton space = key(" ", 5, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               type(" ");
            }
         });
         JButton backspace = key("\u2190", 2, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               textField.backspace();
               textField.updateInputTextField();
               textField.requestFocus();
            }
         });
         // Shift, space and backspace span 2 + 5 + 2 key widths with their gaps, which leaves the
         // last slot of the ten-key top row for the switch button when it is one key wide.
         rows[LETTER_ROWS.length] = new Component[] {shift, space, backspace, switchButton};
         return layoutRows(rows);
      }

      /**
       * A key of the given width in keys, gaps included. Its name is its lower-case text.
       */
      private JButton key(String text, int width, ActionListener action) {
         JButton result = new JButton(text);
         // setUpperCase reads this name. Shift, space and backspace get names too, but they are
         // not in letterKeys and so keep their labels.
         result.setName(text);
         result.setFont(ExpressionPicker.BOLD_FONT);
         result.setBackground(ExpressionPicker.NUMBER_KEYS);
         // A key w slots wide spans w keys and the w - 1 gaps between them. Space at 5 is 5 key
         // widths plus 4 paddings, so it lines up with five single keys in the row above.
         result.setSize(ExpressionPicker.BUTTON_DIMENSIONS.width * width + ExpressionPicker.PADDING * (width - 1),
               ExpressionPicker.BUTTON_DIMENSIONS.height);
         result.setFocusable(false);
         result.addActionListener(action);
         return result;
      }
   }
}
