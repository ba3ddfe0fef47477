/*
 * Holds press-and-hold zoom controls for the camera view of the installation's feature container.
 * Pressing the zoom-in or zoom-out label sets the shared viewBehavior, and releasing or leaving
 * the label resets it to NONE. Each call to run reads that state and moves the camera view one
 * step, so repeated run calls while a label is held give continuous zoom. The fit label resets the
 * view directly on click. addZoomPanel only places the controls; it does not start any calls to
 * run.
 */
package gui.polyscope.setup.safety;

import com.ur.resources.ImageResource;
import com.ur.util.logging.Log;

import gui.configuration.Configuration;
import gui.geom.JoggableGeomFeature;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes", "PMD.TooManyMethods" })
public class G3ZoomPanel implements Runnable
{

  // State shared between the mouse handlers, which write it, and run, which reads it. It starts as
  // NONE, so run does nothing until a press.
  private ViewBehavior viewBehavior;
  
  public G3ZoomPanel()
  {
    viewBehavior = ViewBehavior.NONE;
  }

  @Override
  public void run()
  {
    // The camera view is looked up on every step rather than stored, so each step uses whatever
    // the current installation returns.
    JoggableGeomFeature geomFeature = Configuration.getInstance().getInstallation().getFeatureContainer().getCameraView();

    switch (viewBehavior)
    {
      case NONE:
        break;
      // Each step moves 0.05 along the first axis; three run calls while held shift it by -0.15.
      // Zooming out uses the opposite sign.
      case ZOOMING_IN:
        geomFeature.moveView(-0.05, 0, 0);
        break;
      case ZOOMING_OUT:
        geomFeature.moveView(0.05, 0, 0);
        break;
      case PANNING_LEFT:
        geomFeature.moveView(0, -0.05, 0);
        break;
      case PANNING_RIGHT:
        geomFeature.moveView(0, 0.05, 0);
        break;
      // Vertical steps are half the size of horizontal ones: 0.025 against 0.05.
      case PANNING_UP:
        geomFeature.moveView(0, 0, 0.025);
        break;
      case PANNING_DOWN:
        geomFeature.moveView(0, 0, -0.025);
        break;
      default:
        Log.error("View3DPanel.updateRobotState() Error: Value of viewBehavior = " + viewBehavior + " not supported");
    }

  }

  public void addZoomPanel(JPanel buttonsPanel)
  {
    JPanel panel = new JPanel();
    JLabel zoomInLabel = new JLabel();
    JLabel fitToViewLabel = new JLabel();
    JLabel zoomOutLabel = new JLabel();
    
    // Alignment 0 is FlowLayout.LEFT; the labels sit 10 pixels apart with no vertical gap.
    panel.setLayout(new FlowLayout(0, 10, 0));

    zoomInLabel.setIcon(ImageResource.stockZoomIn());
    zoomInLabel.setName("zoomIn");
    zoomInLabel.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        zoomInLabelMousePressed(evt);
      }
      public void mouseReleased(MouseEvent evt) {
        zoomInLabelMouseReleased(evt);
      }

      // Moving the pointer off the label counts as a release, so zooming stops even if the button
      // is let go elsewhere.
      @Override
      public void mouseExited(MouseEvent e)
      {
        zoomInLabelMouseReleased(e);
      }
    });
    panel.add(zoomInLabel);

    fitToViewLabel.setIcon(ImageResource.stockZoomFit());
    fitToViewLabel.setName("zoomReset");
    fitToViewLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        fitToViewLabelMouseClicked(evt);
      }
    });
    panel.add(fitToViewLabel);

    zoomOutLabel.setIcon(ImageResource.stockZoomOut());
    zoomOutLabel.setName("zoomOut");
    zoomOutLabel.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        zoomOutLabelMousePressed(evt);
      }
      public void mouseReleased(MouseEvent evt) {
        zoomOutLabelMouseReleased(evt);
      }

      @Override
      public void mouseExited(MouseEvent e)
      {
        zoomOutLabelMouseReleased(e);        
      }
    });
    
    panel.add(zoomOutLabel);
    
    // The caller's panel is expected to use BorderLayout, since PAGE_START is a BorderLayout
    // constraint.
    buttonsPanel.add(panel, BorderLayout.PAGE_START);
    
  }
  
  private void fitToViewLabelMouseClicked(MouseEvent evt)//GEN-FIRST:event_fitToViewLabelMouseClicked
  {//GEN-HEADEREND:event_fitToViewLabelMouseClicked
    try
    {
      // Any exception from the reset is logged and swallowed, so it does not propagate out of the
      // mouse handler.
      Configuration.getInstance().getInstallation().getFeatureContainer().getCameraView().resetView();
    }
    catch (Exception e)
    {
      Log.error("MoveTab.fitToViewLabelMouseClicked() Error: ", e);
    }
    
  }//GEN-LAST:event_fitToViewLabelMouseClicked

  private void zoomInLabelMousePressed(MouseEvent evt)//GEN-FIRST:event_zoomInLabelMousePressed
  {//GEN-HEADEREND:event_zoomInLabelMousePressed
    viewBehavior = ViewBehavior.ZOOMING_IN;
  }//GEN-LAST:event_zoomInLabelMousePressed

  private void zoomInLabelMouseReleased(MouseEvent evt)//GEN-FIRST:event_zoomInLabelMouseReleased
  {//GEN-HEADEREND:event_zoomInLabelMouseReleased
    viewBehavior = ViewBehavior.NONE;
  }//GEN-LAST:event_zoomInLabelMouseReleased

  private void zoomOutLabelMousePressed(MouseEvent evt)//GEN-FIRST:event_zoomOutLabelMousePressed
  {//GEN-HEADEREND:event_zoomOutLabelMousePressed
    viewBehavior = ViewBehavior.ZOOMING_OUT;
  }//GEN-LAST:event_zoomOutLabelMousePressed

  private void zoomOutLabelMouseReleased(MouseEvent evt)//GEN-FIRST:event_zoomOutLabelMouseReleased
  {//GEN-HEADEREND:event_zoomOutLabelMouseReleased
    viewBehavior = ViewBehavior.NONE;
  }//GEN-LAST:event_zoomOutLabelMouseReleased
  
  // Movement modes; run maps each value other than NONE to one axis and sign.
  public enum ViewBehavior
  {
    NONE, ZOOMING_IN, ZOOMING_OUT, PANNING_LEFT, PANNING_RIGHT, PANNING_UP, PANNING_DOWN;
  }
}
