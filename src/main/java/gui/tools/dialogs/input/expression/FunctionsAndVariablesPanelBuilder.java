/*
 * Builds a column of five drop-down lists, one per layoutRows row, each backed by a model from the
 * content provider. When an entry is chosen, the list's action listener passes it to insert, which
 * picks the text field method by the entry's runtime class. Only after a successful insert does
 * the listener refresh the field's display, reset the list to its first entry and repaint the
 * expression panel.
 */
package gui.tools.dialogs.input.expression;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.program.Variable;
import gui.program.WaypointNode;
import gui.tools.dialogs.ComboBoxRenderingStrategy;
import gui.tools.dialogs.ExpressionContentProvider;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The drop-down lists of the expression picker: functions, variables, inputs, outputs and poses.
 * Picking an entry inserts it into the expression and sets the list back to its placeholder at
 * index 0.
 */
class FunctionsAndVariablesPanelBuilder extends AbstractExpressionPickerPanelBuilder {

   /**
    * Each list is as wide as four keys.
    */
   private static final int LIST_WIDTH_IN_KEYS = 4;

   private final ExpressionPanel expressionPanel;
   private final ExpressionContentProvider contentProvider;

   FunctionsAndVariablesPanelBuilder(ExpressionPanel expressionPanel,
                                     ExpressionEditorJTextField textField,
                                     ExpressionPicker textPicker,
                                     ExpressionContentProvider contentProvider) {
      super(textField, textPicker);
      this.expressionPanel = expressionPanel;
      this.contentProvider = contentProvider;
   }

   @Override
   JPanel build() {
      return layoutRows(new Component[][] {
         {list(contentProvider.getFunctions())},
         {list(contentProvider.getVariables())},
         {list(contentProvider.getInputs())},
         {list(contentProvider.getOutputs())},
         {list(contentProvider.getPoses())}
      });
   }

   private JComboBox list(DefaultComboBoxModel model) {
      final JComboBox result = new ExpressionPicker.WideComboBox();
      result.setModel(model);
      // Set before the listener is added, so this first selection inserts nothing.
      result.setSelectedIndex(0);
      result.setRenderer(new ComboBoxRenderingStrategy(true));
      result.setFont(ExpressionPicker.OTHER_BOLD_FONT);
      // Not focusable, so using the list leaves the focus with the expression field.
      result.setFocusable(false);
      // The width of four keys plus the three gaps between them: with keys 80 wide and a padding
      // of 5, that is 4 * 80 + 3 * 5 = 335.
      Dimension size = new Dimension(ExpressionPicker.BUTTON_DIMENSIONS.width * LIST_WIDTH_IN_KEYS
            + ExpressionPicker.PADDING * (LIST_WIDTH_IN_KEYS - 1), ExpressionPicker.BUTTON_DIMENSIONS.height);
      result.setPreferredSize(size);
      // layoutRows places components without a layout manager and advances by getWidth(), so the
      // actual size must be set and not just the preferred one.
      result.setSize(size);
      result.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Resetting to index 0 below fires this listener again, and the index check makes that
            // call do nothing. If insert returns false, the selection stays where it is and
            // nothing is refreshed.
            if (result.getSelectedIndex() > 0 && insert(result.getSelectedItem())) {
               textField.updateInputTextField();
               result.setSelectedIndex(0);
               expressionPanel.repaint();
            }
         }
      });
      return result;
   }

   /**
    * Inserts the entry the way its kind requires; strings are function names. Returns false for
    * an entry that cannot be inserted.
    */
   private boolean insert(Object entry) {
      // The first matching type wins, so an entry that is of more than one of these types goes
      // through the earliest branch.
      if (entry instanceof Variable) {
         textField.insertVariable((Variable) entry);
      } else if (entry instanceof WaypointNode) {
         textField.insertWaypoint((WaypointNode) entry);
      } else if (entry instanceof GeomFeature) {
         textField.insertGeomFeature((GeomFeature) entry);
      } else if (entry instanceof Pin) {
         textField.insertIONode((Pin<?>) entry);
      } else if (entry instanceof String) {
         textField.insertFunction((String) entry);
      } else {
         return false;
      }
      return true;
   }
}
