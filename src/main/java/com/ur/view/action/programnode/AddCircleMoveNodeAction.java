/*
 * Inserts a circle move under the selected node. The new CircleMoveNode holds two freshly named
 * waypoints and goes right after the selection's first child. A plain waypoint is put before it
 * when no waypoint is met earlier in a depth-first walk of the selection. Both node constructions
 * are passed as closures to ProgramUndoRedoAspect, as in the other add actions, while insertion
 * goes through EditProgramService. The tree structure is then asked to make the new node visible.
 */
package com.ur.view.action.programnode;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.program.CircleMoveNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddCircleMoveNodeAction extends AbstractActionDefinition {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Fetched once at class initialization and shared by all instances.
     */
    private static final CommandNamesResource COMMAND_RESOURCE = LanguagePack.getCommandNamesResource();
    private final NamingService namingService;
    private final EditProgramService editProgramService;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private EntityFactory entityFactory;

    @Inject
    public AddCircleMoveNodeAction(EntityFactory entityFactory, NamingService namingService, EditProgramService editProgramService, 
            ControlProgramTreeStructure controlProgramTreeStructure) {
        this.entityFactory = entityFactory;
        this.namingService = namingService;
        this.editProgramService = editProgramService;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        putValue("SmallIcon", ImageResource.gtkAdd());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ProgramNode selectedNode = editProgramService.getSelected();
        // The selection must have at least one child. Its first child is the pivot that the new
        // move is placed after.
        ProgramNode pivot = (ProgramNode) selectedNode.getChildAt(0);
        CircleMoveNode cmn = createCircleMoveNode();
        editProgramService.insertNodeAfter(cmn, pivot);

        // Must run after insertion, because the walk below stops when it reaches cmn in the tree.
        addWaypointBeforeCircleMoveIfNeeded(selectedNode, cmn);

        controlProgramTreeStructure.makeVisible(cmn);
    }
    
    @IgnoreProgramChanges
    private CircleMoveNode createCircleMoveNode() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (CircleMoveNode) aspect.aroundAnnotatedMethod(new AddCircleMoveNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * Builds a waypoint whose name the naming service makes unique among WaypointNode names,
     * starting from the given base name.
     */
    private WaypointNode getWaypointNode(String name) {
        WaypointNode waypointNode = entityFactory.createWaypointNode();
        waypointNode.setName(namingService.makeUniqueName(WaypointNode.class, name));
        return waypointNode;
    }

    /**
     * Reaching cmn, or a node whose parent is cmn, ends the walk with the flag still true; any
     * WaypointNode met earlier clears it. Because cmn sits right after the first child, only that
     * child's subtree normally precedes it. Example: with children [A, cmn, B] and a waypoint
     * inside A, that waypoint is met first and nothing is added. With no waypoint in A, the walk
     * reaches cmn or one of its waypoints, stops, and a waypoint is inserted before cmn.
     */
    private void addWaypointBeforeCircleMoveIfNeeded(ProgramNode selectedNode, CircleMoveNode cmn) {
        boolean needToAddWaypoint = true;
        Enumeration en = selectedNode.depthFirstEnumeration();
        while (en.hasMoreElements()) {
            Object o = en.nextElement();
            // The raw Enumeration yields Object, so only TreeNode elements are examined and
            // anything else is skipped.
            if (o instanceof TreeNode) {
                TreeNode node = (TreeNode) o;
                // Already reached the newly added cmn.
                if (node == cmn || node.getParent() == cmn) {
                    break;
                }
                if (node instanceof WaypointNode) {
                    needToAddWaypoint = false;
                    break;
                }
            }
        }
        if (needToAddWaypoint) {
            WaypointNode waypointNode = createWaypointNode();
            // Unlike the two waypoints inside cmn, this one gets no name from the naming service.
            editProgramService.insertNodeBefore(waypointNode, cmn);
        }
    }
    
    @IgnoreProgramChanges
    private WaypointNode createWaypointNode() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (WaypointNode) aspect.aroundAnnotatedMethod(new AddCircleMoveNodeAction$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The body the aspect runs for createCircleMoveNode. The via waypoint is added first and the
     * end waypoint second, so the child order is via then end.
     */
    static final CircleMoveNode createCircleMoveNode_aroundBody0(AddCircleMoveNodeAction ajc$this, JoinPoint point) {
        CircleMoveNode cmn = new CircleMoveNode();
        cmn.add(ajc$this.getWaypointNode(COMMAND_RESOURCE.viaPointVariableName()));
        cmn.add(ajc$this.getWaypointNode(COMMAND_RESOURCE.endPointVariableName()));
        return cmn;
    }

    /**
     * The body the aspect runs for createWaypointNode: a bare waypoint from the entity factory.
     */
    static final WaypointNode createWaypointNode_aroundBody2(AddCircleMoveNodeAction ajc$this, JoinPoint point) {
        return ajc$this.entityFactory.createWaypointNode();
    }

    /**
     * Fills both static join-point descriptions, one per aspect-routed method, before any instance
     * can run them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddCircleMoveNodeAction.java", AddCircleMoveNodeAction.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createCircleMoveNode", "com.ur.view.action.programnode.AddCircleMoveNodeAction", "", "", "", "gui.program.CircleMoveNode"), 60);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createWaypointNode", "com.ur.view.action.programnode.AddCircleMoveNodeAction", "", "", "", "gui.program.WaypointNode"), 105);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
