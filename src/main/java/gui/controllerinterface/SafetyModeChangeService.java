/*
 * Turns robot state updates into safety-mode change events. When the master safety state differs
 * from the last one seen, the service records the new mode and notifies each SafetyModeListener
 * with the old and new modes.
 */
package gui.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.SafetyMode;

public class SafetyModeChangeService implements RobotStateListener {
    public static interface SafetyModeListener{
        public void modeChanged(SafetyMode oldMode, SafetyMode newMode);
    }
    /**
     * Starts at NORMAL, so a first update that is already NORMAL sends no event.
     */
    private SafetyMode currentSafetyMode = SafetyMode.NORMAL;

    public void updateRobotState(RobotState robotState) {
        if (currentSafetyMode != robotState.masterSafetyState) {
            // The old mode is copied into a final local so that the anonymous strategy can still
            // report it after the field is overwritten.
            final SafetyMode oldSafetyMode = currentSafetyMode;
            currentSafetyMode = robotState.masterSafetyState;

            EventNotificationService.notify(SafetyModeListener.class, new NotificationStrategy<SafetyModeListener>() {
                @Override
                public void notify(SafetyModeListener listener) {
                    listener.modeChanged(oldSafetyMode, currentSafetyMode);
                }
            });
        }
    }
}
