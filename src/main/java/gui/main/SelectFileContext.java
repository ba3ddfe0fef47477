package gui.main;

/**
 * Which kind of file the on-screen file editor opens and saves.
 */
public enum SelectFileContext {
	Script,
	Configuration
}
