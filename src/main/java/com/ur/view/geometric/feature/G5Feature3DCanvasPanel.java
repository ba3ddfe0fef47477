/*
 * Card that shows either one geometric feature or a whole feature container in a 3D robot canvas.
 * A title with rename and delete buttons sits above the canvas, and a flippable bottom panel sits
 * below it. enter picks the mode, registers the panel for robot state events and calls updateCard.
 * updateCard fills the header, switches the bottom panel to the edit or add card and queues
 * visualization work on the canvas. exit unregisters and returns whatever the bottom panel's
 * active child yields. Each robot state update is applied through the canvas queue, which moves
 * feature transforms, the TCP and the joint angles.
 */
package com.ur.view.geometric.feature;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.camera.ZoomRenderer;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidValuesValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.event.EventNotificationService;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;

import gui.geom.BaseView;
import gui.geom.ToolView;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.program.UpdateZoomInCanvas;
import gui.polyscope.program.ViewBehaviorWrapper;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class G5Feature3DCanvasPanel extends CardPanel implements RobotStateListener {
  public static final String DELETE_SELECTED_FEATURE = "GeomCardDeleteFeatureButton";
  public static final String RENAME_SELECTED_FEATURE = "GeomCardRenameFeatureButton";

  private final NamingService namingService;
  private FeaturesLookup lookupService;
  private final Provider<SetupTreeContainer> provideTreeContainer;
  private final RunningRobotRequirement runningRobotRequirement;
  private RobotInstallationLookupService installationLookupService;
  private final RobotCanvas3DFactory robotCanvas3DFactory;
  /**
   * At most one of these two is non-null: entering a feature clears the container and entering a
   * container clears the feature. While both are null, updateCard does nothing except push robot
   * state.
   */
  private ViewableGeomFeature viewableGeomFeature = null;
  private SetupFeatureContainerNode featureContainerNode = null;
  /**
   * Not placed in any panel here; it only holds the current name, which RenameFeature adds to the
   * allowed names so a feature may keep its own name.
   */
  private final JTextField featureNameTextField = new JTextField();
  private RobotCanvas3D robotCanvas3D;
  private ProgramVisualization programVisualizer;

  @Inject
  G5Feature3DCanvasPanel(NamingService namingService, FeaturesLookup lookupService, Provider<SetupTreeContainer> provideTreeContainer, RunningRobotRequirement runningRobotRequirement,
                         RobotInstallationLookupService installationLookupService, RobotCanvas3DFactory robotCanvas3DFactory) {
    this.namingService = namingService;
    this.lookupService = lookupService;
    this.provideTreeContainer = provideTreeContainer;
    this.runningRobotRequirement = runningRobotRequirement;
    this.installationLookupService = installationLookupService;
    this.robotCanvas3DFactory = robotCanvas3DFactory;
    // Builds robotCanvas3D and programVisualizer, which the steps below and the hierarchy listener
    // use, so this call must come first.
    initComponents();
    assignHelpIds();

        /* Add the dragViewShifter so they can move the canvas around */
    new URCanvas3DFingerDragViewShifter(robotCanvas3D);


        /* Add the zoom renderer... */
    ViewBehaviorWrapper zoomWrapper = new ViewBehaviorWrapper();
    // The zoom renderer and the always-run UpdateZoomInCanvas share zoomWrapper.
    robotCanvas3D.add(new ZoomRenderer(robotCanvas3D, zoomWrapper));
    robotCanvas3D.alwaysRun(new UpdateZoomInCanvas(zoomWrapper));

    deleteFeatureButton.setName(DELETE_SELECTED_FEATURE);
    renameButton.setName(RENAME_SELECTED_FEATURE);

    nameOfFeature.addHierarchyListener(new HierarchyListener() {
      @Override
      public void hierarchyChanged(HierarchyEvent e) {
        // Only showing changes are handled: when the title stops showing, the visualization is
        // cleared through the canvas queue, and the canvas visibility follows the showing state
        // both ways.
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
          if (!isShowing()) {
            robotCanvas3D.addQueue(new Runnable() {
              @Override
              public void run() {
                programVisualizer.clearVisualization();
              }
            });
          }
          robotCanvas3D.setVisible(isShowing());
        }
      }
    });
  }

  private void assignHelpIds() {
    HelpLoader.assignHelpId(nameOfFeature, "gui:installation_features");
    HelpLoader.assignHelpId(renameButton, "gui:installation_features_rename_button");
    HelpLoader.assignHelpId(deleteFeatureButton, "gui:installation_features_delete_button");
  }

  private void enterViewableGeomFeature(ViewableGeomFeature o) {
    // A hidden sub-feature is swapped for its parent, which is cast to ViewableGeomFeature, so the
    // card works on the parent instead.
    if (o.isHiddenSubFeature()) {
      viewableGeomFeature = (ViewableGeomFeature) o.getParent();
    } else {
      viewableGeomFeature = o;
    }
    featureContainerNode = null;
  }

  private void enterSetupFeatureContainerNode(SetupFeatureContainerNode o) {
    featureContainerNode = o;
    viewableGeomFeature = null;
  }

  @Override
  public void enter(Object o) {
    // Clearing first removes what the previous entry drew; an argument of any other type keeps the
    // current mode and redraws it.
    programVisualizer.clearVisualization();
    if (o instanceof ViewableGeomFeature) {
      enterViewableGeomFeature((ViewableGeomFeature) o);
    } else if (o instanceof SetupFeatureContainerNode) {
      enterSetupFeatureContainerNode((SetupFeatureContainerNode) o);
    }
    // Registering on each enter is balanced by the unregister in exit.
    EventNotificationService.register(this, RobotStateListener.class, this);
    updateCard();
  }

  @Override
  public Object exit() {
    EventNotificationService.unregister(this, RobotStateListener.class);
    return flippableBottomPanel.exitActiveChild();
  }

  private void updateCard() {

    //Disable all the listeners as they might fire when setText etc is called
    updating = true;

    if (viewableGeomFeature != null) {
      RobotState robotState = RobotState.getLatestRobotState();
      // Positions the feature from the latest tool pose before its title and buttons are filled.
      viewableGeomFeature.setTransformAccordingToRobotState(robotState.tool);

      //  Set up the title label.
      nameOfFeature.setText(HTML.html(HTML.h1(viewableGeomFeature.toString())));
      featureNameTextField.setText(viewableGeomFeature.getName());


      boolean showRenameButton = true;
      // Base and tool features cannot be renamed, always show their axes and get no left indent on
      // the title, while other features get a 15-pixel left indent.
      if (viewableGeomFeature instanceof BaseView ||
          viewableGeomFeature instanceof ToolView) {

        showRenameButton = false;
        viewableGeomFeature.setShowAxes(true);

        nameOfFeature.setBorder(BorderFactory.createEmptyBorder());
      } else {
        nameOfFeature.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));

      }

      renameButton.setVisible(showRenameButton);


      boolean showDeleteButton = true;
      // Deletion is also hidden when the feature's parent is itself a GeomFeature, as well as for
      // base and tool features.
      if (viewableGeomFeature instanceof BaseView ||
          viewableGeomFeature instanceof ToolView ||
          viewableGeomFeature.getParent() instanceof GeomFeature) {
        showDeleteButton = false;
      }
      deleteFeatureButton.setVisible(showDeleteButton);


      // The edit card is shown and then entered with the same feature, so its own enter logic runs
      // for this feature.
      flippableBottomPanel.switchTo(G5EditGeomFeatureCardPanel.class, viewableGeomFeature);
      flippableBottomPanel.getCurrentCard().enter(viewableGeomFeature);

      // Copied into a final local so the queued task uses the feature that was current at this
      // call, even if the field changes before the task runs.
      final ViewableGeomFeature queuedFeature = viewableGeomFeature;
      robotCanvas3D.addQueue(
          new Runnable() {
            public void run() {
              queuedFeature.setProgramVisualization(programVisualizer);
              queuedFeature.applyShowAxesChoice(programVisualizer);
            }
          });

    } else if (featureContainerNode != null) {
      final boolean showDefinedNodesOnly = true;
      // Only defined nodes are drawn; each one is attached to programVisualizer with change
      // handling switched off around the attach, and its transform axes are then shown.
      Collection<GeomFeature> features = this.featureContainerNode.getUniqueGeomNodes(showDefinedNodesOnly);
      for (ViewableGeomFeature each : CollectionUtils.filter(features, ViewableGeomFeature.class)) {
        robotCanvas3D.addQueue(new Runnable() {
          public void run() {
            each.setIgnoreChanges(true);
            each.setProgramVisualization(programVisualizer);
            each.setIgnoreChanges(false);
            each.showTransformAxes(programVisualizer);
          }
        });
      }
      nameOfFeature.setText(HTML.html(HTML.h1(featureContainerNode.toString())));
      // A container cannot be renamed or deleted here, and the bottom panel offers the add card
      // instead of the edit card.
      renameButton.setVisible(false);
      deleteFeatureButton.setVisible(false);

      flippableBottomPanel.switchTo(AddGeomFeatureCardPanel.class, featureContainerNode);
      flippableBottomPanel.getCurrentCard().enter(featureContainerNode);
    }

    // Runs in both modes, and also when neither is set, queuing an update from the latest state.
    updateRobotState(RobotState.getLatestRobotState());

    updating = false; //Stop disabling the listeners
  }

  private void initComponents() {
    setBorder(new EmptyBorder(10, 10, 10, 10));

    setLayout(new BorderLayout());
    TextResource text = LanguagePack.getTextResource();

    nameOfFeature = new javax.swing.JLabel();
    renameButton = new javax.swing.JButton(ImageResource.rename());


    // Backs the rename picker: getText reads the current feature's name, and setText renames it,
    // redraws the card and tells the container's tree model that this node changed. Both use
    // viewableGeomFeature, which is set whenever the rename button is visible.
    final TextHolder provider = new TextHolder() {
      @Override
      public String getText() {
        return viewableGeomFeature.getName();
      }

      @Override
      public void setText(String text) {
        viewableGeomFeature.setName(text);
        updateCard();

        lookupService.getFeatureContainer().getTreeModel().nodeChanged(viewableGeomFeature);
      }
    };

    // Checks new names against the naming service for GeomFeature entities using a whitelist of
    // allowed values; RenameFeature refills that whitelist on every press through the
    // ValidValuesValidator cast below.
    ValidationStrategy validator = NameValidationFactory.getVariableNameValidatorWithWhiteList(
        namingService,
        GeomFeature.class,
        LanguagePack.getTextResource().variableNameAlreadyExists(),
        LanguagePack.getTextResource().illegalVariableName(),
        ""
    );

    TextFieldUtils.bindTextPicker(
        renameButton,
        provider,
        validator
    );

    nameOfFeature.setText(HTML.html(HTML.h1(LanguagePack.getCommandName("Point"))));
    nameOfFeature.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
    renameButton.addMouseListener(new RenameFeature((ValidValuesValidator) validator));

    deleteFeatureButton = new javax.swing.JButton(text.Delete(), ImageResource.delete());
    deleteFeatureButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // The name is deregistered before the feature leaves the tree container, and the container
        // provider is resolved on each click.
        GeomFeature feature = viewableGeomFeature;
        namingService.deregisterNamedEntity(feature);
        provideTreeContainer.get().removeGeomFeature(feature);
      }
    });

    robotCanvas3D = robotCanvas3DFactory.build();
    programVisualizer = new ProgramVisualization(robotCanvas3D);
    robotCanvas3D.setTransitionTime(0.5f);

    flippableBottomPanel = new FlippablePanel();
    flippableBottomPanel.setCardParent(this);
    editGeomFeatureCard = (new G5EditGeomFeatureCardPanel(programVisualizer, namingService, runningRobotRequirement)).withoutJoggableAndShowAxes();


    flippableBottomPanel.addCardPanel(editGeomFeatureCard);

    northPanel = new JPanel();
    northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
    northPanel.add(renameButton);
    northPanel.add(nameOfFeature);
    northPanel.add(Box.createGlue());
    northPanel.add(deleteFeatureButton);

    graphicsPanel = new JPanel(new BorderLayout());
    graphicsPanel.setBorder((new CompoundBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0),
        BorderFactory.createMatteBorder(2, 2, 2, 2, G5LookAndFeel.BETWEEN_CARD_COLOR))));
    graphicsPanel.add(robotCanvas3D);

    bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout());
    bottomPanel.add(flippableBottomPanel);
    bottomPanel.validate();

    add(northPanel, BorderLayout.NORTH);
    add(graphicsPanel, BorderLayout.CENTER);
    add(bottomPanel, BorderLayout.SOUTH);
  }

  private JLabel nameOfFeature;
  private JButton renameButton;
  private JButton deleteFeatureButton;
  private FlippablePanel flippableBottomPanel;

  private JPanel bottomPanel;
  private JPanel northPanel;
  private JPanel graphicsPanel;
  private EditGeomFeatureCardPanel editGeomFeatureCard;

  boolean updating = false;

  /**
   * The task reads both mode fields when it runs, not when it is queued, so it follows whichever
   * mode is current then; TCP and joint angles are updated even when neither mode is set.
   */
  public void updateRobotState(final RobotState rs) {
    robotCanvas3D.addQueue(new Runnable() {
      public void run() {
        ViewableGeomFeature currentFeature = viewableGeomFeature;
        SetupFeatureContainerNode currentContainer = featureContainerNode;
        if (currentFeature != null) {
          currentFeature.setTransformAccordingToRobotState(rs.tool);
        } else if (currentContainer != null) {
          final boolean showDefinedNodesOnly = true;
          for (GeomFeature each : currentContainer.getUniqueGeomNodes(showDefinedNodesOnly)) {
            if (each instanceof ViewableGeomFeature) {
              ViewableGeomFeature v = (ViewableGeomFeature) each;
              v.setTransformAccordingToRobotState(rs.tool);
            }
          }
        }
        robotCanvas3D.updateTCP(rs.tool);
        robotCanvas3D.setJointAngleVector(rs.jointPosition);
      }
    });
  }


  private class RenameFeature
      extends MouseAdapter {

    private final ValidValuesValidator validator;

    public RenameFeature(ValidValuesValidator validator) {
      this.validator = validator;
    }

    @Override
    public void mousePressed(MouseEvent e) {
      //Create a list of the names in this installation, so it can be used to check for variable name clashes.
      List<String> exceptions = new ArrayList<String>();
      for (GeomFeature each : installationLookupService.getInstallation().getAllGeomFeatures()) {
        if (each instanceof GeomPoseNode) {
          exceptions.add(each.getName());
        }
      }
      exceptions.add(featureNameTextField.getText()); //add the name of this one
      validator.setValidValues(exceptions.toArray(new String[0]));
    }
  }
}
