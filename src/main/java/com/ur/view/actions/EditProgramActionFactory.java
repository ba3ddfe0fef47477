package com.ur.view.actions;

import javax.swing.Action;

/**
 * Creates the Swing actions that edit the program tree: undo and redo, moving, copying, cutting,
 * pasting, deleting and suppressing nodes, and expanding the tree.
 */
public interface EditProgramActionFactory
{
    Action createUndoProgramAction();

    Action createRedoProgramAction();

    Action createMoveNodeUpAction();

    Action createMoveNodeDownAction();

    Action createCopyProgramNodeAction();

    Action createCutProgramNodeAction();

    Action createPasteProgramNodeAction();

    Action createDeleteProgramNodeAction();

    Action createSuppressProgramNodeAction();

    Action createExpandTreeViewAction();
}
