/*
 * Draws a 3D scene of the robot, the program's paths and waypoints, safety boundaries, a shadow
 * robot posed at the selected waypoint and, during force mode, the force frame, all refreshed from
 * robot state updates. The constructor builds the canvas with its toggle buttons and attaches
 * click picking, finger dragging and zoom rendering. enter resets the tracking fields, arms a full
 * rebuild and registers for robot state events; exit unregisters, pushes one last update that
 * clears the element visualization, and hides the canvas. updateRobotState works out visibility
 * flags on the caller's thread and queues a Runnable on the canvas that applies them, skipping the
 * update while earlier runnables are still queued.
 */
package gui.polyscope.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.ElementsVisualizer;
import com.ur.polyscope.visualizer.J3DToggleButton;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.camera.ZoomRenderer;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.help.HelpLoader;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.ForceNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.media.j3d.PickInfo;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.vecmath.Point3d;

/**
 * The 3D view graphics tab.
 */
public class G5GraphicsTab extends CardPanel implements RobotStateListener
{

    /**
     * View modes; every value other than NONE hides the waypoint markers in updateRobotState.
     */
    public enum ViewBehavior
    {
        NONE, ZOOMING_IN, ZOOMING_OUT, PANNING_LEFT, PANNING_RIGHT, PANNING_UP, PANNING_DOWN, UPDATED;
    }

    /**
     * enter and exit both put this back to NONE.
     */
    public ViewBehavior viewBehavior = ViewBehavior.NONE;

    private RobotCanvas3D robotCanvas3D;
    private final ProgramVisualization programVisualization;
    private final ElementsVisualizer elementsVisualizerAggregator;
    private final ProgramLookupService programLookupService;
    private final GeomPoseNode forceModeFrameFeature;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    /**
     * Width and height in pixels of each toggle button.
     */
    private static final int BUTTON_SIZE = 40;

    //These variables are used to determine if we need to update the 3D program visualization
    private ProgramNode lastUpdateNode = null;
    /**
     * Node the shadow robot was last posed from, compared by reference to decide whether the
     * shadow must be posed again; null forces a new pose on the next update.
     */
    private ProgramNode lastShadowNode = null;
    /**
     * The selected node itself if it is a ForceNode, otherwise its nearest ForceNode ancestor, or
     * null; recomputed only when the selection changes and used to decide whether the force mode
     * frame is drawn.
     */
    private ForceNode nearestForceNodeOfLastUpdateNode = null;
    /**
     * Set by enter so the next accepted update counts as a selection change; its queued runnable
     * rebuilds the whole program visualization, initializes the elements and clears the flag.
     */
    private boolean firstTimeAfterEnter = false;
    /**
     * Set by exit so the next queued runnable only clears the element visualization, resets the
     * flag and skips all other drawing.
     */
    private boolean lastTimeBeforeExit = false;

    @Inject
    G5GraphicsTab(ElementsVisualizer.ElementsVisualizerAggregator elementsVisualizerAggregator,
                  ProgramLookupService programLookupService,
                  GeomPoseNode forceModeFrameFeature,
                  RobotCanvas3DFactory robotCanvas3DFactory)
    {
        this.elementsVisualizerAggregator = elementsVisualizerAggregator;
        this.programLookupService = programLookupService;
        this.forceModeFrameFeature = forceModeFrameFeature;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        initComponents();

        // initComponents must run first because it creates robotCanvas3D; until then the field is
        // null.
        this.programVisualization = new ProgramVisualization(robotCanvas3D);
        robotCanvas3D.addNodeToScene(elementsVisualizerAggregator.getElementNode());
        robotCanvas3D.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                robotCanvasPanelMouseClicked(evt);
            }
        });


        //Creates the finger drag behavior
        new URCanvas3DFingerDragViewShifter(robotCanvas3D);

        //Creates the image that shows where its being zoomed in on.
        ViewBehaviorWrapper wrapper = new ViewBehaviorWrapper();
        ZoomRenderer zr = new ZoomRenderer(robotCanvas3D, wrapper);
        robotCanvas3D.add(zr);
        robotCanvas3D.alwaysRun(new UpdateZoomInCanvas(wrapper));

        // Starts the force frame feature with empty vectors; each update that draws the frame
        // replaces its transform through setNewTransform.
        this.forceModeFrameFeature.setPosition(new JointPositionVector(), new Point3d(), new Point3d());
        assignHelpIds();
    }

    private void assignHelpIds()
    {
        HelpLoader.assignHelpId(robotPanel, "gui:graphicstab_3d_view");
    }


    public void robotCanvasPanelMouseClicked(MouseEvent mouseEvent)
    {
        // Select the program node belonging to the clicked shape, if any.
        PickInfo pickInfo = robotCanvas3D.pickClosest(mouseEvent);

        if (pickInfo != null)
        {
            // Only shapes recorded in the visualization's map lead to a program node; clicks on
            // empty space or on unmapped shapes change nothing.
            ProgramNode pn = programVisualization.shapeToProgramNodeMap.get(pickInfo.getNode());

            if (pn != null)
            {
                pn.setSelected();
            }
        }
    }

    public void enter(Object object)
    {
        viewBehavior = ViewBehavior.NONE;
        lastUpdateNode = null;
        lastShadowNode = null;
        firstTimeAfterEnter = true;
        lastTimeBeforeExit = false;

        // With no program, the tab logs the failure and returns without registering, so it
        // receives no state updates and the canvas is not made visible.
        if (programLookupService.getProgramRootNode() == null)
        {

            Log.error("DashBoard.getProgram returns null", new Exception());
            return;
        }
        // Seeded with the current node. The first state update after enter still counts as a
        // selection change through firstTimeAfterEnter, which also triggers the full rebuild.
        lastUpdateNode = programLookupService.getProgramRootNode().getCurrentNode();
        robotCanvas3D.setVisible(true);

        // Registering last means updates arrive only after the tracking fields have been reset.
        EventNotificationService.register(this, RobotStateListener.class, this);
    }

    public Object exit()
    {
        // Unregistering first stops listener updates, so the direct call below is the one that
        // carries lastTimeBeforeExit.
        EventNotificationService.unregister(this, RobotStateListener.class);
        lastTimeBeforeExit = true;
        lastUpdateNode = null;
        lastShadowNode = null;
        nearestForceNodeOfLastUpdateNode = null;
        viewBehavior = ViewBehavior.NONE;
        // If this update is dropped because rs is null or runnables are still queued,
        // lastTimeBeforeExit stays true and the clearing happens in whichever queued runnable runs
        // next.
        updateRobotState(RobotState.getLatestRobotState());
        robotCanvas3D.setVisible(false);
        return null;
    }



    public void updateRobotState(final RobotState rs)
    {
        // A skipped call leaves all tracking fields unchanged, so a selection change is still
        // detected by a later update.
        if (rs == null || programLookupService.getProgramRootNode() == null || robotCanvas3D.hasRunnablesQueued())
        {
            return;
        }

        ProgramNode node = programLookupService.getProgramRootNode().getCurrentNode();
        // Reference comparison: true when the selected node differs from the one seen in the
        // last accepted update, and for the first update after enter.
        final boolean update = lastUpdateNode != node || firstTimeAfterEnter;
        // For every toggle button, the toggled state means "hide"; the shadow also needs a
        // selected node.
        final boolean showTheRobotShadow = !shadowRobotToggleButton.isToggled() && node != null;
        // The shadow is posed again only when the selected node differs by reference from
        // lastShadowNode.
        final boolean updateShadowRobot = showTheRobotShadow && !(node == lastShadowNode);
        final boolean showTheRobot = !robotToggleButton.isToggled();
        final boolean showTheObstacles = !obstaclesToggleButton.isToggled();
        // Waypoint markers are hidden while the view is zooming or panning.
        final boolean showThePositions = viewBehavior == ViewBehavior.NONE ? !positionsToggleButton.isToggled() : false;
        final boolean showThePath = !pathToggleButton.isToggled();

        // With node A selected throughout, the first update stores A; the second sees A ==
        // lastShadowNode, takes the else branch and resets it to null; from then on every update
        // poses the shadow again.
        if (update && updateShadowRobot)
        {
            lastShadowNode = node;
        }
        else if (showTheRobotShadow)
        {
            lastShadowNode = null;
        }
        if (update)
        {
            lastUpdateNode = node;
            nearestForceNodeOfLastUpdateNode = null;
            if (lastUpdateNode instanceof ForceNode)
            {
                nearestForceNodeOfLastUpdateNode = (ForceNode) lastUpdateNode;
            }
            else if (lastUpdateNode != null)
            {
                // The instanceof test also rejects a null result, so the field stays null when no
                // ForceNode encloses the selection.
                Object ancestor = lastUpdateNode.getNearestAncestorOfClass(ForceNode.class);
                if (ancestor != null && ancestor instanceof ForceNode)
                {
                    nearestForceNodeOfLastUpdateNode = (ForceNode) ancestor;
                }
            }
        }

        // The flags and node are captured now; the runnable applies them later, when the canvas
        // runs its queue.
        robotCanvas3D.addQueue(new Runnable()
        {
            @Override
            public void run()
            {

                // On exit only the elements are cleared; the robot, path and shadow settings from
                // the last update are left as they are.
                if (lastTimeBeforeExit)
                {
                    elementsVisualizerAggregator.clearVisualization();
                    lastTimeBeforeExit = false;
                    return;
                }
                else
                {
                    if (firstTimeAfterEnter)
                    {
                        // Full program rebuild happens once per entry; later updates only touch
                        // visibility, the path, the shadow and the robot pose.
                        programVisualization.updateProgramVisualization(programLookupService.getProgramRootNode());
                        elementsVisualizerAggregator.initialize();
                        firstTimeAfterEnter = false;
                    }
                }
                showSafetyBoundaries(showTheObstacles, rs);
                programVisualization.setObstaclesVisibleState(showTheObstacles);
                programVisualization.setPointsVisibleState(showThePositions);
                programVisualization.setPathsVisibleState(showThePath);

                // The path is rebuilt only when the selection has changed and paths are shown.
                if (update && showThePath)
                {
                    programVisualization.updatePathVisualisation(node);
                }

                boolean shadowRobotUpdated = false;
                if (updateShadowRobot)
                {
                    shadowRobotUpdated = updateRobotShadow(node);
                }

                // Shadow is attached after a successful pose, detached when it is hidden or when a
                // pose attempt failed, and otherwise left attached or detached as before.
                if (showTheRobotShadow && shadowRobotUpdated)
                {
                    robotCanvas3D.setShadowRobotAttached(true);
                }
                else if (!showTheRobotShadow || (updateShadowRobot && !shadowRobotUpdated))
                {
                    robotCanvas3D.setShadowRobotAttached(false);
                }

                robotCanvas3D.setRobotAttached(showTheRobot);
                if (showTheRobot)
                {
                    robotCanvas3D.setJointAngleVector(rs.jointPosition);
                }

                // The TCP is updated on every run, even when the robot model is hidden.
                robotCanvas3D.updateTCP(rs.tool);

                boolean programIsExecuting = rs.programPaused || rs.programRunning;
                // Force frame is drawn only while a program is running or paused and the enclosing
                // ForceNode is in advanced mode; every other case hides the coordinate systems.
                if (nearestForceNodeOfLastUpdateNode != null && nearestForceNodeOfLastUpdateNode.get_is_advanced() && programIsExecuting)
                {
                    Pose6d forceModeFrame = new Pose6d(rs.force_mode_frame);
                    forceModeFrameFeature.setNewTransform(forceModeFrame.getTransform3D());
                    programVisualization.showTransformCoordinateSystemForFeature(forceModeFrameFeature);
                    programVisualization.setCoordinateSystemsVisibleState(true);
                }
                else
                {
                    programVisualization.setCoordinateSystemsVisibleState(false);
                }
            }
        });
    }

    /**
     * Returns true only for a FIXED PositionNode whose actual joint vector is present and defined;
     * any other node leaves the shadow pose untouched.
     */
    private boolean updateRobotShadow(ProgramNode node)
    {
        boolean shadowRobotUpdated = false;

        if (node instanceof PositionNode)
        {
            PositionNode pNode = (PositionNode) node;
            if (pNode.getType() == PositionNodeType.FIXED)
            {
                JointPositionVector q_shadow = pNode.getActualJointPositionVector();
                if (q_shadow != null && !q_shadow.isUndefined())
                {
                    robotCanvas3D.setShadowRobotJointAngleVector(q_shadow);
                    shadowRobotUpdated = true;
                }
            }
        }
        return shadowRobotUpdated;
    }

    private void showSafetyBoundaries(boolean show, RobotState robotState) {
        // Boundaries are cleared while a program runs, before any position data has arrived, or
        // when obstacles are hidden; otherwise proximity is shown around the tool pose.
        if (robotState.programRunning || !robotState.hasReceivedPositionData || !show) {
            elementsVisualizerAggregator.clearVisualization();
        }
        else{
            elementsVisualizerAggregator.displayProximity(robotState.tool);
        }
    }

    private void initComponents()
    {

        shadowRobotToggleButton = new J3DToggleButton(" ", ((ImageIcon) ImageResource.robotTransparentIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        robotToggleButton = new J3DToggleButton(" ", ((ImageIcon) ImageResource.robotIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        positionsToggleButton = new J3DToggleButton(" ", ((ImageIcon) ImageResource.pointIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        pathToggleButton = new J3DToggleButton(" ", ((ImageIcon) ImageResource.pathIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);
        obstaclesToggleButton = new J3DToggleButton(" ", ((ImageIcon) ImageResource.obstacleIcon()).getImage(), BUTTON_SIZE, BUTTON_SIZE);

        shadowRobotToggleButton.setToggled(false);
        robotToggleButton.setToggled(false);
        positionsToggleButton.setToggled(false);
        pathToggleButton.setToggled(false);
        // Obstacles start toggled, that is hidden, while the other four layers start visible.
        obstaclesToggleButton.setToggled(true);

        robotCanvas3D = robotCanvas3DFactory.build();
        // Buttons sit in one row at y 10, spaced 50 pixels apart from x 450 (obstacles) to x 650
        // (positions).
        positionsToggleButton.setLocation(650, 10);
        robotCanvas3D.add(positionsToggleButton);
        pathToggleButton.setLocation(600, 10);
        robotCanvas3D.add(pathToggleButton);
        robotToggleButton.setLocation(550, 10);
        robotCanvas3D.add(robotToggleButton);
        shadowRobotToggleButton.setLocation(500, 10);
        robotCanvas3D.add(shadowRobotToggleButton);
        obstaclesToggleButton.setLocation(450, 10);
        robotCanvas3D.add(obstaclesToggleButton);

        setLayout(new BorderLayout());
        robotPanel = new JPanel();
        robotPanel.setLayout(new BorderLayout());
        robotPanel.add(robotCanvas3D);
        JPanel spacer = new JPanel();
        // A 12 pixel wide strip on the west side keeps the canvas away from the panel's left edge.
        spacer.setPreferredSize(new Dimension(12, 0));
        add(spacer, BorderLayout.WEST);
        add(robotPanel, BorderLayout.CENTER);
    }

    private J3DToggleButton obstaclesToggleButton;
    private J3DToggleButton pathToggleButton;
    private J3DToggleButton positionsToggleButton;
    private JPanel robotPanel;
    private J3DToggleButton robotToggleButton;
    private J3DToggleButton shadowRobotToggleButton;
}
