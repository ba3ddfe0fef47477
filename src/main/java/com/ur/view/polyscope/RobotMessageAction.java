/*
 * Parses a dashboard command of the form 'robotmessage <subcommand> [args]' into a RobotMessage
 * and publishes it to every subscriber, as if it had come from the controller. execute splits the
 * input on single spaces. It answers 'help' with usage text built from the private helpers, and
 * fills a message only for the 'safety' and 'error' subcommands. Missing or unknown subcommands
 * return a short reply without publishing.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportDataType;
import com.ur.view.constants.errorcodes.ReportLevel;

@ReadOnlyDashboardAction
public class RobotMessageAction implements DashBoardAction {

    /**
     * Subcommand words are matched with equalsIgnoreCase and also printed in the help examples, so
     * changing one changes both the accepted command and the usage text.
     */
    private static final String HELP = "help";
    private static final String SAFETY_MESSAGE = "safety";
    private static final String ERROR_MESSAGE = "error";


    @Override
    public boolean canHandleMessage(final String input) {
        // The prefix test ignores case and needs no following space, so both 'RobotMessage help'
        // and 'robotmessage safety ...' reach execute.
        return StringUtils.startsWithAnyIgnoreCase(input, "robotmessage");
    }


    @Override
    public String execute(final String input) {
        // Tokens are taken by position: index 0 is the command word and index 1 is the subcommand.
        // Because the split is on a single space, a doubled space yields an empty token that
        // shifts every later argument.
        final String[] message = input.split(" ");
        final RobotMessage robotMessage = new RobotMessage();

        if (message.length > 1) {
            if (message[1].equalsIgnoreCase(HELP)) {
                return new StringBuilder("Type 'RobotMessage <subcommand> [args]\n" + "\n")
                        .append("Available subcommands:\n")
                        .append("\tsafety\t")
                        .append("=> Takes 6 arguments: safety mode, warning level, source, error code, error argument, extra data\n")
                        .append("\terror\t")
                        .append("=> Takes 5 arguments: warning level, source, error code, error argument, extra data\n")
                        .append("Available arguments:\n")
                        .append("\tSafety Mode: ").append(safetyArguments()).append("\n")
                        .append("\tWarning Level: ").append(warningLevelArguments()).append("\n")
                        .append("\tSource: ").append(sourceArguments()).append("\n")
                        .append("\tError Code: ").append(errorCodeArguments()).append("\n")
                        .append("\tError Argument: (unsigned)\n")
                        .append("\tExtra Data: (").append(extraDataTypes()).append(")\n")
                        .append("Examples:\n")
                        .append(safetyMessageExamples()).append("\n")
                        .append(errorMessageExamples()).toString();
            } else if (message[1].equalsIgnoreCase(SAFETY_MESSAGE)) {
                // Seven tokens are the minimum: the command, the subcommand and five required
                // values. An eighth token becomes the extra data, and any further tokens are
                // ignored.
                if (message.length < 7) {
                    return "Missing arguments\nType 'RobotMessage help' for usage.";
                }
                robotMessage.type = RobotMessageType.SAFETY_MODE;
                // Enum names are upper-cased before matching, so lower-case names are accepted. An
                // unknown name makes valueOf throw IllegalArgumentException, which is not caught
                // here.
                robotMessage.safetyMode = SafetyMode.valueOf(message[2].toUpperCase());
                robotMessage.warningLevel = ReportLevel.valueOf(message[3].toUpperCase());
                robotMessage.source = MessageSource.valueOf(message[4].toUpperCase());
                // The error code may be a number or a name: a parseable integer is looked up with
                // byId, otherwise the token is read as an ErrorCode constant name.
                try {
                    robotMessage.errorCode = ErrorCode.byId(Integer.parseInt(message[5]));
                } catch (final NumberFormatException e) {
                    robotMessage.errorCode = ErrorCode.valueOf(message[5].toUpperCase());
                }
                // rawErrorCode is taken from the resolved code, so the numeric and the named form
                // of the same code give the same raw value.
                robotMessage.rawErrorCode = robotMessage.errorCode.getId();
                // The error argument must be a decimal int. In the help example '11 50',
                // errorArgument is 11 and extra data is the string '50'.
                robotMessage.errorArgument = Integer.parseInt(message[6]);
                if (message.length > 7) {
                    robotMessage.extraData = message[7];
                }
            } else if (message[1].equalsIgnoreCase(ERROR_MESSAGE)) {
                // The error form has no safety mode, so each argument sits one index lower than in
                // the safety branch and six tokens are the minimum.
                if (message.length < 6) {
                    return "Missing arguments\nType 'RobotMessage help' for usage.";
                }
                robotMessage.type = RobotMessageType.ERROR_CODE;
                robotMessage.warningLevel = ReportLevel.valueOf(message[2].toUpperCase());
                robotMessage.source = MessageSource.valueOf(message[3].toUpperCase());
                try {
                    robotMessage.errorCode = ErrorCode.byId(Integer.parseInt(message[4]));
                } catch (final NumberFormatException e) {
                    robotMessage.errorCode = ErrorCode.valueOf(message[4].toUpperCase());
                }
                robotMessage.rawErrorCode = robotMessage.errorCode.getId();
                robotMessage.errorArgument = Integer.parseInt(message[5]);
                if (message.length > 6) {
                    robotMessage.extraData = message[6];
                }
            } else {
                return "Unknown command\nType 'RobotMessage help' for usage.";
            }
        } else {
            return "Unknown command\nType 'RobotMessage help' for usage.";
        }

        RobotMessage.notifyAllSubscribers(robotMessage);

        return "fired RobotMessage";
    }


    /**
     * These help helpers list the accepted constant names joined by ', '. Extra data types are
     * lower-cased for display only, since extra data is stored as the raw token.
     */
    private String safetyArguments() {
        return StringUtils.joinStringsWith(", ", SafetyMode.values());
    }

    private String sourceArguments() {
        return StringUtils.joinStringsWith(", ", MessageSource.values());
    }

    private String errorCodeArguments() {
        return StringUtils.joinStringsWith(", ", ErrorCode.values());
    }

    private String warningLevelArguments() {
        return StringUtils.joinStringsWith(", ", ReportLevel.values());
    }

    private String extraDataTypes() {
        return StringUtils.joinStringsWith(", ", ReportDataType.values()).toLowerCase();
    }

    /**
     * Each example pair shows the same message twice, first with the error code named and then
     * numeric, matching the two lookups in execute.
     */
    private String safetyMessageExamples() {
        return new StringBuilder("\tRobotMessage ").append(SAFETY_MESSAGE).append(" ")
                .append(SafetyMode.SYSTEM_EMERGENCY_STOP).append(" ")
                .append(ReportLevel.VIOLATION).append(" ")
                .append(MessageSource.UA).append(" ")
                .append(ErrorCode.JOINT_POSITION_DEVIATION_PROTECTIVE_STOP).append(" 11 50\n")
                .append("\tRobotMessage ").append(SAFETY_MESSAGE).append(" ")
                .append(SafetyMode.SYSTEM_EMERGENCY_STOP).append(" ")
                .append(ReportLevel.VIOLATION).append(" ")
                .append(MessageSource.UA).append(" 740 11 50\n").toString();
    }

    private String errorMessageExamples() {
        return new StringBuilder("\tRobotMessage ").append(ERROR_MESSAGE).append(" ")
                .append(ReportLevel.FAULT).append(" ")
                .append(MessageSource.SCB_FPGA).append(" ")
                .append(ErrorCode.SAFETY_SYSTEM).append(" 6 0xA6\n")
                .append("\tRobotMessage ").append(ERROR_MESSAGE).append(" ")
                .append(ReportLevel.FAULT).append(" ")
                .append(MessageSource.SCB_FPGA).append(" 283 6 0xA6\n").toString();
    }

}
