package com.ur.polyscope.viewfacade.program;

/**
 * Plays, steps and stops the current program as the program's own buttons do.
 */
public interface ProgramUiControl {
	void playProgram();

	void stepProgram();

	void stopProgram();
}
