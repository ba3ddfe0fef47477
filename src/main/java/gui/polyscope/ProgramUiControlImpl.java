/*
 * Implements ProgramUiControl by forwarding play, step and stop straight to DashBoard's static
 * program controls.
 */
package gui.polyscope;

import com.ur.polyscope.viewfacade.program.ProgramUiControl;

public class ProgramUiControlImpl implements ProgramUiControl {
	@Override
	public void playProgram() {
		DashBoard.play();
	}

	@Override
	public void stepProgram() {
		DashBoard.stepProgram();
	}

	@Override
	public void stopProgram() {
		DashBoard.stopProgram();
	}
	
}
