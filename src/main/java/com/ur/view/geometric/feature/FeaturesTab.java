/*
 * Shows the selected geometric feature, or a container of features, in a 3D robot canvas. Rename
 * and delete buttons sit on top, and a flippable panel of add and edit cards sits below. enter
 * records either one feature or one container, clears the drawing, subscribes to robot state
 * events and calls updateCard. updateCard fills the header, chooses the bottom card and queues
 * drawing work on the canvas. Each robot state update is also queued on the canvas, where it moves
 * the shown features with the tool pose and updates the robot model, while exit queues clearing of
 * the drawing, unsubscribes, hides the canvas and returns the active bottom card's exit result.
 */
package com.ur.view.geometric.feature;

import com.ur.domain.services.NamingService;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidValuesValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.help.HelpLoader;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.geom.ToolView;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.safety.G3ZoomPanel;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JTextField;

public class FeaturesTab extends CardPanel implements RobotStateListener {

    /**
     * Component names given to the delete and rename buttons.
     */
    public static final String DELETE_SELECTED_FEATURE = "GeomCardDeleteFeatureButton";
    public static final String RENAME_SELECTED_FEATURE = "GeomCardRenameFeatureButton";
    private final NamingService namingService;
    private final GeomFeatureFactory geomFeatureFactory;
    private final Provider<SetupTreeContainer> provideTreeContainer;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    /**
     * Can be the viewable geom feature being edited
     */
    private ViewableGeomFeature viewableGeomFeature = null;
    /**
     * Can be the container geom feature being edited instead
     */
    private SetupFeatureContainerNode featureContainerNode = null;
    /**
     * When true, the next updateCard copies the hidden text field into the feature's name and then
     * clears the flag.
     */
    private boolean gettingFeatureName = false;
    /**
     * Kept in step with the feature's name by updateCard; it is never added to the layout.
     */
    private final JTextField featureNameTextField = new JTextField();// Not visible
    private RobotCanvas3D robotCanvas3D;
    private ProgramVisualization programVisualizer;
    /**
     * True while the card is being updated
     */
    boolean updating = false;

    /**
     * Order matters: initComponents builds robotCanvas3D and programVisualizer, which the
     * finger-drag shifter and initPolyScopePanels use next, so moving either call before it would
     * pass them null.
     */
    @Inject
    FeaturesTab(NamingService namingService,
            GeomFeatureFactory geomFeatureFactory,
            FeaturesLookup lookupService,
            Provider<SetupTreeContainer> provideTreeContainer,
            RobotInstallationLookupService installationLookupService,
            RobotCanvas3DFactory robotCanvas3DFactory) {
        this.namingService = namingService;
        this.geomFeatureFactory = geomFeatureFactory;
        this.provideTreeContainer = provideTreeContainer;
        this.robotCanvas3DFactory = robotCanvas3DFactory;

        initComponents();
        assignHelpIds();

        new URCanvas3DFingerDragViewShifter(robotCanvas3D);
        initPolyScopePanels();
        deleteFeatureButton.setName(FeaturesTab.DELETE_SELECTED_FEATURE);
        renameButton.setName(FeaturesTab.RENAME_SELECTED_FEATURE);

        // Rename target for the text picker: getText and setText use whichever feature is shown at
        // the time, so they need viewableGeomFeature to be non-null; updateCard hides the rename
        // button for containers, base and tool.
        TextHolder provider = new TextHolder() {

            @Override
            public String getText() {
                return viewableGeomFeature.getName();
            }

            @Override
            public void setText(String o) {
                // After renaming, the card header is refreshed and the tree model is told the node
                // changed, so the tree redraws its label.
                viewableGeomFeature.setName(o);
                updateCard();
                lookupService.getFeatureContainer().getTreeModel().nodeChanged(viewableGeomFeature);
            }
        };

        ValidationStrategy validator = NameValidationFactory.getVariableNameValidatorWithWhiteList(
                namingService,
                GeomFeature.class,
                LanguagePack.getTextResource().variableNameAlreadyExists(),
                LanguagePack.getTextResource().illegalVariableName(),
                "");
        TextFieldUtils.bindTextPicker(renameButton, provider, validator);
        // Before each press, the validator's valid values are rebuilt from the names of every
        // GeomPoseNode in the installation, so pose nodes added or removed since the last press
        // are taken into account. Swing delivers the press before the button's action, so the list
        // is current when the picker opens. The cast assumes the factory returned a
        // ValidValuesValidator.
        renameButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                List<String> validValues = new ArrayList<>();
                for (GeomFeature each : installationLookupService.getInstallation().getAllGeomFeatures()) {
                    if (each instanceof GeomPoseNode) {
                        validValues.add(each.getName());
                    }
                }
                ((ValidValuesValidator) validator).setValidValues(validValues.toArray(new String[0]));
            }
        });
    }

    /**
     * Puts the add card for containers and the edit card for single features into one flippable
     * panel inside bottomPanel; updateCard later switches between them.
     */
    private void initPolyScopePanels() {
        flippableBottomPanel = new FlippablePanel();
        flippableBottomPanel.setCardParent(this);
        flippableBottomPanel.addCardPanel(new AddGeomFeatureCardPanel(geomFeatureFactory,
                provideTreeContainer));
        // This requirement's check always returns true, so the edit card's move and
        // change-position handlers run without any robot state check.
        RunningRobotRequirement runningRobot = new RunningRobotRequirement(null) {
            @Override
            public boolean checkAndInformBadState() {
                return true;
            }
        };
        flippableBottomPanel.addCardPanel(new G3EditGeomFeatureCardPanel(programVisualizer,
                namingService,
                runningRobot));
        bottomPanel.add(flippableBottomPanel);
        bottomPanel.validate();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(geomFeatureNameLabel, "gui:installation_features");
        HelpLoader.assignHelpId(renameButton, "gui:installation_features_rename_button");
        HelpLoader.assignHelpId(deleteFeatureButton, "gui:installation_features_delete_button");
    }

    /**
     * The parent of a hidden sub-feature is assumed to be a ViewableGeomFeature; clearing the
     * container makes updateCard and updateRobotState take the single-feature branch.
     */
    private void enterViewableGeomFeature(ViewableGeomFeature vgf) {
        // Hidden sub-features are shown through their parent feature
        if (vgf.isHiddenSubFeature()) {
            viewableGeomFeature = (ViewableGeomFeature) vgf.getParent();
        } else {
            viewableGeomFeature = vgf;
        }
        featureContainerNode = null;
    }

    @Override
    public void enter(Object userObject) {
        // Each branch sets one field and clears the other; any other object keeps the previous
        // selection.
        if (userObject instanceof ViewableGeomFeature) {
            enterViewableGeomFeature((ViewableGeomFeature) userObject);

        } else if (userObject instanceof SetupFeatureContainerNode) {
            featureContainerNode = (SetupFeatureContainerNode) userObject;
            viewableGeomFeature = null;
        }
        // Clearing before updateCard removes the shapes drawn for the previous selection.
        programVisualizer.clearVisualization();
        robotCanvas3D.setVisible(true);
        // Subscribes to robot states only while the card is shown; exit unregisters.
        EventNotificationService.register(this, RobotStateListener.class, this);
        updateCard();
    }

    @Override
    public Object exit() {
        // The clearing is queued on the canvas, like every other drawing change in this class.
        robotCanvas3D.addQueue(new Runnable() {
            @Override
            public void run() {
                programVisualizer.clearVisualization();
            }
        });
        EventNotificationService.unregister(this, RobotStateListener.class);
        robotCanvas3D.setVisible(false);
        // The result of leaving the active bottom card becomes this card's exit result.
        return flippableBottomPanel.exitActiveChild();
    }

    private void updateCard() {
        updating = true;
        // For a single feature, it is first placed by the latest tool pose, then the header,
        // buttons and edit card follow.
        if (viewableGeomFeature != null) {
            RobotState robotState = RobotState.getLatestRobotState();
            viewableGeomFeature.setTransformAccordingToRobotState(robotState.tool);
            if (gettingFeatureName) {
                String nameCandidate = featureNameTextField.getText();
                viewableGeomFeature.setName(nameCandidate);
                gettingFeatureName = false;
            }
            geomFeatureNameLabel.setText("<html><h1>" + viewableGeomFeature.toString() + "</h1></html>");
            featureNameTextField.setText(viewableGeomFeature.getName());

            // Base and tool features cannot be renamed.
            boolean showRenameButton = true;
            if (viewableGeomFeature instanceof BaseView || viewableGeomFeature instanceof ToolView) {
                showRenameButton = false;
            }
            renameButton.setVisible(showRenameButton);
            
            boolean showDeleteButton = true;
            // A feature whose parent is itself a GeomFeature gets no delete button of its own,
            // just like base and tool.
            if (viewableGeomFeature instanceof BaseView || viewableGeomFeature instanceof ToolView ||
                    viewableGeomFeature.getParent() instanceof GeomFeature) {
                showDeleteButton = false;
            }
            deleteFeatureButton.setVisible(showDeleteButton);

            // The edit card's enter is called explicitly after switching so it loads this feature.
            flippableBottomPanel.switchTo(G3EditGeomFeatureCardPanel.class, viewableGeomFeature);
            flippableBottomPanel.getCurrentCard().enter(viewableGeomFeature);
            // Only a defined feature is drawn; copying it into a final local keeps the queued job
            // bound to this feature even if the selection changes before the job runs.
            if (!viewableGeomFeature.isUndefined()) {
                final ViewableGeomFeature shownFeature = viewableGeomFeature;
                robotCanvas3D.addQueue(new Runnable() {

                    @Override
                    public void run() {
                        shownFeature.setProgramVisualization(programVisualizer);
                        shownFeature.applyShowAxesChoice(programVisualizer);
                    }
                });
            }
        } else if (featureContainerNode != null) {
            // For a container, every unique defined node that is viewable is drawn with its
            // transform axes.
            boolean showDefinedNodesOnly = true;
            Collection<GeomFeature> features = featureContainerNode.getUniqueGeomNodes(showDefinedNodesOnly);
            for (final GeomFeature feature : features) {
                // Only viewable features are visualized
                if (feature instanceof ViewableGeomFeature) {
                    final ViewableGeomFeature viewFeature = (ViewableGeomFeature) feature;
                    robotCanvas3D.addQueue(new Runnable() {
                        @Override
                        public void run() {
                            // Changes are ignored only around attaching the visualization, so that
                            // call does not trigger change handling on the feature; the flag is
                            // lowered again before the axes are drawn.
                            feature.setIgnoreChanges(true);
                            viewFeature.setProgramVisualization(programVisualizer);
                            feature.setIgnoreChanges(false);
                            viewFeature.showTransformAxes(programVisualizer);
                        }
                    });
                }
            }
            geomFeatureNameLabel.setText("<html><h1>" + featureContainerNode + "</h1></html>");
            // Containers cannot be renamed or deleted here, and the bottom panel shows the add
            // card instead.
            renameButton.setVisible(false);
            deleteFeatureButton.setVisible(false);
            flippableBottomPanel.switchTo(AddGeomFeatureCardPanel.class, featureContainerNode);
            flippableBottomPanel.getCurrentCard().enter(featureContainerNode);
        }
        // Pushes the latest robot state once, so the canvas shows the current robot pose without
        // waiting for the next event.
        updateRobotState(RobotState.getLatestRobotState());
        updating = false;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        northPanel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        geomFeatureNameLabel = new javax.swing.JLabel();
        renameButton = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        deleteFeatureButton = new javax.swing.JButton();
        graphicsPanel = new javax.swing.JPanel();
        bottomPanel = new javax.swing.JPanel();

        setName("WaypointCard"); // NOI18N
        setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.BorderLayout());

        geomFeatureNameLabel.setText("<html><h1>" + LanguagePack.getCommandName("Point") + "</h1></html>");
        jPanel6.add(geomFeatureNameLabel);

        renameButton.setText(LanguagePack.getText("Rename"));
        jPanel6.add(renameButton);

        northPanel.add(jPanel6, java.awt.BorderLayout.WEST);

        deleteFeatureButton.setText(LanguagePack.getText("Delete"));
        deleteFeatureButton.setName("GeomCardDeleteFeatureButton"); // NOI18N
        deleteFeatureButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteFeatureButtonActionPerformed(evt);
            }
        });
        jPanel7.add(deleteFeatureButton);

        northPanel.add(jPanel7, java.awt.BorderLayout.EAST);

        add(northPanel, java.awt.BorderLayout.NORTH);

        graphicsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        graphicsPanel.setLayout(new java.awt.BorderLayout());

        add(graphicsPanel, java.awt.BorderLayout.CENTER);

        // The canvas and its visualization are created here, with a 0.5 transition time and a zoom
        // panel set to run with the canvas.
        robotCanvas3D = robotCanvas3DFactory.build();
        programVisualizer = new ProgramVisualization(robotCanvas3D);
        robotCanvas3D.setTransitionTime(0.5f);
        graphicsPanel.add(robotCanvas3D);
        G3ZoomPanel zoomer = new G3ZoomPanel();
        zoomer.addZoomPanel(graphicsPanel);
        robotCanvas3D.alwaysRun(zoomer);
        bottomPanel.setLayout(new java.awt.BorderLayout());
        add(bottomPanel, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    private void deleteFeatureButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteFeatureButtonActionPerformed
        // Only reachable for a single top-level feature that is neither base nor tool, since
        // updateCard hides the button otherwise; its name is deregistered before it is removed
        // from the setup tree.
        GeomFeature feature = viewableGeomFeature;
        namingService.deregisterNamedEntity(feature);
        provideTreeContainer.get().removeGeomFeature(feature);
    }//GEN-LAST:event_deleteFeatureButtonActionPerformed

    @Override
    public void updateRobotState(final RobotState rs) {
        // Runs on every robot state event while the card is shown, and does all its work in a job
        // queued on the canvas.
        robotCanvas3D.addQueue(new Runnable() {
            @Override
            public void run() {
                // Both fields are read once into locals, so the job sees one selection even if
                // enter changes them meanwhile; a single feature takes precedence over a
                // container.
                ViewableGeomFeature currentFeature = viewableGeomFeature;
                SetupFeatureContainerNode currentContainer = featureContainerNode;
                if (currentFeature != null) {
                    currentFeature.setTransformAccordingToRobotState(rs.tool);
                } else if (currentContainer != null) {
                    boolean showDefinedNodesOnly = true;
                    Collection<GeomFeature> features = currentContainer.getUniqueGeomNodes(showDefinedNodesOnly);
                    for (GeomFeature f : features) {
                        if (f instanceof ViewableGeomFeature) {
                            ViewableGeomFeature v = (ViewableGeomFeature) f;
                            v.setTransformAccordingToRobotState(rs.tool);
                        }
                    }
                }

                // The robot model follows the tool pose and joint angles whatever is selected.
                robotCanvas3D.updateTCP(rs.tool);
                robotCanvas3D.setJointAngleVector(rs.jointPosition);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JButton deleteFeatureButton;
    /**
     * Holds the add and edit cards below the canvas; created by initPolyScopePanels after
     * initComponents.
     */
    private FlippablePanel flippableBottomPanel;
    private javax.swing.JLabel geomFeatureNameLabel;
    private javax.swing.JPanel graphicsPanel;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel northPanel;
    private javax.swing.JButton renameButton;
    // End of variables declaration//GEN-END:variables
}
