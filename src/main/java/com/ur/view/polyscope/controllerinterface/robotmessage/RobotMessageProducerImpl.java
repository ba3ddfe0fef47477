/*
 * Builds a GUI robot message from the given source text and publishes it to all robot message
 * subscribers.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.security.facade.RobotMessageProducer;

public class RobotMessageProducerImpl implements RobotMessageProducer {

    @Override
    public void generateAndNotify(final String source) {
        RobotMessage.generateGuiMessage(source).notifyAllSubscribers();
    }

}
