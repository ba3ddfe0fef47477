package com.ur.polyscope.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.swing.FlipManager;

/**
 * The robot must first be moved to a position before the program can go on. The auto-move
 * screen does that while the user holds its button, and then runs the continuation.
 */
public class AutoMoveActionResult extends ProgramActionResult {
	private final JointPositionVector target;
	private final Runnable continuation;

	public AutoMoveActionResult(JointPositionVector target, Runnable continuation) {
		super("AUTO_MOVE");
		this.target = target;
		this.continuation = continuation;
	}

	public JointPositionVector getTarget() {
		return target;
	}

	/**
	 * Run once the robot is at the target.
	 */
	public Runnable getContinuation() {
		return continuation;
	}

	public void requestToMoveTo(FlipManager flipManager) {
		flipManager.stackCurrentCardAndSwitchTo(AutoMoveTab.class, this);
	}
}
