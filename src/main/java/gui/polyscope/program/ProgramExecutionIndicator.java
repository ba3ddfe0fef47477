/*
 * Tracks which program node the robot is running. PROGRAM_LABEL robot messages carry ids that are
 * looked up in the current program, and the matching node is marked as executing. That node is
 * also selected unless the user has clicked a tree row. Runtime-exception messages go to the
 * script generator that owns the reported script position. Tree clicks, new-program events and
 * clearProgramExecutionState all change the shared lastExecutingNode and userNodeSelectionEnabled
 * state, and each change refreshes the go-to-executing-node button. setProgramTree must be called
 * before any clicks arrive.
 */
package gui.polyscope.program;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;

import gui.polyscope.DashBoard;
import gui.program.MainProgram;
import gui.program.ProgramNode;
import gui.program.ProgramNodeAncestorIterator;
import gui.program.ProgramRootNode;
import gui.program.ScriptGenerator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

@Singleton
public class ProgramExecutionIndicator extends MouseAdapter implements RobotMessageListener {
    private static final int NO_PROGRAM_NODE_SELECTED = -1;

    private ProgramIndicatorView programPanel;

    private ProgramNode lastExecutingNode = null;
    /**
     * True after a click lands on a tree row, and while it is set the executing node no longer
     * takes the selection.
     */
    private boolean userNodeSelectionEnabled = false;

    private JTree tree;
    /**
     * Holds the id of the last PROGRAM_LABEL received, so repeated ids can be skipped.
     */
    private int executingId = NO_PROGRAM_NODE_SELECTED;

    public ProgramExecutionIndicator() {
        EventNotificationService.register(this, RobotMessageListener.class, this);
        EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template() {
            // Before a new program loads, the old program's executing node is forgotten and user
            // selection ends, which disables the go-to button.
            @Override public void onPreNewProgram() {
                lastExecutingNode = null;
                clearUserSelection();
                updateGotoExecutingNodeButton();
            }
        });
    }

    public void setProgramTree(JTree tree) {
        this.tree = tree;
        tree.addMouseListener(this);
    }

    public void setIndicatorAction(ProgramIndicatorView programPanel) {
        this.programPanel = programPanel;
    }

    @Override public void mouseClicked(MouseEvent e) {
        TreePath selectedPath = tree.getPathForLocation(e.getX(), e.getY());
        // A click on empty space, with no row under it, hands the selection back to the executing
        // node.
        if (selectedPath != null) {
            userNodeSelectionEnabled = true;
            tree.setSelectionPath(selectedPath);
        } else {
            userNodeSelectionEnabled = false;
        }
        updateGotoExecutingNodeButton();
    }

    public void handleRobotMessage(RobotMessage robotMessage) {
        // Only a change of label id does any work: for ids 5, 5, 7 the nodes are updated on the
        // first 5 and on 7. An id of -1 is stored before it is logged as illegal.
        if (robotMessage.type == RobotMessageType.PROGRAM_LABEL && executingId != robotMessage.id) {
            executingId = robotMessage.id;

            if (executingId != NO_PROGRAM_NODE_SELECTED) {
                ProgramRootNode programRoot;
                ProgramNode executingNode = null;
                programRoot = DashBoard.getProgram();
                if (programRoot != null) {
                    executingNode = programRoot.getNode(executingId);
                    if (executingNode != null) {
                        // The previous node is unmarked first, so the highlight moves rather than
                        // piling up.
                        if (lastExecutingNode != null) {
                            lastExecutingNode.setIsExecuting(false);
                        }
                        executingNode.setIsExecuting(true);
                        if (!userNodeSelectionEnabled) {
                            executingNode.setSelected();
                        }
                        updateAncestorNodes(lastExecutingNode, executingNode);
                    }
                }
                // If no program is loaded or the id matches no node, the previous highlight is
                // still cleared and lastExecutingNode becomes null.
                if (executingNode == null && lastExecutingNode != null) {
                    lastExecutingNode.setIsExecuting(false);
                    updateAncestorNodes(lastExecutingNode);
                }
                lastExecutingNode = executingNode;
                updateGotoExecutingNodeButton();
            } else {
                Log.error("Illegal program label id: " + executingId);
            }
        } else if (robotMessage.type == RobotMessageType.RUNTIME_EXCEPTION) {
            // If no generator claims the reported position, the error is dropped.
            ScriptWriter.ScriptPosition scriptPosition = (ScriptWriter.ScriptPosition) robotMessage.extraData;
            ProgramRootNode programRootNode = DashBoard.getProgram();
            if (programRootNode != null) {
                ScriptGenerator scriptGenerator = programRootNode.getScriptGeneratorLookup().
                        findScriptGenerator(scriptPosition);
                if (scriptGenerator != null) {
                    scriptGenerator.setScriptError(scriptPosition);
                }
            }
        }
    }

    /**
     * Fires nodeChanged on each non-null node and on its highest ancestor below MainProgram that
     * allows children, using the tree model of the first non-null node. Ancestors are walked
     * upward, so the top-most match overwrites earlier ones.
     */
    private void updateAncestorNodes(ProgramNode... programNodes) {
    	ProgramTreeModel programTreeModel = null;
        for (ProgramNode programNode : programNodes) {
            if (programNode != null) {
                if (programTreeModel == null) {
                    programTreeModel = programNode.getProgramTreeModel();
                }
                // remember the top most branch node for given program node
                ProgramNode ancestorBranchNode = null;
                ProgramNodeAncestorIterator iterator = new ProgramNodeAncestorIterator(programNode);
                while (iterator.hasNext()) {
                    ProgramNode ancestor = iterator.next();
                    if (ancestor instanceof MainProgram) {
                        break;
                    }
                    if (ancestor.getNodeType().isChildrenAllowed()) {
                        ancestorBranchNode = ancestor;
                    }
                }
                if (programTreeModel != null) {
                    // first notify the node itself
                    programTreeModel.nodeChanged(programNode);
                    // now notify top-most branch node
                    if (ancestorBranchNode != null) {
                        programTreeModel.nodeChanged(ancestorBranchNode);
                    }
                }
            }
        }
    }

    public ProgramNode getLastExecutedProgramNode() {
        return lastExecutingNode;
    }

    public void clearUserSelection() {
        userNodeSelectionEnabled = false;
    }

    /**
     * Does nothing when no node is marked as executing.
     */
    protected void clearProgramExecutionState() {
        if (lastExecutingNode != null) {
            lastExecutingNode.setIsExecuting(false);
            updateAncestorNodes(lastExecutingNode);
            lastExecutingNode = null;
            updateGotoExecutingNodeButton();
        }
    }

    private void updateGotoExecutingNodeButton() {
        if (programPanel != null) {
            // The button is enabled only while a node is executing and the user holds a selection
            // of their own.
            programPanel.enableGotoExecutingNodeButton(lastExecutingNode != null && userNodeSelectionEnabled);
        }
    }
}
