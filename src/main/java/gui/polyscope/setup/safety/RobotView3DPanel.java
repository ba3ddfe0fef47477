/*
 * Titled panel that embeds a 3D robot canvas mirroring live robot state and, once visualizers are
 * set, shows tool proximity. The constructor builds the layout, then the canvas, then translates
 * the border title. That order is needed because the canvas is added to graphicsPanel, which
 * initComponents creates. setActive ties canvas visibility to registration for robot state events.
 * Each update is queued on the canvas rather than applied directly.
 */
package gui.polyscope.setup.safety;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.visualizer.ElementsVisualizer;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.util.Optional;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.ReservedNames;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes", "PMD.ExcessiveImports",
    "PMD.TooManyStaticImports" })
public class RobotView3DPanel extends JPanel implements RobotStateListener
{
  private final RobotCanvas3DFactory robotCanvas3DFactory;
  protected RobotCanvas3D robotCanvas3D;
  // Empty until setElementVisualizers is called. Every use checks isPresent, so without
  // visualizers the proximity display is skipped.
  private Optional<ElementsVisualizer> elementVisualizers;

  public RobotView3DPanel(RobotCanvas3DFactory robotCanvas3DFactory)
  {
    elementVisualizers = Optional.empty();
    this.robotCanvas3DFactory = robotCanvas3DFactory;
    initComponents();
    init3DGraphics();
    initComponentNames();
  }

  public void setActive(boolean active)
  {
    // Being active means the canvas is visible, so a repeated call with the same value does
    // nothing and cannot register the listener twice.
    if (isActive() == active)
    {
      return;
    }

    if (!active)
    {
      // Clearing is queued before the canvas is hidden, so leftover proximity graphics are removed
      // through the canvas queue.
      robotCanvas3D.addQueue(new Runnable()
      {

        @Override
        public void run()
        {
          if (elementVisualizers.isPresent())
          {
            elementVisualizers.get().clearVisualization();
          }
        }

      });
    }

    robotCanvas3D.setVisible(active);
    if (active)
    {
      // Only an active panel receives updateRobotState calls; unregistering on deactivate stops
      // updates for a hidden canvas.
      EventNotificationService.register(this, RobotStateListener.class, this);
    }
    else
    {
      EventNotificationService.unregister(this, RobotStateListener.class);
    }
  }

  protected boolean isActive()
  {
    return robotCanvas3D.isVisible();
  }

  private void init3DGraphics()
  {
    robotCanvas3D = robotCanvas3DFactory.build();
    graphicsPanel.add(robotCanvas3D);
    new URCanvas3DFingerDragViewShifter(robotCanvas3D);
  }

  private void initComponentNames()
  {
    // initComponents sets a titled border, so the cast holds; its title "3DView" is looked up as a
    // key in the language pack and replaced.
    translateBorder((TitledBorder)getBorder());
  }

  private void translateBorder(TitledBorder titledBorder)
  {
    if (titledBorder != null)
    {
      titledBorder.setTitle(LanguagePack.getTextResource().get(titledBorder.getTitle()));
    }
  }

  @Override
  public void updateRobotState(final RobotState robotState)
  {
    robotCanvas3D.addQueue(new Runnable()
    {
      @Override
      public void run()
      {
        // Joints and TCP are updated on every state update, whether or not visualizers are set.
        robotCanvas3D.setJointAngleVector(robotState.jointPosition);
        robotCanvas3D.updateTCP(robotState.tool);

        if (elementVisualizers.isPresent())
        {
          // Proximity is drawn only when the controller is available, position data has arrived,
          // and either no program runs or the running program has the reserved INKOGNITO name; in
          // any other case the visualization is cleared.
          if (ControllerSocket.isControllerAvailable() && robotState.hasReceivedPositionData
              && (!robotState.programRunning || EqualsUtil.equals(robotState.getCurrentProgramName(), ReservedNames.INKOGNITO.getKeyword())))
          {
            elementVisualizers.get().displayProximity(robotState.tool);
          }
          else
          {
            elementVisualizers.get().clearVisualization();
          }
        }
      }
    });
  }

  public RobotCanvas3D getRobotCanvas3D()
  {
    return robotCanvas3D;
  }

  public void setElementVisualizers(ElementsVisualizer elementVisualizers)
  {
    this.elementVisualizers = Optional.of(elementVisualizers);
  }

  private void initComponents()
  {
    graphicsPanel = new JPanel();
    setBorder(BorderFactory.createTitledBorder("3DView"));
    setFocusTraversalPolicyProvider(true);
    // The preferred size is only 100 by 35, so the panel asks the enclosing layout for little
    // space.
    setPreferredSize(new Dimension(100, 35));
    setLayout(new BorderLayout());
    graphicsPanel.setLayout(new BorderLayout());
    add(graphicsPanel, BorderLayout.CENTER);
  }

  private JPanel graphicsPanel;
}
