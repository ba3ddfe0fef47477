package gui.polyscope;

import com.ur.monitor.model.ProgramInfo.ProgramState;

/**
 * Runs the program controls of the footer on the dashboard. The play button pauses a playing
 * program and resumes a paused one.
 */
public class ProgramControlsListenerImpl implements ProgramControlsPanel.ProgramControlsListener {

	@Override
	public void playButtonPushed() {
		ProgramState state = DashBoard.getProgramState();
		if (state == ProgramState.PLAYING) {
			DashBoard.pauseProgram();
		} else if (state == ProgramState.PAUSED) {
			DashBoard.resume();
		} else {
			DashBoard.play();
		}
	}

	@Override
	public void rewindButtonPushed() {
		DashBoard.rewindProgram();
	}

	@Override
	public void stepButtonPushed() {
		DashBoard.stepProgram();
	}

	@Override
	public void stopButtonPushed() {
		DashBoard.stopProgram();
	}
}
