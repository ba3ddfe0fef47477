package com.ur.view.action.programnode;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;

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

/**
 * Adds a circle move, holding a via point and an end point, after the first child of the selected
 * node. If no waypoint comes before it, a plain waypoint is added too.
 */
public class AddCircleMoveNodeAction extends AbstractActionDefinition {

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
        // Assumes the selected node has at least one child; the new move goes directly after the
        // first one.
        ProgramNode pivot = (ProgramNode) selectedNode.getChildAt(0);
        CircleMoveNode cmn = createCircleMoveNode();
        editProgramService.insertNodeAfter(cmn, pivot);

        addWaypointBeforeCircleMoveIfNeeded(selectedNode, cmn);

        controlProgramTreeStructure.makeVisible(cmn);
    }
    
    @IgnoreProgramChanges
    private CircleMoveNode createCircleMoveNode() {
        CircleMoveNode cmn = new CircleMoveNode();
        // The via point is added before the end point. Each name is made unique among waypoints.
        cmn.add(getWaypointNode(COMMAND_RESOURCE.viaPointVariableName()));
        cmn.add(getWaypointNode(COMMAND_RESOURCE.endPointVariableName()));
        return cmn;
    }

    
    private WaypointNode getWaypointNode(String name) {
        WaypointNode waypointNode = entityFactory.createWaypointNode();
        waypointNode.setName(namingService.makeUniqueName(WaypointNode.class, name));
        return waypointNode;
    }

    private void addWaypointBeforeCircleMoveIfNeeded(ProgramNode selectedNode, CircleMoveNode cmn) {
        boolean needToAddWaypoint = true;
        // Depth-first here is post-order, so children come before their parent. Earlier siblings
        // and their subtrees are visited before the move. The move's own waypoints come before the
        // move itself, which is why the loop also stops on a node whose parent is cmn. Otherwise
        // those waypoints would wrongly count as earlier waypoints.
        Enumeration en = selectedNode.depthFirstEnumeration();
        while (en.hasMoreElements()) {
            Object o = en.nextElement();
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
        // With no earlier waypoint in the selected node, a bare waypoint is put directly before
        // the move, so a waypoint always precedes it.
        if (needToAddWaypoint) {
            WaypointNode waypointNode = createWaypointNode();
            editProgramService.insertNodeBefore(waypointNode, cmn);
        }
    }
    
    @IgnoreProgramChanges
    private WaypointNode createWaypointNode() {
        return entityFactory.createWaypointNode();
    }
}
