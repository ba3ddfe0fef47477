/*
 * Contributes no card panels to the main panel: both the plain list and the class-to-class mapping
 * it returns are empty immutable collections.
 */
package gui.main;

import com.ur.swing.CardPanel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlaceholderCardPanelContribution implements MainPanel.CardPanelContribution {

   @Override
   public List<Class<? extends CardPanel>> getCardPanelContributions() {
      return Collections.emptyList();
   }

   @Override
   public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions() {
      return Collections.emptyMap();
   }
}
