/*
 * Assembles the plane teach wizard: an intro page, three pose pages that each record one point
 * into a shared PlaneTeachModel, and a final page that previews the resulting plane. The three
 * pose pages share one RobotCanvas3D, while the final page builds its own through the factory. A
 * caller passes a callback in through enter. Finish hands the model's calculated points to that
 * callback and Cancel notifies it, each before the base class handles the button.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.resources.IllustrationImageResource;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.G5WizardCardPanel;
import gui.swing.wizard.TextAndImageWizardPage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class G5PlaneTeachWizardCardPanel extends G5WizardCardPanel
{
   private PlaneTeachWizardPanelWrapper.Callback callback;
   /**
    * Shared by the four model-bound pages, so a point recorded on one pose page is seen by the
    * others and by the final page.
    */
   private PlaneTeachModel planeTeachModel = new PlaneTeachModel();

   @Inject
   public G5PlaneTeachWizardCardPanel(ViewContext viewContext, RobotCanvas3DFactory robotCanvas3DFactory)
   {
      super(viewContext.getTextResource(TextResource.class),
            viewContext.getTextResource(TextResource.class).planeTeachTitle());
      
      TextResource textResource = viewContext.getTextResource(TextResource.class);
      List<AbstractWizardPage> pageList = new ArrayList<AbstractWizardPage>();
      RobotCanvas3D robotCanvas3D = robotCanvas3DFactory.build();
      pageList.add(new TextAndImageWizardPage(textResource.planeTeachIntroTitle(), textResource.planeTeachIntroDescription(), IllustrationImageResource.teachPlaneAll()));
      // The index argument (0, 1 or 2) picks the model slot this page fills, and must stay within
      // the model's three measurements.
      pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachFirstPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachFirstPointDescription(), IllustrationImageResource.teachPlane1(), 0, this));
      pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachSecondPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachSecondPointDescription(), IllustrationImageResource.teachPlane2(), 1, this));
      pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachThirdPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachThirdPointDescription(), IllustrationImageResource.teachPlane3(), 2, this));
      pageList.add(new PlaneTeachFinaliseWizardPage(textResource.planeTeachFinalise(), planeTeachModel, robotCanvas3DFactory));
      
      addDummyIconsToPages(pageList);
      setPageList(pageList);
      HelpLoader.assignHelpId(this, "gui:installation_features_add_plane_wizard");
   }

   @Override
   public void enter(Object context)
   {
      // A context of any other type leaves an earlier callback in place.
      if (context instanceof PlaneTeachWizardPanelWrapper.Callback)
      {
         callback = (PlaneTeachWizardPanelWrapper.Callback) context;
      }
   }
   
   @Override
   protected void completedActionPerformed()
   {
      // Resets the model before the base class runs, so the next run of the wizard starts with no
      // points.
      planeTeachModel.clear();
      super.completedActionPerformed();
   }
   
   @Override
   protected void finishActionPerformed(ActionEvent e)
   {
      if (callback != null)
      {
         // getCalculatedPoints reads all three measurements, so this expects each pose page to
         // have recorded its point.
         callback.onOk(planeTeachModel.getCalculatedPoints());
      }
      super.finishActionPerformed(e);
   }

   @Override
   protected void cancelActionPerformed(ActionEvent e)
   {
      if (callback != null)
      {
         callback.onCancel();
      }
      super.cancelActionPerformed(e);
   }
}
