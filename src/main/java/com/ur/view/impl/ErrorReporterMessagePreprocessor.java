/*
 * Watches the safety mode carried by each robot message and asks the flight recorder for an
 * incident report, with a 5000 ms delay, whenever the mode changes into a protective stop,
 * violation, fault or either emergency stop. When the returned report description is not null, it
 * is attached to that message. The last seen mode is kept between calls, so detection depends on
 * messages passing through one instance in order.
 */
package com.ur.view.impl;

import com.ur.flightrecorder.FlightRecorder;
import com.ur.flightrecorder.ReportDescription;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessagePreprocessor;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;

/**
 * A processor for incoming messages which reports a 'interesting' event to the flight recorder service.
 *
 */
public class ErrorReporterMessagePreprocessor implements RobotMessagePreprocessor {

    private static final int REPORTING_DELAY_MS = 5000;
    private final FlightRecorder flightRecorder;
    private SafetyMode currentState;


    /**
     * Creates a new ErrorReporterMessagePreprocessor.
     *
     * @param flightRecorder the flight recorder reference.
     */
    public ErrorReporterMessagePreprocessor(FlightRecorder flightRecorder) {
        this.flightRecorder = flightRecorder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleRobotMessage(final RobotMessage robotMessage) {

        // A report is made on entering a stop mode, not on every message. For example,
        // PROTECTIVE_STOP repeated is reported once, while PROTECTIVE_STOP followed by FAULT is
        // reported twice. Because currentState starts as null, a first message already in a stop
        // mode is reported.
        boolean stateChanged = currentState != robotMessage.safetyMode;
        if (stateChanged && EqualsUtil.equalsOneOf(robotMessage.safetyMode,
                new SafetyMode[]{
                    SafetyMode.PROTECTIVE_STOP,
                    SafetyMode.VIOLATION,
                    SafetyMode.FAULT,
                    SafetyMode.SYSTEM_EMERGENCY_STOP,
                    SafetyMode.ROBOT_EMERGENCY_STOP})) {

            // report an incident after the reporting delay
            ReportDescription reportDescription = flightRecorder.reportIncident(REPORTING_DELAY_MS);
            Log.info("Flight reporter triggered, safety mode: " + robotMessage.safetyMode + (reportDescription != null ? reportDescription.getReportId() : ""));
            if (reportDescription != null) {
                robotMessage.addErrorReportDescription(reportDescription);
            }
        }

        // Updated for every message, reported or not, so leaving a stop mode and entering it again
        // triggers a new report.
        this.currentState = robotMessage.safetyMode;
    }
}
