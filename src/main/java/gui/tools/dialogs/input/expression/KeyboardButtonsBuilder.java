package gui.tools.dialogs.input.expression;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Lays keys out in rows on a panel without a layout manager. Each key keeps the size it was given,
 * so a key twice as wide takes the place of two keys; keys and rows are spaced by the padding.
 * Keys have no margins, so that their labels fit.
 */
abstract class KeyboardButtonsBuilder {

   private final int keyHeight;
   private final int padding;

   KeyboardButtonsBuilder(int keyHeight, int padding) {
      this.keyHeight = keyHeight;
      this.padding = padding;
   }

   abstract JPanel build();

   /**
    * Places the rows from the top, each row from the left, and sizes the panel to hold them all.
    */
   JPanel layoutRows(Component[][] rows) {
      JPanel result = new JPanel(null);
      result.setOpaque(false);
      int width = 0;
      int y = padding;
      for (Component[] row : rows) {
         int x = padding;
         for (Component key : row) {
            key.setLocation(x, y);
            if (key instanceof AbstractButton) {
               ((AbstractButton) key).setMargin(new Insets(0, 0, 0, 0));
            }
            result.add(key);
            x += key.getWidth() + padding;
         }
         width = Math.max(width, x);
         y += keyHeight + padding;
      }
      Dimension size = new Dimension(width, y);
      result.setPreferredSize(size);
      result.setMinimumSize(size);
      result.setMaximumSize(size);
      return result;
   }
}
