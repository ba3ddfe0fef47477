/*
 * Holds the current program in static state and forwards play, pause, stop, step, resume and
 * rewind requests to the injected ProgramControl. It turns the results and errors into log
 * entries, dialogs and auto-move requests. The injected setters must run before any
 * program-control call. setFlipManagerToHandleAutoMove also registers the listener that maps robot
 * state snapshots, socket events and robot messages to a ProgramState. That state is stored in
 * ProgramControl and broadcast to ProgramStateListener. A separate user program state is tracked
 * from key messages that match the program's script name. The nested ItHappens classes let Waiting
 * poll the state.
 */
package gui.polyscope;

import com.ur.lang.StringUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.ProgramInfo.ProgramState;
import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.move.automove.AutoMoveActionResult;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.FlipManager;
import com.ur.util.Waiting.ItHappens;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.polyscope.model.LegacyValueRequest;
import com.ur.view.program.ProgramControl;

import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DashBoard {
	/**
	 * Tolerance passed to playProgram and slowlyMoveToStartAndPlayOrResume for normal play. The
	 * no-dialogs path passes the larger value below.
	 */
	private static final double AUTOMATIC_MOVE_EPSILON = 0.005;
	private static final double AUTOMATIC_MOVE_EPSILON_WHEN_NO_DIALOGS = 0.8;

	/**
	 * Used only when a result is BAD_ROBOT_STATE, to check and report the bad state.
	 */
	private static RunningRobotRequirement runningRobotRequirement;

	/**
	 * Written only by UserProgramStateHandler, and by setProgramState when an active user state
	 * drops to STOPPED or PAUSED.
	 */
	private static ProgramState userProgramState = ProgramState.STOPPED;

	protected static ProgramRootNode program;

	public static boolean autoLoadingNoPopups = false;

	private static ProgramControl programControl;

	/**
	 * Passed to auto-move requests. It stays null until setFlipManagerToHandleAutoMove runs.
	 */
	private static FlipManager flipManager;

	protected DashBoard(){}

	@Inject
	public static void setProgramControl(ProgramControl programControl) {
		DashBoard.programControl = programControl;
	}

	@Inject
	public static void setRunningRobotRequirement(RunningRobotRequirement runningRobotRequirement) {
		DashBoard.runningRobotRequirement = runningRobotRequirement;
	}

    /**
     * Also starts the listeners. Each call creates and registers a new listener object.
     */
    public static void setFlipManagerToHandleAutoMove(FlipManager flipManager) {
		DashBoard.flipManager = flipManager;
		startDashBoard();
	}

	/**
	 * One listener object serves all three listener interfaces, and all are registered under
	 * DashBoard.class.
	 */
	private static void startDashBoard() {
		UpdateProgramState listener = new UpdateProgramState();
		EventNotificationService.register(DashBoard.class, RobotStateListener.class, listener);
		EventNotificationService.register(DashBoard.class, ControllerSocketListener.class, listener);
		EventNotificationService.register(DashBoard.class, RobotMessageListener.class, listener);
    }

	public void setMainProgram(ProgramRootNode program) {
		setProgram(program);
	}

	/**
	 * Does nothing if the same reference is passed in. Example, replacing program A with B: A is
	 * stopped, PRE_NEW_PROGRAM is sent, the field becomes B, and POST_NEW_PROGRAM is sent. Passing
	 * null also sends CLEANUP_CONTRIBUTION_VIEWS before PRE_NEW_PROGRAM.
	 */
	public static void setProgram(ProgramRootNode program) {
		if (program != DashBoard.program) {
			if(DashBoard.program != null) {
				// The stop result is ignored, so the swap goes ahead even if stopping fails.
				stopProgram();
			}
			if(program == null)
				EventNotificationService.notify(ProgramEventListener.class, ProgramEventType
						.notificationStrategy(ProgramEventType.CLEANUP_CONTRIBUTION_VIEWS));

			EventNotificationService.notify(ProgramEventListener.class, ProgramEventType
					.notificationStrategy(ProgramEventType.PRE_NEW_PROGRAM));
			
			// Because the swap happens between the two notifications, PRE listeners see the old
			// program through getProgram and POST listeners see the new one.
			DashBoard.program = program;

			EventNotificationService.notify(ProgramEventListener.class, ProgramEventType
					.notificationStrategy(ProgramEventType.POST_NEW_PROGRAM));
		}
	}

	public static ProgramRootNode getProgram() {
		return program;
	}

	public static String getProgramNameOrEmpty() {
		return getProgram()==null ? "" : getProgram().getName();
	}

	/**
	 * This is the user program state from robot messages. getProgramState reads ProgramControl
	 * instead.
	 */
	public static ProgramState getUserProgramState() { return userProgramState; }

	public static ProgramState getProgramState() { return programControl.getProgramState(); }

	public static interface ProgramStateListener {

		public void programStateChanged(ProgramState oldState, ProgramState newState);
	}

	/**
	 * Any exception from playNoDialogs is logged and turned into false. No dialog or auto-move
	 * handling happens here.
	 */
	public boolean playRobotProgramNoDialogs() {
		try {

			if (DashBoard.playNoDialogs() == ProgramActionResult.SUCCESS)
				return true;
		}
		catch (Exception e) {
			Log.error("Play program failed", e);
		}
		return false;
	}

	public boolean stopRobotProgram() {
		return stopProgram();
	}

	public boolean pauseRobotProgram() { return pauseProgram(); }

	/**
	 * Any exception is logged and false is returned. Success means only
	 * ProgramActionResult.SUCCESS.
	 */
	public static boolean stopProgram() {
		try {

			if(programControl.stopProgram() == ProgramActionResult.SUCCESS)
				return true;
		}
		catch (Exception e) {
			Log.error("Stop program failed", e);
		}
		return false;
	}

	public static boolean pauseProgram() {
		try {
			if (programControl.pauseProgram(DashBoard.getProgram()) == ProgramActionResult.SUCCESS)
				return true;
		}
		catch (Exception e) {
			Log.error("Pause program failed", e);
		}
		return false;
	}

	/**
	 * The result goes through handleProgramActionResult. A ProgramControlError gets the usual
	 * dialog and log handling, and any other exception returns false without logging.
	 */
	public static boolean resume() {
		try {
			ProgramActionResult result = programControl.resumeProgram(DashBoard.getProgram());
			return handleProgramActionResult(result);
		}
		catch (ProgramControl.ProgramControlError mp) {
			handleProgramControlError(mp);
			return false;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static void rewindProgram() {
		try {
			programControl.rewindProgram(DashBoard.getProgram());
		}
		catch (ProgramControl.MissingProgram program) {
			Log.error("No program to rewind");
		}
		catch (Exception e) {
			Log.error("Could not rewind program", e);
		}
	}

	/**
	 * IncompleteProgram counts as true here, so an incomplete program does not fail this check.
	 * Other exceptions are logged at info level and give false.
	 */
	public static boolean canRunProgram() {
		try {
			if (programControl.canRunProgram(DashBoard.getProgram()) == ProgramActionResult.SUCCESS)
				return true;
		}
		catch (ProgramControl.IncompleteProgram program) {
			return true;
		}
		catch (Exception e) {
			Log.info("Failed check if can run program");
		}
		return false;
	}

	/**
	 * Uses the same rules as canRunProgram, applied to single stepping.
	 */
	public static boolean canStepProgram() {
		try {
			if (programControl.canStepProgram(DashBoard.getProgram()) == ProgramActionResult.SUCCESS)
				return true;
		}
		catch (ProgramControl.IncompleteProgram program) {
			return true;
		}
		catch (Exception e) {
			Log.info("Failed check if can step program");
		}
		return false;
	}

	public static void stepProgram() {
		try {
			ProgramActionResult result = programControl.stepProgram(DashBoard.getProgram());
			handleProgramActionResult(result);
		}
		catch (ProgramRootNode.CannotSingleStepOnIncompleteProgram program) {
			String screenName = DashBoard.getProgram().toString();
			URDialogCreator.showTitledWarningDialog(
					LanguagePack.getTextResource().warningSinglestepFailed(),
					LanguagePack.getTextResource().singleStepNotPossibleUntilProgramIsFullyDefined(screenName));
		}
		catch (ProgramControl.ProgramControlError e) {
			handleProgramControlError(e);
		}
	}

	/**
	 * Uses the normal tolerance. The result is not inspected; only ProgramControlError is handled.
	 */
	public static void slowlyMoveToStartAndPlayOrResume() {
		try {
			programControl.slowlyMoveToStartAndPlayOrResume(DashBoard.getProgram(),
					AUTOMATIC_MOVE_EPSILON);
		}
		catch (ProgramControl.ProgramControlError mp) {
			DashBoard.handleProgramControlError(mp);
		}
	}

	public static boolean play() {
		try {
			ProgramActionResult result = programControl.playProgram(DashBoard.getProgram(), AUTOMATIC_MOVE_EPSILON);
			return handleProgramActionResult(result);
		}
		catch (ProgramControl.ProgramControlError mp) {
			DashBoard.handleProgramControlError(mp);
			return false;
		}
	}

	/**
	 * Has no exception handling, and the result skips handleProgramActionResult, so there is no
	 * bad-state notice and no auto-move card.
	 */
	public static ProgramActionResult playNoDialogs() {
		return programControl.playProgram(DashBoard.getProgram(), AUTOMATIC_MOVE_EPSILON_WHEN_NO_DIALOGS);
	}

	/**
	 * The steps run in order: bad-state report, auto-move request, then the already-playing
	 * warning. Only SUCCESS returns true. Example: an AutoMoveActionResult requests the move and
	 * returns false unless it equals SUCCESS.
	 */
	private static boolean handleProgramActionResult(ProgramActionResult result) {
		if (result == ProgramActionResult.BAD_ROBOT_STATE)
			runningRobotRequirement.checkAndInformBadState();

		requestForAutoMoveCardIfNeeded(result);

		if (result == ProgramActionResult.ALREADY_PLAYING_PROGRAM)
			Log.warning("Robot is running program");
		if (result == ProgramActionResult.SUCCESS)
			return true;
		return false;
	}

	/**
	 * Only results that are AutoMoveActionResult ask the flip manager to show the move.
	 */
	private static void requestForAutoMoveCardIfNeeded(ProgramActionResult result) {
		if (result instanceof AutoMoveActionResult) {
			AutoMoveActionResult needToAutoMoveRobot = (AutoMoveActionResult) result;
			needToAutoMoveRobot.requestToMoveTo(flipManager);
		}
	}

	/**
	 * The checks are independent ifs. Error types that none of them match are silently ignored.
	 */
	private static void handleProgramControlError(ProgramControl.ProgramControlError mp) {
		if (mp instanceof ProgramControl.MissingProgram)
			Log.warning("DashBoard does not have a program");
		if (mp instanceof ProgramControl.IncompleteProgram)
			URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToRunIncompleteProgram());
		if (mp instanceof ProgramControl.DisconnectedFromController) {
			URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().controllerIsCurrentlyNotRunning());
			Log.warning("Not connected to controller");
		}
	}

	static class UpdateProgramState implements
            RobotStateListener,
            RobotMessageListener,
            ControllerSocketListener {

		private UpdateProgramState() {}

		/**
		 * Static, so it is shared by every listener object. It records the time of the last change
		 * to PLAYING.
		 */
		private static long playTime = 0L;

		public void updateRobotState(RobotState rs) {
			long t = System.currentTimeMillis();
				// Branch order matters: safety RECOVERY wins over everything. PLAYING needs a
				// running program in RUNNING mode that is either not paused or has a speed
				// fraction above 0.0. Example: running, paused, speed 0.5 gives PLAYING. Running,
				// paused, speed 0.0 gives PAUSED.
				if(rs.masterSafetyState == SafetyMode.RECOVERY) {
					setProgramState(ProgramState.PROHIBITED);
                } else if (rs.programRunning && (!rs.programPaused || rs.speedFraction > 0.0) && rs.robotMode == RobotMode.RUNNING) {
                    setProgramState(ProgramState.PLAYING);
                } else if (rs.programPaused) {
                    setProgramState(ProgramState.PAUSED);
                } else if ((!rs.programPaused && !rs.programRunning) || rs.robotMode != RobotMode.RUNNING) {
                    setProgramState(ProgramState.STOPPED);
                } else if (!rs.programRunning) {
                    if(t-playTime > 2000) {
                        setProgramState(ProgramState.STOPPED);
                    }
                }
		}

		/**
		 * REQUEST_VALUE messages are queued for LegacyValueRequest, and a SAFETY_MODE message in
		 * RECOVERY prohibits the program. Every message then also goes to UserProgramStateHandler.
		 */
		public void handleRobotMessage(RobotMessage rm) {
			if(rm.type == RobotMessageType.REQUEST_VALUE) {
				LegacyValueRequest.addValueRequest(rm);
			} else if(rm.type == RobotMessageType.SAFETY_MODE) {
				SafetyMode safetyMode = rm.safetyMode;
                if(safetyMode == SafetyMode.RECOVERY) {
                    setProgramState(ProgramState.PROHIBITED);
                }
			}
            UserProgramStateHandler.handleRobotMessage(rm);
		}


		/**
		 * On disconnect the normal path notifies only on a change. On connect the forced path
		 * always notifies, even if the state is already STOPPED.
		 */
		public void socketEvent(boolean connected) {
			if(!connected) {
				setProgramState(ProgramState.STOPPED);
			} else {
				setProgramStateForced(ProgramState.STOPPED);
			}
		}

		/**
		 * Clears programRunning on the latest robot state and sends old and new as the same state.
		 * It does not write to ProgramControl.
		 */
		private void setProgramStateForced(final ProgramState state) {
			RobotState.getLatestRobotState().programRunning = false;
			EventNotificationService.notify(ProgramStateListener.class,
					new NotificationStrategy<ProgramStateListener>() {
				@Override
				public void notify(ProgramStateListener programStateListener) {
					programStateListener.programStateChanged(state,state);
				}			
			});
		}

		private void setProgramState(ProgramState programState) {
			// The old state is captured before the write, so listeners receive both states. The
			// write and the notification happen only on an actual change.
			final ProgramState oldState = DashBoard.getProgramState();
			if(oldState != programState) {
				DashBoard.programControl.setProgramState(programState);
				if(programState == ProgramState.PLAYING) {
					playTime  = System.currentTimeMillis();
				}
				EventNotificationService.notify(ProgramStateListener.class, new NotificationStrategy<ProgramStateListener>() {
					@Override
					public void notify(ProgramStateListener programStateListener) {
						programStateListener.programStateChanged(oldState, programState);
					}
				});
			}
			// This runs even without a state change. An active user state, as isActive reports it,
			// is replaced by STOPPED or PAUSED.
			if((programState == ProgramState.STOPPED || programState == ProgramState.PAUSED) &&
					DashBoard.userProgramState.isActive()) {
				DashBoard.userProgramState = programState;
			}
		}
	}

	/**
	 * This class and the two below compare ProgramControl's state, not the user program state.
	 */
	public static class ProgramIsPlaying implements ItHappens {
		@Override
		public boolean itHappened() {
			if (DashBoard.getProgramState() == ProgramState.PLAYING)
				return true;
			else
				return false;
		}
	}

	public static class ProgramIsPaused implements ItHappens {
		@Override
		public boolean itHappened() {
			if (DashBoard.getProgramState() == ProgramState.PAUSED)
				return true;
			else
				return false;
		}
	}

	public static class ProgramIsStopped implements ItHappens {
		@Override
		public boolean itHappened() {
			if (DashBoard.getProgramState() == ProgramState.STOPPED)
				return true;
			else
				return false;
		}
	}

	private static final class UserProgramStateHandler {
        public static void handleRobotMessage(RobotMessage robotMessage) {
            // Without a program there is no script name to match, so the message is ignored.
            if(DashBoard.program == null) {
                return;
            }
            // Only KEY messages with non-blank text and a state other than PROHIBITED are used.
            // The user state resets to STOPPED, unless the text equals the program's script name,
            // in which case it takes the message's state.
            if(robotMessage.type == RobotMessageType.KEY &&
               !StringUtils.isNullOrOnlyWhitespace(robotMessage.message) &&
               robotMessage.programState != ProgramState.PROHIBITED)  {
                DashBoard.userProgramState = ProgramState.STOPPED;
                if(robotMessage.message.equals(DashBoard.program.getScriptName())) {
                    DashBoard.userProgramState = robotMessage.programState;
                }
            }
        }
    }
}
