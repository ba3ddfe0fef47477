/*
 * Shows the controller's active payload next to the installation's payload on the initialization
 * screen, driven by robot state events. enter subscribes to robot state events, pushes the latest
 * state, shows the installation file name and calls setRealRobotBlocking; exit disposes the
 * subscription, and after that updateView stops forwarding states. Each robot state update decides
 * whether the payload needs refreshing. After HMC_CALL_WAIT counted updates it starts a background
 * FetchPayloadRunner, which reads the payload from the controller and passes it to the view on the
 * Swing thread. payloadLock guards the pending flag, the countdown and the thread reference, which
 * the listener and the fetch thread share.
 */
package com.ur.view.installation;

import com.ur.lang.EqualsUtil;
import com.ur.math.Weight;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.RobotModes;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.tools.URFileUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstallationInitializationPresenter implements RobotStateListener {

    private InstallationInitializationView view;
    /**
     * Number of pending robot state updates skipped before the controller is asked for the
     * payload; it is set on enter and after each successful fetch.
     */
    public static final byte HMC_CALL_WAIT = 4;
    private final RobotInstallationLookupService installationLookupService;
    private final EventManager eventManager;
    private final ControllerRPC controllerRPC;

    private RobotMode oldRobotMode;
    /**
     * Set by enter, by a robot mode change, by a negative activePayload or by a failed fetch; the
     * fetch thread clears it just before reading.
     */
    private boolean payloadUpdatePending;
    private int payloadUpdateWaitSteps;

    /**
     * Written by the fetch thread and read on the listener and Swing threads; it starts at 0.0,
     * and a negative value marks an invalid reading that keeps an update pending.
     */
    private volatile double activePayload;

    /**
     * Non-null while a fetch runs; it is set and cleared under payloadLock, so at most one fetch
     * thread exists at a time.
     */
    private Thread fetchingPayloadThread;

    private final Object payloadLock = new Object();

    /**
     * Subscription.NULL means not entered; updateView checks for it so that states arriving after
     * exit are dropped.
     */
    private Subscription robotStateSubscription = Subscription.NULL;

    @Inject
    public InstallationInitializationPresenter(final RobotInstallationLookupService installationLookupService,
            final EventManager eventManager, final ControllerRPC controllerRPC) {
        this.installationLookupService = installationLookupService;
        this.eventManager = eventManager;
        this.controllerRPC = controllerRPC;
    }

    public void setView(final InstallationInitializationView view) {
        this.view = view;
    }

    public void enter() {
        payloadUpdatePending = true;
        payloadUpdateWaitSteps = HMC_CALL_WAIT;
        robotStateSubscription = eventManager.addStrongListener(RobotStateListener.class, this);
        // Pushes the current state at once rather than waiting for the next event; unless the mode
        // is NO_CONTROLLER, this already uses up one wait step.
        updateRobotState(RobotState.getLatestRobotState());
        updateInstallationFilename();
        controllerRPC.setRealRobotBlocking();
    }

    /**
     * Synchronized with updateView, so a state being pushed finishes before the subscription is
     * cleared and none is pushed afterwards.
     */
    public synchronized void exit() {
        robotStateSubscription.dispose();
        robotStateSubscription = Subscription.NULL;
    }

    @Override
    public void updateRobotState(RobotState rs) {
        boolean breakRelease = RobotModes.isInBreakRelease(rs.jointMode);
        updatePayloadValue(rs);
        PresentationStateBuilder stateBuilder = new PresentationStateBuilder();
        updateView3DActive(stateBuilder, rs, breakRelease);
        updateView(stateBuilder.build());
        // Stored after updatePayloadValue so that the mode comparison there sees the previous
        // update's mode; on the first call oldRobotMode is null, which counts as a change.
        oldRobotMode = rs.robotMode;
    }

    private synchronized void updateView(PresentationState state) {
        if (robotStateSubscription != Subscription.NULL) {
            view.updateState(state);
        }
    }

    private void updateInstallationFilename() {
        RobotInstallation installation = installationLookupService.getInstallation();
        String path = installation.getDirectory();
        String fileName = installation.getFileName();
        String installationRelativeToProgramPath = URFileUtils.getRelativeToProgramPath(path, fileName);
        view.setInstallationFilename(installationRelativeToProgramPath);
    }

    private void updatePayloadValue(RobotState rs) {
        synchronized (payloadLock) {
            // Example: a switch from IDLE to RUNNING, or a previous reading of -1.0, sets the flag
            // even if a fetch already cleared it.
            payloadUpdatePending |= rs.robotMode != oldRobotMode;
            payloadUpdatePending |= activePayload < 0.0;
            if (payloadUpdatePending) {
                // Without a controller the active field is disabled and given Weight.ZERO, which
                // the panel shows as a placeholder; the flag stays set, so a fetch follows once a
                // controller mode appears.
                if (rs.robotMode == RobotMode.NO_CONTROLLER) {
                    final boolean activePayloadEnabled = false;
                    double installatoinPayload = installationLookupService.getTCPSettings().getToolPayload();
                    view.setPayload(new InstallationInitializationView.PayloadViewModel(activePayloadEnabled, Weight.ZERO, Weight.from(installatoinPayload, Weight.Unit.KG)));
                } else {
                    // Example: after enter the counter is 4, the next four pending updates with a
                    // controller lower it to 0, and the fifth starts the fetch thread.
                    if (payloadUpdateWaitSteps > 0) {
                        // wait some steps of run
                        payloadUpdateWaitSteps--;
                    } else if (fetchingPayloadThread == null) {
                        fetchingPayloadThread = new Thread(new FetchPayloadRunner());
                        fetchingPayloadThread.start();
                    }
                }
            }
        }
    }

    private final class FetchPayloadRunner implements Runnable {
        public void run() {
            boolean fetched = false;
            try {
                // Cleared before the read, so a mode change during the fetch keeps it pending
                synchronized (payloadLock) {
                    payloadUpdatePending = false;
                }
                // Get the current payload
                activePayload = controllerRPC.getPayloadMass();

                // Only a valid (non-negative) payload updates the UI; otherwise
                // the fetch is retried on a later robot state update
                if (activePayload >= 0.0) {
                    // Runs before the counter reset, so the next refresh waits a full
                    // HMC_CALL_WAIT only after the view has shown this value.
                    updateUI();
                    synchronized (payloadLock) {
                        payloadUpdateWaitSteps = HMC_CALL_WAIT;
                    }
                    fetched = true;
                }
            } finally {
                synchronized (payloadLock) {
                    // A negative reading or an exception from getPayloadMass marks the update
                    // pending again; the counter is not reset, so the next update with a
                    // controller retries at once.
                    payloadUpdatePending |= !fetched;
                    fetchingPayloadThread = null;
                }
            }
        }

        private void updateUI() {
            // Blocks the fetch thread until the view has taken the value on the event thread,
            // before the wait counter is reset.
            SwingUtil.invokeAndWait(new Runnable() {
                public void run() {
                    double installationPayload = installationLookupService.getTCPSettings().getToolPayload();
                    view.setPayload(new InstallationInitializationView.PayloadViewModel(true, Weight.from(activePayload, Weight.Unit.KG), Weight.from(installationPayload, Weight.Unit.KG)));
                }
            });

        }
    }

    public static class PresentationState {
        private final boolean view3DActive;

        public PresentationState(boolean view3DActive) {
            this.view3DActive = view3DActive;
        }

        public boolean isView3DActive() {
            return view3DActive;
        }

        /**
         * Produces e.g. "view3DActive: true, ", including the trailing separator.
         */
        public String toString() {
            String result = "";
            result += "view3DActive: " + Boolean.toString(view3DActive) + ", ";
            return result;
        }
    }

    public static class PresentationStateBuilder {
        private boolean view3DActive = false;

        public PresentationStateBuilder view3DActive(boolean view3DActive) {
            this.view3DActive = view3DActive;
            return this;
        }

        public PresentationState build() {
            return new PresentationState(view3DActive);
        }

    }

    private void updateView3DActive(PresentationStateBuilder stateBuilder, RobotState rs, boolean breakRelease) {
        // The 3D view is active in IDLE or RUNNING mode, or whenever the joints are in brake
        // release, whatever the mode.
        stateBuilder.view3DActive(EqualsUtil.equalsOneOf(rs.robotMode, RobotMode.IDLE, RobotMode.RUNNING) || breakRelease);
    }

}
