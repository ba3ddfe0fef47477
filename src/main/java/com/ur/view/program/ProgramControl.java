/*
 * Decides whether play, step, pause, resume, stop and rewind requests may go ahead for a program
 * tree, then carries them out through ProgramExecutor. A missing program, an undefined program or
 * a lost controller connection is thrown as a ProgramControlError subclass; other outcomes come
 * back as a ProgramActionResult. Play runs canRunProgram and preparePlay first, then branches on
 * the cached programState: STOPPED generates and sends script, PAUSED resumes, anything else is
 * refused. Script generation runs as a ParallelTask under the task monitor while a non-blocking
 * lock is held. This class's own logic only reads programState; it is written through
 * setProgramState.
 */
package com.ur.view.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.controllerinterface.MoveRobotControllerRPC;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.move.automove.AutoMoveAndPlay;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.util.Waiting;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.robot.PowerUpRobot;

import gui.configuration.Configuration;
import gui.program.ProgramRootNode;
import gui.program.calibration.KinematicConversion;
import gui.swing.taskprogress.TaskMonitor;
import gui.tools.LanguagePack;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injector, so programState, preparingStart and the send lock are shared by every
 * caller.
 */
@Singleton
public class ProgramControl {

    private ProgramExecutor programExecutor;

    private final Set<PlayProgramRequirement> playProgramRequirements;
    private final PowerUpRobot powerUpRobot;
    private final AutoMoveAndPlay autoMoveAndPlay;

    /**
     * Starts as STOPPED; play and step read it to choose between generating script, resuming or
     * refusing.
     */
    private ProgramInfo.ProgramState programState = ProgramInfo.ProgramState.STOPPED;

    private TaskMonitor taskMonitor;

    /**
     * Held for the whole script generation and send; callers use tryLock, so an overlapping play
     * gets ALREADY_PLAYING_PROGRAM instead of waiting.
     */
    private final Lock sendControllerCommandLock = new ReentrantLock();
    /**
     * True while the background start thread runs; volatile because that thread clears it and
     * later callers read it to return early.
     */
    private volatile boolean preparingStart;


    @Inject
    public ProgramControl(ProgramExecutor programExecutor,
                          TaskMonitor taskMonitor,
                          Set<PlayProgramRequirement> playProgramRequirements,
                          PowerUpRobot powerUpRobot,
                          AutoMoveAndPlay autoMoveAndPlay) {
        this.programExecutor = programExecutor;
        this.taskMonitor = taskMonitor;
        this.playProgramRequirements = playProgramRequirements;
        this.powerUpRobot = powerUpRobot;
        this.autoMoveAndPlay = autoMoveAndPlay;
    }

    public ProgramInfo.ProgramState getProgramState() {
        return programState;
    }

    public void setProgramState(final ProgramInfo.ProgramState programState) {
        this.programState = programState;
    }

    /**
     * Checks in a fixed order: null throws MissingProgram, an undefined program throws
     * IncompleteProgram, and no connection throws DisconnectedFromController. Only a running
     * program is reported through the return value.
     */
    public ProgramActionResult canRunProgram(ProgramRootNode program) {
        if (program == null) throw new MissingProgram();
        if (program.isUndefined()) throw new IncompleteProgram();
        if (!programExecutor.canExecute()) throw new DisconnectedFromController();
        if (programExecutor.isProgramRunning()) {
            Log.warning("Robot is running program");
            return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
        }

        return ProgramActionResult.SUCCESS;
    }

    /**
     * Pause needs only a program and a connection; it does not check for an undefined program or a
     * running one.
     */
    public ProgramActionResult canPauseProgram(ProgramRootNode program) {
        if (program == null) throw new MissingProgram();
        if (!programExecutor.canExecute()) throw new DisconnectedFromController();
        return ProgramActionResult.SUCCESS;
    }

    /**
     * Unlike canRunProgram, this checks for a running program before the connection and never
     * checks isUndefined; an incomplete program surfaces later as
     * CannotSingleStepOnIncompleteProgram from tryStepProgramForward.
     */
    public ProgramActionResult canStepProgram(ProgramRootNode program) {
        if (program == null) throw new MissingProgram();

        if (programExecutor.isProgramRunning()) {
            Log.warning("Robot is running program");
            return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
        }

        if (!programExecutor.canExecute()) throw new DisconnectedFromController();

        return ProgramActionResult.SUCCESS;
    }


    public ProgramActionResult stepProgram(ProgramRootNode program) {

        ProgramActionResult result = canStepProgram(program);
        if (result != ProgramActionResult.SUCCESS) return result;

        // Only a STOPPED cached state may be stepped, so a paused program is refused here.
        if (getProgramState() != ProgramInfo.ProgramState.STOPPED) {
            Log.warning("Program is not stopped");
            return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
        }

        result = preparePlay(program);
        if (result != ProgramActionResult.SUCCESS) return result;

        return tryStepProgramForward(program);
    }

    /**
     * Rewinds only when canRunProgram succeeds, so it does nothing while a program runs;
     * exceptions from rewind are logged, but those from canRunProgram propagate.
     */
    public void rewindProgram(ProgramRootNode program) {
        if (canRunProgram(program) == ProgramActionResult.SUCCESS) {
            try {
                program.rewind();
            } catch (Exception ex) {
                Log.error("Could not call program.rewind()", ex);
            }
        }
    }

    /**
     * synchronized together with preparingStart stops a second start while the background thread
     * is preparing. PLAYING returns at once and PAUSED resumes on the calling thread. Otherwise a
     * thread powers up the robot, waits up to 15 s (polling every 100 ms) for RUNNING, moves to
     * the start if needed (waiting up to 60 s, polling each second), then plays.
     */
    @Deprecated
    public synchronized void slowlyMoveToStartAndPlayOrResume(final ProgramRootNode program, final double automaticeMoveEpsilon) {

        if (preparingStart) return;

        ProgramInfo.ProgramState state = getProgramState();

        if (state == ProgramInfo.ProgramState.PLAYING) {
            return;
        }
        if (state == ProgramInfo.ProgramState.PAUSED) {
            resumeProgram(program);
            return;
        }

        ProgramActionResult result = canRunProgram(program);
        if (result != ProgramActionResult.SUCCESS) return;

        final JointPositionVector startPosition = program.getFirstAvailableJointPositionVector();

        // Set before the thread starts, so a call that arrives before the thread runs also returns
        // early; the finally block clears it however the thread ends.
        preparingStart = true;
        new Thread(new Runnable() {
            public void run() {
                try {

                // If power-up fails the thread ends without moving or playing.
                if (!powerUpRobot.sendPowerOnAndWaitTillRobotIsReady()) {
                    return;
                }

                Waiting.until(robotModeIs(RobotMode.RUNNING), 15000, 100, TimeUnit.MILLISECONDS);

                // Uses the same epsilon as robotIsMovedTo, so the wait ends once the robot is as
                // close as this check requires.
                if (programExecutor.mustMoveToLocationOnRealRobot(startPosition, automaticeMoveEpsilon)) {
                    new MoveRobotControllerRPC(Configuration.getInstance()).sendMoveJProgram(startPosition);

                    Waiting.until(robotIsMovedTo(startPosition), 60, 1, TimeUnit.SECONDS);

                    // Halts joint motion after the wait and before script generation.
                    programExecutor.stopJoint();
                }
                // play_makeScriptCode repeats the move check; once the robot is within epsilon it
                // takes the script path instead of autoMoveAndPlay.
                if (play_makeScriptCode(program, automaticeMoveEpsilon) == ProgramActionResult.SUCCESS) {
                    // Keeps preparingStart true for up to 10 s until programState leaves STOPPED,
                    // so a repeated call cannot start a duplicate play meanwhile.
                    Waiting.until(Waiting.negationOf(programState(ProgramInfo.ProgramState.STOPPED)), 10, TimeUnit.SECONDS);
                }

                } finally {
                    preparingStart = false;
                }
            }

            // True when the cached state equals the argument; the caller wraps it in
            // Waiting.negationOf.
            private Waiting.ItHappens programState(final ProgramInfo.ProgramState notState) {
                return new Waiting.ItHappens() {
                    public boolean itHappened() {
                        if (getProgramState() == notState) return true;
                        return false;
                    }
                };
            }

            private Waiting.ItHappens robotIsMovedTo(final JointPositionVector startPosition) {
                return new Waiting.ItHappens() {
                    public boolean itHappened() {
                        return RobotState.getLatestRobotState().jointPosition.epsilonEquals(startPosition, automaticeMoveEpsilon);
                    }
                };
            }

            private Waiting.ItHappens robotModeIs(final RobotMode robotMode) {
                return new Waiting.ItHappens() {
                    public boolean itHappened() {
                        if (RobotState.getLatestRobotState().robotMode == robotMode) return true;
                        return false;
                    }
                };
            }
        }).start();
    }

    /**
     * Java evaluates both arguments before mergeResult runs, so preparePlay (kinematic conversion,
     * simulated brake release) happens even when canRunProgram returns ALREADY_PLAYING_PROGRAM. It
     * is skipped only when canRunProgram throws.
     */
    public ProgramActionResult playProgram(ProgramRootNode program, double automaticMoveEpsilon) {
        ProgramActionResult result =
                mergeResult(
                        canRunProgram(program),
                        preparePlay(program)
                );

        if (result != ProgramActionResult.SUCCESS) return result;

        if (getProgramState() == ProgramInfo.ProgramState.STOPPED) {
            return play_makeScriptCode(program, automaticMoveEpsilon);
        }
        if (getProgramState() == ProgramInfo.ProgramState.PAUSED) {
            return resumeProgram(program);
        }
        // Reached for any state other than STOPPED or PAUSED, such as PLAYING.
        return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
    }

    /**
     * Stop needs no program or connection check; a false from the sender becomes EXECUTION_ERROR.
     */
    public ProgramActionResult stopProgram() {
        return programExecutor.stopProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    }

    public ProgramActionResult pauseProgram(ProgramRootNode program) {
        ProgramActionResult result = canPauseProgram(program);
        if (result != ProgramActionResult.SUCCESS) return result;
        return programExecutor.pauseProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    }

    /**
     * If the latest robot state reports a running program, canRunProgram returns
     * ALREADY_PLAYING_PROGRAM and no resume is sent. The requirement checks then apply only on a
     * real robot.
     */
    public ProgramActionResult resumeProgram(ProgramRootNode program) {

        ProgramActionResult result = mergeResult(
                canRunProgram(program),
                getRobotStateResult()
        );

        if (result != ProgramActionResult.SUCCESS) return result;

        return programExecutor.resumeProgram() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
    }

    /**
     * The specific catch must precede the generic one so CannotSingleStepOnIncompleteProgram
     * reaches the caller; any other exception is logged and becomes EXECUTION_ERROR.
     */
    private ProgramActionResult tryStepProgramForward(ProgramRootNode program) {

        try {
            return program.stepForward(programExecutor);
        } catch (ProgramRootNode.CannotSingleStepOnIncompleteProgram cssoip) {
            throw cssoip;
        } catch (Exception ex) {
            Log.error("Failed for unknown reason", ex);
            return ProgramActionResult.EXECUTION_ERROR;
        }
    }

    /**
     * Fails only with BAD_ROBOT_STATE. When convertProgram returns true the brake release is
     * skipped; either way SUCCESS follows.
     */
    private ProgramActionResult preparePlay(ProgramRootNode program) {
        if (getRobotStateResult() == ProgramActionResult.BAD_ROBOT_STATE) return ProgramActionResult.BAD_ROBOT_STATE;


        if (KinematicConversion.convertProgram(program)) return ProgramActionResult.SUCCESS;

        programExecutor.releaseBreaksOnSecurityStopWhenSimulating();

        return ProgramActionResult.SUCCESS;
    }

    /**
     * Requirements apply only to a real robot; the first failing one gives BAD_ROBOT_STATE, and an
     * empty set gives SUCCESS.
     */
    private ProgramActionResult getRobotStateResult() {
        if (programExecutor.isRealRobot()) {
            for (PlayProgramRequirement each : playProgramRequirements) {
                if (each.check()) continue;
                return ProgramActionResult.BAD_ROBOT_STATE;
            }
        }
        return ProgramActionResult.SUCCESS;
    }

    /**
     * On a real robot outside epsilon of the first available joint position, control passes to
     * autoMoveAndPlay and its result is returned with no script generated here. An undefined start
     * or a simulated robot goes straight to script generation.
     */
    private ProgramActionResult play_makeScriptCode(ProgramRootNode program, double autoStartEpsilon) {
        final JointPositionVector startPosition = program.getFirstAvailableJointPositionVector();

        if (programExecutor.mustMoveToLocationOnRealRobot(startPosition, autoStartEpsilon)) {
            return autoMoveAndPlay.moveTo(startPosition);
        }

        // Listeners get preparingPlay before any script is generated.
        notifyPreparingToPlayProgram(program);
        return generateScriptAndSendToController(program, startPosition);
    }

    private void notifyPreparingToPlayProgram(final ProgramRootNode program) {
        EventNotificationService.notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
            public void notify(PlayProgramListener listener) {
                listener.preparingPlay(program);
            }
        });
    }

    private ProgramActionResult generateScriptAndSendToController(ProgramRootNode program, final JointPositionVector startPosition) {
        if (sendControllerCommandLock.tryLock()) {
            // Carries the send result from the task back to this thread; it starts false, so a run
            // that throws before setting it yields EXECUTION_ERROR.
            final AtomicBoolean isSuccessful = new AtomicBoolean(false);
            try {

                final ProgramRootNode program1 = program;
                // Progress is sized by the program's node count.
                ParallelTask generateScriptRunner = new ParallelTask(LanguagePack.getTextResource().startingProgram(), program1.getNumberOfNodes()) {

                    public void run() {

                        final ScriptWriter writer = new ScriptWriter();

                        // A real robot's script is generated without the start position; the
                        // simulated branch passes it in.
                        if (programExecutor.isRealRobot()) {
                            program1.generateScriptCode(writer);
                        } else {
                            program1.generateScriptCode(writer, startPosition);
                        }

                        isSuccessful.set(sendProgramCode(writer));
                    }

                    private boolean sendProgramCode(final ScriptWriter writer) {
                        try {
                            // Listeners receive the writer before it is sent; if notifying throws,
                            // acceptScript is never called and false is returned.
                            notifyProgramRequestedToPlay(program1, writer);

                            return programExecutor.acceptScript(writer);
                        } catch (Exception e) {
                            Log.error("Could not send program code", e);
                            return false;
                        }
                    }

                    private void notifyProgramRequestedToPlay(final ProgramRootNode program, final ScriptWriter writer) {
                        EventNotificationService.notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
                            public void notify(PlayProgramListener listener) {
                                listener.playing(program, writer);
                            }
                        });
                    }
                };

                // isSuccessful is read right after runAndWait returns.
                taskMonitor.runAndWait(generateScriptRunner);

                return isSuccessful.get() ? ProgramActionResult.SUCCESS : ProgramActionResult.EXECUTION_ERROR;
            } finally {
                // Unlocked in finally so a failed generation does not leave later plays refused.
                sendControllerCommandLock.unlock();
            }
        } else {
            return ProgramActionResult.ALREADY_PLAYING_PROGRAM;
        }
    }

    /**
     * The first non-success wins: for example ALREADY_PLAYING_PROGRAM with BAD_ROBOT_STATE gives
     * ALREADY_PLAYING_PROGRAM, and SUCCESS with BAD_ROBOT_STATE gives BAD_ROBOT_STATE.
     */
    private ProgramActionResult mergeResult(ProgramActionResult firstResult, ProgramActionResult secondResult) {
        if (firstResult != ProgramActionResult.SUCCESS) return firstResult;
        return secondResult;
    }

    /**
     * Unchecked and non-static, so each instance is tied to a ProgramControl; the subclasses below
     * are the exceptions thrown by the can-checks.
     */
    public class ProgramControlError extends RuntimeException {
    }

    public class MissingProgram extends ProgramControlError {
    }

    public class IncompleteProgram extends ProgramControlError {
    }

    public class DisconnectedFromController extends ProgramControlError {
    }
}
