/*
 * Wizard page that asks the user to pick a robot position on the move screen and then previews it.
 * The center column holds a 200x200 card area and, below it, a button that opens MoveTab. The card
 * area shows a question mark until a pose is chosen and a 3D robot canvas afterwards. The OK
 * callback leads to poseSelectedOnOk, which stores the pose and joint vector, refreshes the
 * preview and icon through updateComponents, and re-evaluates Next through setupWizardButtons. The
 * page counts as complete only when both values are non-null. enter and exit attach and detach the
 * canvas, and reset clears both values.
 */
package gui.swing.wizard;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.view.gui.ViewContext;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class SelectPoseWizardPage extends AbstractWizardPage {

  private final TextResource textResource;
  private String description;
  private final CardPanel cardPanel;
  private JButton moveScreenButton;
  /**
   * Both stay null until the move screen reports OK, and both must be non-null for the page to
   * count as complete.
   */
  protected Pose6d pose = null;
  protected JointPositionVector jointPositionVector = null;
  /**
   * The canvas is attached to imagePanel only between enter and exit, and its visibility follows
   * whether a pose is selected.
   */
  private RobotCanvas3D robotCanvas3D;
  private JPanel imagePanel;
  private JPanel imageCardPanel;

  /**
   * The placeholder, the canvas holder and the card panel all use this 200x200 size, so both cards
   * occupy the same area.
   */
  private final Dimension VISUALISER_DIMENSION = new Dimension(200, 200);
  protected ViewContext viewContext;

  public SelectPoseWizardPage(String title,
                              ViewContext viewContext,
                              RobotCanvas3DFactory robotCanvas3DFactory,
                              String description,
                              Icon image,
                              CardPanel cardPanel) {
    // Builds the canvas with the factory, then delegates to the other constructor.
    this(title, viewContext, robotCanvas3DFactory.build(), description, image, cardPanel);
  }

  public SelectPoseWizardPage(String title,
                              ViewContext viewContext,
                              RobotCanvas3D robotCanvas3D,
                              String description,
                              Icon image,
                              CardPanel cardPanel) {

    super(title);
    this.viewContext = viewContext;
    this.robotCanvas3D = robotCanvas3D;
    // The page starts with the gray LED icon; updateComponents switches it to green once both
    // values are set.
    setIcon(ButtonImageResource.grayLed());
    this.description = description;
    this.cardPanel = cardPanel;
    textResource = viewContext.getTextResource(TextResource.class);

    setLayout(new BorderLayout());

    JPanel northPane = new JPanel();  // Top component and description.
    northPane.setLayout(new BoxLayout(northPane, BoxLayout.Y_AXIS));

    JPanel centerPane = new JPanel(); // Component containers.
    // The no-argument GridLayout puts every pane in one row of equal-width cells. With the three
    // panes added below, the middle one sits centered and the empty rightPane balances leftPane.
    centerPane.setLayout(new GridLayout());

    JPanel leftPane = new JPanel();
    leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.Y_AXIS));

    JPanel middlePane = new JPanel();
    middlePane.setLayout(new BoxLayout(middlePane, BoxLayout.Y_AXIS));

    JPanel rightPane = new JPanel();
    rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));

    // Question mark.
    JLabel undefinedPoseLabel = new JLabel("?");
    undefinedPoseLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.HUGE));
    undefinedPoseLabel.setHorizontalAlignment(SwingConstants.CENTER);

    JPanel undefinedPosePanel = new JPanel();
    undefinedPosePanel.setPreferredSize(VISUALISER_DIMENSION);
    undefinedPosePanel.setMaximumSize(VISUALISER_DIMENSION);
    undefinedPosePanel.setLayout(new BorderLayout());
    undefinedPosePanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    undefinedPosePanel.add(undefinedPoseLabel);

    imagePanel = new JPanel();
    imagePanel.setPreferredSize(VISUALISER_DIMENSION);
    imagePanel.setMaximumSize(VISUALISER_DIMENSION);
    imagePanel.setLayout(new BorderLayout());
    imagePanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);

    imageCardPanel = new JPanel(new CardLayout());
    imageCardPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    imageCardPanel.setMinimumSize(VISUALISER_DIMENSION);
    imageCardPanel.setPreferredSize(VISUALISER_DIMENSION);
    imageCardPanel.setMaximumSize(VISUALISER_DIMENSION);
    imageCardPanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    // These card names must match the strings updateComponents passes to CardLayout.show.
    // CardLayout shows the first card added, so the question mark appears until a pose is
    // selected.
    imageCardPanel.add(undefinedPosePanel, "UNDEFINED");
    imageCardPanel.add(imagePanel, "3D");

    moveScreenButton = new JButton(textResource.wizardPointSetPosition());
    moveScreenButton.setMargin(new Insets(10, 35, 10, 35));
    moveScreenButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    moveScreenButton.addActionListener(createSwitchToMoveScreenAction());


    // Just to fill in vertical space when panels are empty.
    Box.Filler glue = new Box.Filler(new Dimension(0, 0), new Dimension(0, Short.MAX_VALUE), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    // The illustration on the left is added if it exists.
    JLabel illustration = new JLabel(image);
    // The label is built either way but is added only when an image is given, so leftPane stays
    // empty without one.
    if (image != null) {
      illustration.setBorder(new EmptyBorder(20, 30, 20, 30)); // margins
      leftPane.add(illustration);
    }

    // Optional top component supplied by subclasses.
    JComponent topComponent = createTopComponent();
    if (topComponent != null) {
      northPane.add(topComponent);
    }

    northPane.add(Box.createVerticalStrut(30));
    // Add the formatted JLabel with the instruction text.
    northPane.add(toHTMLFormattedJLabel(description));

    middlePane.add(Box.createVerticalStrut(30));
    middlePane.add(imageCardPanel);
    middlePane.add(Box.createVerticalStrut(30));
    middlePane.add(moveScreenButton);
    middlePane.add(glue);

    centerPane.add(leftPane);
    centerPane.add(middlePane);
    centerPane.add(rightPane);

    add(northPane, BorderLayout.NORTH);
    add(centerPane, BorderLayout.CENTER);
  }

  private void addCanvas() {
    // BorderLayout.CENTER stretches the canvas over the whole 200x200 holder.
    imagePanel.add(robotCanvas3D, BorderLayout.CENTER);
  }

  private void removeCanvas() {
    imagePanel.remove(robotCanvas3D);
  }

  /**
   * @return A component shown above the description text, or null if there is none.
   * This implementation returns null.
   */
  protected JComponent createTopComponent() {
    return null;
  }


  public ActionListener createSwitchToMoveScreenAction() {
    return new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The canvas is hidden before switching cards; both callbacks below make it visible again
        // through updateComponents if a pose is set.
        robotCanvas3D.setVisible(false);
        cardPanel.stackCurrentCardAndSwitchTo(MoveTab.class, new MoveTab.Callback() {
          public void onOk(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
            // This first update still uses the previous values and restores the preview as it was.
            // poseSelectedOnOk then stores the new values and updates again.
            updateComponents();
            poseSelectedOnOk(pose, jointPositionVector, tcpOffset);
          }

          public void onCancel() {
            updateComponents();
            // On cancel the stored values are unchanged, so the page returns to its prior state
            // before the hook runs.
            poseSelectedOnCancel();
          }
        });
      }
    };
  }

  /**
   * Indicate whether the next button and prev buttons should be enabled/disabled.
   */
  @Override
  public void setupWizardButtons() {
    // Next is enabled only when both pose and joint vector are set. Previous is always enabled,
    // and a CHANGE_BUTTON_TEXT event carrying "STEP" is sent last.
    if (isPoseSelected()) {
      fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_NEXT);
    } else {
      fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_NEXT);
    }
    fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_PREV);
    fireButtonEvent(ButtonEvent.ButtonEventType.CHANGE_BUTTON_TEXT, "STEP");
  }

  public boolean isPoseSelected() {
    // Both values are required, so a pose without a joint vector still counts as not selected.
    if (pose == null || jointPositionVector == null) {
      return false;
    }
    return true;
  }

  /**
   * Stores pose and joint vector, the two fields that isPoseSelected tests; tcpOffset is not
   * stored.
   */
  protected void setPoseAndJointPositionVector(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
    this.pose = pose;
    this.jointPositionVector = jointPositionVector;
  }

  protected void updateComponents() {
    if (isPoseSelected()) {
      setIcon(ButtonImageResource.greenLed());
      moveScreenButton.setText(textResource.wizardPointChangePosition());
      ((CardLayout) imageCardPanel.getLayout()).show(imageCardPanel, "3D");
      robotCanvas3D.setVisible(true);
      // The joint angles reach the canvas through addQueue rather than a direct call. The Runnable
      // reads the jointPositionVector field at the time it executes.
      robotCanvas3D.addQueue(new Runnable() {
        @Override
        public void run() {
          robotCanvas3D.setJointAngleVector(jointPositionVector);
        }
      });
    } else {
      setIcon(ButtonImageResource.grayLed());
      moveScreenButton.setText(textResource.wizardPointSetPosition());
      ((CardLayout) imageCardPanel.getLayout()).show(imageCardPanel, "UNDEFINED");
      // With the canvas hidden and the "UNDEFINED" card shown, the question mark is displayed.
      robotCanvas3D.setVisible(false);
    }
  }

  @Override
  public void enter() {
    // The canvas must be attached before updateComponents makes it visible and queues the joint
    // angles.
    addCanvas();
    updateComponents();
  }

  @Override
  public void exit() {
    // Reverses enter: the canvas is hidden first, then detached from imagePanel.
    robotCanvas3D.setVisible(false);
    removeCanvas();
  }

  @Override
  public void reset() {
    // Clearing both fields makes updateComponents show the gray icon, the set-position text and
    // the question-mark card.
    pose = null;
    jointPositionVector = null;
    updateComponents();
  }

  public Pose6d getPose() {
    return pose;
  }

  /**
   * Values are stored first, then the preview and icon are refreshed, and finally the wizard
   * buttons are re-evaluated so that Next becomes enabled.
   */
  public void poseSelectedOnOk(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset) {
    setPoseAndJointPositionVector(pose, jointPositionVector, tcpOffset);
    updateComponents();
    setupWizardButtons();
  }

  /**
   * Empty here. The cancel callback calls it after refreshing the page, so a subclass can override
   * it to react to a cancelled selection.
   */
  public void poseSelectedOnCancel() {

  }
}
