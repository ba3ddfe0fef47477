/*
 * Injectable wrapper that binds the generic plane teach wrapper to the G3 wizard card and names
 * the component Plane.
 */
package com.ur.view.geometric.feature;

import javax.inject.Inject;

public class G3PlaneTeachWizardPanelWrapper extends PlaneTeachWizardPanelWrapper<G3PlaneTeachWizardCardPanel>{

  @Inject
  public G3PlaneTeachWizardPanelWrapper(G3PlaneTeachWizardCardPanel panel) {
    super(panel);
    setName("Plane");
  }

}
