/*
 * Shows a 3D robot canvas for the current program and keeps it in step with incoming robot state.
 * enter() resets the tracking fields, finds the force context of the current program node, shows
 * the canvas and registers for RobotState events. Each updateRobotState call works out visibility
 * flags on the calling thread and then queues one Runnable on the canvas that applies them. exit()
 * unregisters, pushes one final update and hides the canvas. The firstTimeAfterEnter and
 * lastTimeBeforeExit flags pass enter and exit on to the queued work, and the pan and zoom mouse
 * handlers only set viewBehavior, which each queued run reads to move the camera view.
 */
package gui.polyscope.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.ElementsVisualizer;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.help.HelpLoader;

import gui.geom.JoggableGeomFeature;
import gui.polyscope.DashBoard;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.ForceNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.media.j3d.PickInfo;
import javax.vecmath.Point3d;

/**
 * enter and exit override the panel's lifecycle methods, and between them this object is
 * registered as the RobotStateListener that feeds updateRobotState.
 */
public class GraphicsTab extends CardPanel implements RobotStateListener {

    /**
     * Supplies the camera view feature that each queued update casts to JoggableGeomFeature and
     * moves or resets.
     */
    private final FeaturesLookup installationLookup;

    private final RobotCanvas3DFactory robotCanvas3DFactory;

    /**
     * Its element node is added to the scene in the constructor. It is initialized on the first
     * queued run after enter, and cleared on the exit run and whenever safety boundaries are not
     * shown.
     */
    private final ElementsVisualizer elementsVisualizerAggregator;

    /**
     * Starts at an all-zero position set in the constructor. Its transform is replaced with the
     * robot's force mode frame while an advanced ForceNode context is executing.
     */
    private final GeomPoseNode forceModeFrameFeature;

    /**
     * The six pan and zoom values stay set while a label is held, so every queued update moves the
     * view one more step. UPDATED resets the view once and is then set back to NONE.
     */
    public enum ViewBehavior {
        NONE, ZOOMING_IN, ZOOMING_OUT, PANNING_LEFT, PANNING_RIGHT, PANNING_UP, PANNING_DOWN, UPDATED
    }

    /**
     * When set to ViewBehavior.UPDATED, the program view is updated.
     */
    public ViewBehavior viewBehavior = ViewBehavior.NONE;

    /**
     * Built by the factory inside initComponents, so it exists only after that call. The
     * constructor relies on this ordering.
     */
    private RobotCanvas3D robotCanvas3D;
    private final ProgramVisualization programVisualization;

    /**
     * Node seen by the previous update. A different node, compared by identity, triggers a path
     * refresh and a new force context.
     */
    private ProgramNode lastUpdateNode = null;
    /**
     * Node whose shadow was last recorded. Null makes the next call with the shadow shown
     * recompute the shadow.
     */
    private ProgramNode lastShadowNode = null;
    /**
     * ForceNode that governs lastUpdateNode. The queued run reads this field when it executes
     * rather than when it is queued.
     */
    private ForceNode nearestForceNodeOfLastUpdateNode = null;

    // determine when enters
    private boolean firstTimeAfterEnter = false;

    // determine when exit
    private boolean lastTimeBeforeExit = false;

    /**
     * initComponents must run first because it creates robotCanvas3D, which the visualization, the
     * scene node, the mouse listener and the view shifter all need. Only obstacles start hidden
     * among the five toggles.
     */
    @Inject
    GraphicsTab(
            ElementsVisualizer.ElementsVisualizerAggregator elementsVisualizerAggregator,
            GeomPoseNode forceModeFrameFeature,
            FeaturesLookup installationLookup,
            RobotCanvas3DFactory robotCanvas3DFactory) {
        this.elementsVisualizerAggregator = elementsVisualizerAggregator;
        this.forceModeFrameFeature = forceModeFrameFeature;
        this.installationLookup = installationLookup;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        initComponents();
        // Keeps the shape-to-node map that robotCanvasPanelMouseClicked uses to turn a picked
        // shape back into a program node.
        programVisualization = new ProgramVisualization(robotCanvas3D);
        robotCanvas3D.addNodeToScene(elementsVisualizerAggregator.getElementNode());
        robotCanvas3D.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                robotCanvasPanelMouseClicked(evt);
            }
        });
        // No reference to the shifter is kept here; it is only handed the canvas.
        new URCanvas3DFingerDragViewShifter(robotCanvas3D);

        positionsToggleButton.setSelected(true);
        robotToggleButton.setSelected(true);
        shadowRobotToggleButton.setSelected(true);
        pathToggleButton.setSelected(true);
        obstaclesToggleButton.setSelected(false);

        // Gives the force mode frame feature a defined starting position before any transform is
        // set on it.
        forceModeFrameFeature.setPosition(new JointPositionVector(), new Point3d(), new Point3d());

        assignHelpIds();
    }

    /**
     * Nine controls, namely five toggles and four pan labels, share one help id.
     */
    private void assignHelpIds() {
        HelpLoader.assignHelpId(obstaclesToggleButton, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(pathToggleButton, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(positionsToggleButton, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(robotToggleButton, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(shadowRobotToggleButton, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(panDownBehavior, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(panUpBehavior, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(panLeftBehavior, "gui:graphicstab_3d_view");
        HelpLoader.assignHelpId(panRightBehavior, "gui:graphicstab_3d_view");
    }

    /**
     * Picks the closest scene node under the cursor and selects the program node mapped to that
     * shape. A click on empty space, or on a shape missing from the map, does nothing.
     */
    public void robotCanvasPanelMouseClicked(MouseEvent mouseEvent) {
        PickInfo pickInfo = robotCanvas3D.pickClosest(mouseEvent);
        if (pickInfo != null) {
            final ProgramNode pn = programVisualization.shapeToProgramNodeMap.get(pickInfo.getNode());
            if (pn != null) pn.setSelected();
        }
    }

    @Override
    public String toString() {
        return "Graphics";
    }

    /**
     * Clears the per-visit state first, so a missing program still leaves the fields reset. In
     * that case the stack is logged through a fresh Exception and the method returns before
     * showing the canvas or registering, so no updates follow.
     */
    @Override
    public void enter(Object object) {
        viewBehavior = ViewBehavior.NONE;
        lastUpdateNode = null;
        lastShadowNode = null;
        firstTimeAfterEnter = true;
        lastTimeBeforeExit = false;

        if (DashBoard.getProgram() == null) {
            Log.error("DashBoard.getProgram returns null", new Exception());
            return;
        }

        // The force context is the node itself when it is a ForceNode, otherwise its nearest
        // ForceNode ancestor, otherwise null. This matches the recompute done in updateRobotState.
        lastUpdateNode = DashBoard.getProgram().getCurrentNode();
        nearestForceNodeOfLastUpdateNode = null;
        if (lastUpdateNode instanceof ForceNode) {
            nearestForceNodeOfLastUpdateNode = (ForceNode) lastUpdateNode;
        } else if (lastUpdateNode != null) {
            Object ancestor = lastUpdateNode.getNearestAncestorOfClass(ForceNode.class);
            if (ancestor instanceof ForceNode) {
                nearestForceNodeOfLastUpdateNode = (ForceNode) ancestor;
            }
        }
        robotCanvas3D.setVisible(true);
        // Registration comes last, so the first state received already sees firstTimeAfterEnter
        // set to true and builds the visualization.
        EventNotificationService.register(this, RobotStateListener.class, this);
    }

    /**
     * lastTimeBeforeExit is set before the final update, so that update's queued run only clears
     * the visualization and returns. That call's early-return cases (null state, no program,
     * runnables already queued) queue nothing, and enter later resets the flag.
     */
    @Override
    public Object exit() {
        lastTimeBeforeExit = true;
        lastUpdateNode = null;
        lastShadowNode = null;
        nearestForceNodeOfLastUpdateNode = null;
        viewBehavior = ViewBehavior.NONE;

        // Unregistering before the final update stops further events from queuing work after the
        // clearing run.
        EventNotificationService.unregister(this, RobotStateListener.class);

        // sets the robot back to the latest position of the actual robot
        updateRobotState(RobotState.getLatestRobotState());

        // Hides the canvas after the final run has been queued. The return value is always null.
        robotCanvas3D.setVisible(false);
        return null;
    }

    /**
     * Drops the state when it is null, when there is no program, or while
     * robotCanvas3D.hasRunnablesQueued() is true. States arriving faster than the canvas runs them
     * are therefore skipped rather than stacked. Every flag below is captured as a final value for
     * the Runnable.
     */
    public void updateRobotState(final RobotState rs) {
        if (rs == null ||
                DashBoard.getProgram() == null ||
                robotCanvas3D.hasRunnablesQueued()) return;

        final ProgramNode node = DashBoard.getProgram().getCurrentNode();
        // Identity check. If the current node is unchanged between two states, update is false and
        // neither the path nor the force context is rebuilt.
        final boolean update = lastUpdateNode != node;
        final boolean showTheRobotShadow = shadowRobotToggleButton.isSelected() && node != null;
        final boolean updateShadowRobot = showTheRobotShadow && (node != lastShadowNode);
        final boolean showTheRobot = robotToggleButton.isSelected();
        final boolean showTheObstacles = obstaclesToggleButton.isSelected();
        // Positions are hidden while any pan or zoom label is held or a fit is pending. They
        // reappear once viewBehavior returns to NONE.
        final boolean showThePositions = (viewBehavior == ViewBehavior.NONE) ? positionsToggleButton.isSelected() : false;
        final boolean showThePath = pathToggleButton.isSelected();

        // With the shadow shown, a first call on node A records A. The next call on A has
        // updateShadowRobot false and clears the field. Every call after that sees A != null, so
        // it recomputes the shadow but keeps clearing the field.
        if (update && updateShadowRobot) {
            lastShadowNode = node;
        } else if (showTheRobotShadow) {
            lastShadowNode = null;
        }

        if (update) {
            lastUpdateNode = node;
            nearestForceNodeOfLastUpdateNode = null;
            // The force context is the node itself when it is a ForceNode, otherwise its nearest
            // ForceNode ancestor, or null when there is none. It is recomputed on a node change
            // and on enter.
            if (lastUpdateNode instanceof ForceNode) {
                nearestForceNodeOfLastUpdateNode = (ForceNode) lastUpdateNode;
            } else if (lastUpdateNode != null) {
                Object ancestor = lastUpdateNode.getNearestAncestorOfClass(ForceNode.class);
                if (ancestor != null && ancestor instanceof ForceNode) {
                    nearestForceNodeOfLastUpdateNode = (ForceNode) ancestor;
                }
            }
        }

        // Runs later on the canvas queue in a fixed order: exit check, first-run build,
        // visibility, path, shadow, robot, TCP, force frame, camera. Only viewBehavior, the
        // lifecycle flags and the force context are read at run time; the rest come from the
        // snapshot above.
        robotCanvas3D.addQueue(new Runnable() {
            public void run() {

                // The run queued by exit does nothing but clear the elements visualization, and
                // consumes the flag.
                if (lastTimeBeforeExit) {
                    elementsVisualizerAggregator.clearVisualization();
                    lastTimeBeforeExit = false;
                    return;
                }

                // Builds the visualization from the current program once per visit. It comes first
                // so that the steps below work on the visualization built from the current
                // program.
                if (firstTimeAfterEnter) {
                    programVisualization.updateProgramVisualization(DashBoard.getProgram());
                    elementsVisualizerAggregator.initialize();
                    firstTimeAfterEnter = false;
                }

                // Boundaries are evaluated on every run, so turning obstacles off clears them on
                // the next state.
                showSafetyBoundaries(showTheObstacles, rs);
                programVisualization.setObstaclesVisibleState(showTheObstacles);
                programVisualization.setPointsVisibleState(showThePositions);
                programVisualization.setPathsVisibleState(showThePath);

                // The path is rebuilt only on a node change while paths are shown. Turning paths
                // on for an unchanged node only toggles the visibility of the path built earlier.
                if (update && showThePath) {
                    programVisualization.updatePathVisualisation(node);
                }

                boolean shadowRobotUpdated = false;
                if (updateShadowRobot) {
                    shadowRobotUpdated = updateRobotShadow(node);
                }

                // The shadow is attached when shown and freshly computed. It is detached when
                // hidden, or when a recompute was tried and failed. When it is shown but was not
                // recomputed, the attachment is left as it was.
                if (showTheRobotShadow && shadowRobotUpdated) {
                    robotCanvas3D.setShadowRobotAttached(true);
                } else if (!showTheRobotShadow || (updateShadowRobot && !shadowRobotUpdated)) {
                    robotCanvas3D.setShadowRobotAttached(false);
                }

                robotCanvas3D.setRobotAttached(showTheRobot);
                if (showTheRobot) {
                    robotCanvas3D.setJointAngleVector(rs.jointPosition);
                }

                // The TCP is updated on every run, even when the robot model is detached.
                robotCanvas3D.updateTCP(rs.tool);

                // A paused program counts as executing for the force frame check below.
                boolean programIsExecuting = (rs.programPaused || rs.programRunning);

                // The force mode frame is shown only when the governing ForceNode is advanced and
                // a program is running or paused. Otherwise the coordinate systems are hidden on
                // every run.
                if (nearestForceNodeOfLastUpdateNode != null && nearestForceNodeOfLastUpdateNode.get_is_advanced() && programIsExecuting) {
                    final Pose6d forceModeFrame = new Pose6d(rs.force_mode_frame);
                    forceModeFrameFeature.setNewTransform(forceModeFrame.getTransform3D());
                    programVisualization.showTransformCoordinateSystemForFeature(forceModeFrameFeature);
                    programVisualization.setCoordinateSystemsVisibleState(true);
                } else {
                    programVisualization.setCoordinateSystemsVisibleState(false);
                }

                // A camera view of any other type throws ClassCastException inside the queued run.
                final JoggableGeomFeature gf = (JoggableGeomFeature) installationLookup.getFeatureContainer().getCameraView();

                // Each run moves the view one fixed step: 0.05 along the first or second axis, and
                // 0.025 along the third. For example, holding zoom in across 10 queued runs moves
                // the view by -0.5 along the first axis.
                switch (viewBehavior) {
                    case NONE:
                        break;
                    case ZOOMING_IN:
                        gf.moveView(-0.05, 0.0, 0.0);
                        break;
                    case ZOOMING_OUT:
                        gf.moveView(0.05, 0.0, 0.0);
                        break;
                    case PANNING_LEFT:
                        gf.moveView(0.0, -0.05, 0.0);
                        break;
                    case PANNING_RIGHT:
                        gf.moveView(0.0, 0.05, 0.0);
                        break;
                    case PANNING_UP:
                        gf.moveView(0.0, 0.0, 0.025);
                        break;
                    case PANNING_DOWN:
                        gf.moveView(0.0, 0.0, -0.025);
                        break;
                    // The fit request is one-shot: the view is reset and viewBehavior returns to
                    // NONE, so the next run does nothing to the camera.
                    case UPDATED:
                        gf.resetView();
                        viewBehavior = ViewBehavior.NONE;
                        break;
                    default:
                        // Only reached by an enum value not listed above; all eight current values
                        // have cases.
                        Log.error("Value = " + viewBehavior + " of viewBehavior not supported.");
                }
            }
        });
    }

    /**
     * Returns true only for a PositionNode of type FIXED whose joint vector exists and is defined.
     * In every other case the caller detaches the shadow robot.
     */
    private boolean updateRobotShadow(ProgramNode node) {
        if (node instanceof PositionNode) {
            PositionNode pNode = (PositionNode) node;
            JointPositionVector q_shadow = pNode.getActualJointPositionVector();
            if (pNode.getType() == PositionNodeType.FIXED && q_shadow != null && !q_shadow.isUndefined()) {
                robotCanvas3D.setShadowRobotJointAngleVector(q_shadow);
                return true;
            }
        }
        return false;
    }

    /**
     * A paused program has programRunning false, so with obstacles on, proximity is shown around
     * the tool. Whenever the condition fails, clearVisualization is called, which happens on every
     * run while obstacles are off.
     */
    private void showSafetyBoundaries(boolean show, RobotState robotState) {
        // only shows if not running & data is being received
        if (robotState.programRunning == false && robotState.hasReceivedPositionData && show)
        {
            elementsVisualizerAggregator.displayProximity(robotState.tool);
        } else {
            elementsVisualizerAggregator.clearVisualization();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents

        // jPanel2 fills the tab. The canvas sits in the center, pan down is at the south, the zoom
        // and fit labels are at the top left, pan up is at the top center, and the robot toggles
        // are at the top right. The view toggles and pan right are on the east side, and pan left
        // is on the west side.
        jPanel2 = new javax.swing.JPanel();
        robotPanel = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        panDownBehavior = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        zoomInLabel = new javax.swing.JLabel();
        fitToViewLabel = new javax.swing.JLabel();
        zoomOutLabel = new javax.swing.JLabel();
        panUpBehaviorPanel = new javax.swing.JPanel();
        panUpBehavior = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        shadowRobotToggleButton = new javax.swing.JToggleButton();
        robotToggleButton = new javax.swing.JToggleButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        positionsToggleButton = new javax.swing.JToggleButton();
        pathToggleButton = new javax.swing.JToggleButton();
        obstaclesToggleButton = new javax.swing.JToggleButton();
        panRightBehavior = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        panLeftBehavior = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        robotPanel.setLayout(new java.awt.BorderLayout());

        jPanel2.add(robotPanel, java.awt.BorderLayout.CENTER);

        // This assignment is what makes robotCanvas3D non-null for the rest of the constructor.
        robotCanvas3D = robotCanvas3DFactory.build();
        robotPanel.add(robotCanvas3D);

        // jPanel12 and jPanel7 stay empty and only take up the outer grid cells, which centers pan
        // down.
        jPanel4.setLayout(new java.awt.GridLayout(1, 3));

        jPanel4.add(jPanel12);

        panDownBehavior.setIcon(ImageResource.panDown());
        panDownBehavior.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                panDownBehaviorMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                panDownBehaviorMouseReleased(evt);
            }
        });

        jPanel10.add(panDownBehavior);

        jPanel4.add(jPanel10);

        jPanel4.add(jPanel7);

        jPanel2.add(jPanel4, java.awt.BorderLayout.SOUTH);

        jPanel6.setLayout(new java.awt.GridLayout(1, 3));

        jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 10, 5));

        zoomInLabel.setIcon(ImageResource.stockZoomIn());
        // mouseExited also ends zooming, so dragging off a zoom label stops the view change. The
        // pan labels stop only on release.
        zoomInLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomInLabelMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                zoomInLabelMouseReleased(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                zoomInLabelMouseReleased(evt);
            }
        });

        jPanel9.add(zoomInLabel);

        fitToViewLabel.setIcon(ImageResource.stockZoomFit());
        // Fit uses mouseClicked, so it fires once per click rather than while the label is held.
        fitToViewLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                fitToViewLabelMouseClicked(evt);
            }
        });

        jPanel9.add(fitToViewLabel);

        zoomOutLabel.setIcon(ImageResource.stockZoomOut());
        zoomOutLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                zoomOutLabelMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                zoomOutLabelMouseReleased(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                zoomOutLabelMouseReleased(evt);
            }
        });

        jPanel9.add(zoomOutLabel);

        jPanel6.add(jPanel9);

        panUpBehavior.setIcon(ImageResource.panUp());
        panUpBehavior.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                panUpBehaviorMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                panUpBehaviorMouseReleased(evt);
            }
        });

        panUpBehaviorPanel.add(panUpBehavior);

        jPanel6.add(panUpBehaviorPanel);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));

        shadowRobotToggleButton.setIcon(ImageResource.robotTransparentIcon());
        jPanel8.add(shadowRobotToggleButton);

        robotToggleButton.setIcon(ImageResource.robotIcon());
        jPanel8.add(robotToggleButton);

        jPanel6.add(jPanel8);

        jPanel2.add(jPanel6, java.awt.BorderLayout.NORTH);

        // Three rows: the view toggles, the pan right label, and the empty jPanel1.
        jPanel3.setLayout(new java.awt.GridLayout(3, 0));

        jPanel11.setLayout(new javax.swing.BoxLayout(jPanel11, javax.swing.BoxLayout.Y_AXIS));

        positionsToggleButton.setIcon(ImageResource.pointIcon());
        jPanel11.add(positionsToggleButton);

        pathToggleButton.setIcon(ImageResource.pathIcon());
        jPanel11.add(pathToggleButton);

        obstaclesToggleButton.setIcon(ImageResource.obstacleIcon());
        jPanel11.add(obstaclesToggleButton);

        jPanel3.add(jPanel11);

        panRightBehavior.setIcon(ImageResource.panRight());
        panRightBehavior.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                panRightBehaviorMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                panRightBehaviorMouseReleased(evt);
            }
        });

        jPanel3.add(panRightBehavior);

        // jPanel1 gets no children and only occupies the lowest grid row.
        jPanel1.setLayout(new java.awt.GridLayout(6, 1));

        jPanel3.add(jPanel1);

        jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel5.setLayout(new java.awt.BorderLayout());

        panLeftBehavior.setIcon(ImageResource.panLeft());
        panLeftBehavior.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                panLeftBehaviorMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                panLeftBehaviorMouseReleased(evt);
            }
        });

        jPanel5.add(panLeftBehavior, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel5, java.awt.BorderLayout.WEST);

        add(jPanel2, java.awt.BorderLayout.CENTER);
    }//GEN-END:initComponents

    /**
     * Takes effect on the next queued run, which resets the view and sets viewBehavior back to
     * NONE.
     */
    private void fitToViewLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_fitToViewLabelMouseClicked
        viewBehavior = ViewBehavior.UPDATED;
    }//GEN-LAST:event_fitToViewLabelMouseClicked

    /**
     * Each release handler sets viewBehavior back to NONE, so movement stops on the next queued
     * run.
     */
    private void zoomOutLabelMouseReleased(MouseEvent evt) {//GEN-FIRST:event_zoomOutLabelMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_zoomOutLabelMouseReleased

    private void zoomInLabelMouseReleased(MouseEvent evt) {//GEN-FIRST:event_zoomInLabelMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_zoomInLabelMouseReleased

    private void panLeftBehaviorMouseReleased(MouseEvent evt) {//GEN-FIRST:event_panLeftBehaviorMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_panLeftBehaviorMouseReleased

    private void panDownBehaviorMouseReleased(MouseEvent evt) {//GEN-FIRST:event_panDownBehaviorMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_panDownBehaviorMouseReleased

    private void panRightBehaviorMouseReleased(MouseEvent evt) {//GEN-FIRST:event_panRightBehaviorMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_panRightBehaviorMouseReleased

    private void panUpBehaviorMouseReleased(MouseEvent evt) {//GEN-FIRST:event_panUpBehaviorMouseReleased
        viewBehavior = ViewBehavior.NONE;
    }//GEN-LAST:event_panUpBehaviorMouseReleased

    /**
     * Each press handler sets a direction that stays in effect until release, moving the view once
     * per queued run meanwhile.
     */
    private void panDownBehaviorMousePressed(MouseEvent evt) {//GEN-FIRST:event_panDownBehaviorMousePressed
        viewBehavior = ViewBehavior.PANNING_DOWN;
    }//GEN-LAST:event_panDownBehaviorMousePressed

    private void panRightBehaviorMousePressed(MouseEvent evt) {//GEN-FIRST:event_panRightBehaviorMousePressed
        viewBehavior = ViewBehavior.PANNING_RIGHT;
    }//GEN-LAST:event_panRightBehaviorMousePressed

    private void panLeftBehaviorMousePressed(MouseEvent evt) {//GEN-FIRST:event_panLeftBehaviorMousePressed
        viewBehavior = ViewBehavior.PANNING_LEFT;
    }//GEN-LAST:event_panLeftBehaviorMousePressed

    private void panUpBehaviorMousePressed(MouseEvent evt) {//GEN-FIRST:event_panUpBehaviorMousePressed
        viewBehavior = ViewBehavior.PANNING_UP;
    }//GEN-LAST:event_panUpBehaviorMousePressed

    private void zoomOutLabelMousePressed(MouseEvent evt) {//GEN-FIRST:event_zoomOutLabelMousePressed
        viewBehavior = ViewBehavior.ZOOMING_OUT;
    }//GEN-LAST:event_zoomOutLabelMousePressed

    private void zoomInLabelMousePressed(MouseEvent evt) {//GEN-FIRST:event_zoomInLabelMousePressed
        viewBehavior = ViewBehavior.ZOOMING_IN;
    }//GEN-LAST:event_zoomInLabelMousePressed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel fitToViewLabel;
    /**
     * The numbered panels are layout containers only. None holds state that other methods read.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JToggleButton obstaclesToggleButton;
    private javax.swing.JLabel panDownBehavior;
    private javax.swing.JLabel panLeftBehavior;
    private javax.swing.JLabel panRightBehavior;
    private javax.swing.JLabel panUpBehavior;
    private javax.swing.JPanel panUpBehaviorPanel;
    private javax.swing.JToggleButton pathToggleButton;
    private javax.swing.JToggleButton positionsToggleButton;
    private javax.swing.JPanel robotPanel;
    private javax.swing.JToggleButton robotToggleButton;
    private javax.swing.JToggleButton shadowRobotToggleButton;
    private javax.swing.JLabel zoomInLabel;
    private javax.swing.JLabel zoomOutLabel;
    // End of variables declaration//GEN-END:variables
//</editor-fold>
}
