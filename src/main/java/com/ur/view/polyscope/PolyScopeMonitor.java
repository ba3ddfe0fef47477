/*
 * Keeps the id of the most recent PROGRAM_LABEL robot message, received through a listener that
 * init registers with EventNotificationService and dispose unregisters. The AtomicReference lets
 * the listener's thread write the value while other threads read it, and the value stays null
 * until the first such message.
 */
package com.ur.view.polyscope;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;

import java.util.concurrent.atomic.AtomicReference;

public class PolyScopeMonitor {

    private final AtomicReference<Integer> label = new AtomicReference<Integer>();

    public void init() {
        EventNotificationService.register(this, RobotMessageListener.class, listener);
    }

    public void dispose() {
        EventNotificationService.unregister(listener);
    }

    Integer getLatestProgramIndicatorLabel() {
        return label.get();
    }

    private final RobotMessageListener listener = new RobotMessageListener() {
        public void handleRobotMessage(RobotMessage msg) {
            if (msg.type == RobotMessageType.PROGRAM_LABEL) {
                label.set(msg.id);
            }
        }
    };
}
