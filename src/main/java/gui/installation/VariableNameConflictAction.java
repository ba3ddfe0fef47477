package gui.installation;

/**
 * What to do when a loaded program has variables named like installation variables.
 */
public enum VariableNameConflictAction {
    /** Ask the user which of the other two actions to take. */
    REQUEST_USER_INPUT,
    /** The program's variables refer to the installation variables of the same name. */
    USE_INSTALLATION_VARIABLES,
    /** The program's variables are renamed, so their names no longer clash. */
    RENAME_PROGRAM_VARIABLES
}
