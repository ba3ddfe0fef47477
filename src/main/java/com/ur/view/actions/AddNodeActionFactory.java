/*
 * Declares one factory method per built-in program node kind, each returning a Swing Action that
 * adds such a node, plus one method for nodes whose factory is contributed from outside.
 */
package com.ur.view.actions;

import com.ur.view.polyscope.module.ProgramModule;

import javax.swing.Action;

public interface AddNodeActionFactory
{
    Action createAddLoopNodeAction();

    Action createAddSubProgramNodeAction();

    Action createAddAssignmentNodeAction();

    Action createAddIfNodeAction();

    Action createAddScriptNodeAction();

    Action createAddEventNodeAction();

    Action createAddThreadNodeAction();

    Action createAddSwitchNodeAction();

    Action createAddPalletNodeAction();

    Action createAddSeekNodeAction();

    Action createAddForceNodeAction();

    Action createAddMoveNodeAction();

    Action createAddWaypointNodeAction();

    Action createAddCircleMoveNodeAction();

    Action createAddWaitNodeAction();

    Action createAddSetNodeAction();

    Action createAddPopupNodeAction();

    Action createAddHaltNodeAction();

    Action createAddCommentNodeAction();

    Action createAddFolderNodeAction();

    /**
     * Unlike the other methods, this one takes the contributed node factory as an argument, so one
     * action is made per factory passed in.
     */
    Action createAddContributedProgramNodeFactoryAction(ProgramModule.ContributableProgramNodeFactory contributableNodeFactory);
}
