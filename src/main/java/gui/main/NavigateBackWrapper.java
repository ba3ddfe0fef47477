/*
 * Wraps another card panel, placing it in the center of a border layout with a right-aligned strip
 * below that holds the given extra controls followed by an Exit button. The enter and exit
 * lifecycle calls are passed straight to the wrapped panel. The flip manager is set on both
 * panels, so the Exit button and the inner panel navigate through the same manager.
 */
package gui.main;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class NavigateBackWrapper extends CardPanel {

   private CardPanel wrappedCardPanel;

   public NavigateBackWrapper(final CardPanel cardPanel,
                              final JComponent... controllsToAdd) {
      wrappedCardPanel = cardPanel;
      BorderLayout borderLayout = new BorderLayout();
      this.setLayout(borderLayout);
      add(cardPanel, BorderLayout.CENTER);
      add(createBottomDashBoard(controllsToAdd), BorderLayout.SOUTH);
   }

   @Override
   public void setFlipManager(FlipManager flipManager) {
      // The wrapper needs its own flip manager because the Exit button's listener navigates back
      // through the inherited field, not through the wrapped panel.
      super.setFlipManager(flipManager);
      wrappedCardPanel.setFlipManager(flipManager);
   }

   private JPanel createBottomDashBoard(JComponent... controllsToAdd) {
      JPanel result = new JPanel();
      result.setLayout(new FlowLayout(FlowLayout.RIGHT));
      // Controls are added in the order given, so they appear left to right before the Exit
      // button, which always comes last.
      for (JComponent each : controllsToAdd) {
         result.add(each, BorderLayout.SOUTH);
      }
      JButton navigateBackButton = createExitButton();
      result.add(navigateBackButton);
      return result;
   }

   private JButton createExitButton() {
      JButton navigateBack = new JButton();
      navigateBack.setText(LanguagePack.getTextResource().Exit());
      // Clicking Exit calls navigateBack on this wrapper's flip manager, so it does nothing useful
      // until setFlipManager has been called.
      navigateBack.addActionListener(new NavigateBackOnClick());
      return navigateBack;
   }

   @Override
   public void enter(Object o) {
      this.wrappedCardPanel.enter(o);
   }

   @Override
   public Object exit() {
      return this.wrappedCardPanel.exit();
   }

   @Override
   public String toString() {
      String s = super.toString();
      // Guards against toString being called while the field is still unassigned, for example from
      // inside the superclass constructor.
      if (wrappedCardPanel != null) {
         s += " wrapping " + wrappedCardPanel.getName();
      }
      return s;
   }

   private final class NavigateBackOnClick implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
         flipManager.navigateBack();
      }
   }
}
