/*
 * Wizard card for teaching a plane across five pages: an intro, three pose-selection pages and a
 * finalise page. All of them share one PlaneTeachModel. The caller passes a
 * PlaneTeachWizardPanelWrapper.Callback through enter. Finishing hands the model's calculated
 * points to onOk and cancelling calls onCancel, and in both cases the superclass handling runs
 * afterwards. Completion clears the model before delegating to the superclass.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.resources.IllustrationImageResource;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.G3WizardCardPanel;
import gui.swing.wizard.TextAndImageWizardPage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class G3PlaneTeachWizardCardPanel extends G3WizardCardPanel {

  /**
   * Stays null until enter receives a Callback, and finish and cancel then skip the notification.
   */
  private PlaneTeachWizardPanelWrapper.Callback callback;
  /**
   * The same instance is passed to every pose page and to the finalise page, so points picked on
   * earlier pages are available when the final page reads the model.
   */
  private PlaneTeachModel planeTeachModel = new PlaneTeachModel();

  @Inject
  public G3PlaneTeachWizardCardPanel(ViewContext viewContext, RobotCanvas3DFactory robotCanvas3DFactory) {
    super(viewContext.getTextResource(TextResource.class), viewContext.getTextResource(TextResource.class).planeTeachTitle());

    TextResource textResource = viewContext.getTextResource(TextResource.class);

    List<AbstractWizardPage> pageList = new ArrayList<>();
    // One canvas is built here and shared by the three pose pages; the finalise page receives the
    // factory instead of this canvas.
    final RobotCanvas3D robotCanvas3D = robotCanvas3DFactory.build();

    pageList.add(new TextAndImageWizardPage(textResource.planeTeachIntroTitle(), textResource.planeTeachIntroDescription(), IllustrationImageResource.teachPlaneAll()));
    // The trailing 0, 1 and 2 on the three pose pages pair with the first, second and third point
    // titles, and each page also receives this panel.
    pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachFirstPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachFirstPointDescription(), IllustrationImageResource.teachPlane1(), 0, this));
    pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachSecondPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachSecondPointDescription(), IllustrationImageResource.teachPlane2(), 1, this));
    pageList.add(new PlaneTeachSelectPoseWizardPage(textResource.planeTeachThirdPointTitle(), viewContext, robotCanvas3D, planeTeachModel, textResource.planeTeachThirdPointDescription(), IllustrationImageResource.teachPlane3(), 2, this));
    pageList.add(new PlaneTeachFinaliseWizardPage(textResource.planeTeachFinalise(), planeTeachModel, robotCanvas3DFactory));

    addDummyIconsToPages(pageList);
    setPageList(pageList);

    HelpLoader.assignHelpId(this, "gui:installation_features_add_plane_wizard");
  }

  @Override
  public void enter(Object o) {
    // Any other argument leaves an earlier callback in place.
    if (o instanceof PlaneTeachWizardPanelWrapper.Callback) {
      callback = (PlaneTeachWizardPanelWrapper.Callback) o;
    }
  }

  @Override
  protected void completedActionPerformed() {
    // Emptying the model here keeps points taught in this run from carrying into a later run of
    // the same panel.
    planeTeachModel.clear();
    super.completedActionPerformed();
  }

  @Override
  protected void finishActionPerformed(ActionEvent e) {
    // The calculated points are read and handed over before super.finishActionPerformed runs.
    if (callback != null) {
      callback.onOk(planeTeachModel.getCalculatedPoints());
    }
    super.finishActionPerformed(e);
  }

  @Override
  protected void cancelActionPerformed(ActionEvent e) {
    if (callback != null) {
      callback.onCancel();
    }
    super.cancelActionPerformed(e);
  }

}
