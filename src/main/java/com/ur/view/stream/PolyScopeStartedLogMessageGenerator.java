/*
 * Builds one GUI-sourced text message from the software version and robot identification. It
 * publishes that message to every RobotMessage subscriber while the object is being constructed,
 * so each injected instance posts it once.
 */
package com.ur.view.stream;

import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.version.VersionSite;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Logs the PolyScope version and robot identification as a text message into the message log at startup.
 */
public class PolyScopeStartedLogMessageGenerator {
  @Inject
  public PolyScopeStartedLogMessageGenerator(Provider<RobotIdentification> robotIDSource, VersionSite versionSite) {
    final RobotMessage message = new RobotMessage();

    // The identification is joined by string concatenation, so its toString form follows a single
    // space.
    message.message = versionSite.getUrSoftwareVersion() + " " + robotIDSource.get();
    message.type = RobotMessageType.TEXT;
    message.timestamp = -1;
    message.source = MessageSource.GUI;

    RobotMessage.notifyAllSubscribers(message);
  }
}
