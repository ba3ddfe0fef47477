/*
 * Generic card panel wrapper for the plane teach wizard, carrying the callback type through which
 * results reach the caller.
 */
package com.ur.view.geometric.feature;

import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelWrapper;

import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.List;

import javax.inject.Inject;

public class PlaneTeachWizardPanelWrapper<X extends CardPanel> extends CardPanelWrapper<X>
{
   /**
    * The G5 card panel calls onOk with the three reoriented points on Finish, and onCancel on
    * Cancel.
    */
   public interface Callback
   {
      void onOk(List<GeomPoseNode> list);

      void onCancel();
   }

   @Inject
   public PlaneTeachWizardPanelWrapper(X panel)
   {
      super(panel);
      setName("Plane");
   }
}
