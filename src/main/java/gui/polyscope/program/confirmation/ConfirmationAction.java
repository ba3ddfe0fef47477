/*
 * Names the program-tree edits that confirmation rules and the node emulator handle.
 */
package gui.polyscope.program.confirmation;

public enum ConfirmationAction {
    MOVE_DOWN,
    MOVE_UP,
    SUPPRESS,
    UNSUPPRESS,
    PASTE_BEFORE,
    PASTE_AFTER,
    DELETE;
}
