/*
 * Binds the plane teach wrapper to the G5 card panel so it can be injected.
 */
package com.ur.view.geometric.feature;

import javax.inject.Inject;

public class G5PlaneTeachWizardPanelWrapper extends PlaneTeachWizardPanelWrapper<G5PlaneTeachWizardCardPanel>
{
   @Inject
   public G5PlaneTeachWizardPanelWrapper(G5PlaneTeachWizardCardPanel panel)
   {
      super(panel);
   }
}
