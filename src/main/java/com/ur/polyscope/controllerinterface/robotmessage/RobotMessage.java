package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.flightrecorder.ReportDescription;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.controllerinterface.LanguagePack;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

/**
 * A message from the controller (or made by this program) for the user: a text, an error code, a
 * safety mode change, a value request, a program label... Which fields are set depends on type.
 */
public class RobotMessage {

	public long timestamp;
	public MessageSource source;
	public RobotMessageType type;
	public String message;
	public String title;
	public String rtdeMessageSource;
	/** PROGRAM_LABEL: the id of the program node that runs. */
	public int id;
	public int rawErrorCode;
	public ErrorCode errorCode;
	public int errorArgument;
	public int valueRequestId;
	public ReportLevel warningLevel;
	public Object extraData;
	public SafetyMode safetyMode;
	/** KEY: the state of the program named in message. */
	public ProgramInfo.ProgramState programState;

	private ReportDescription errorReportDescription;
	private String toStringCache;

	/**
	 * A TEXT message from this program.
	 */
	public static RobotMessage generateGuiMessage(String text) {
		RobotMessage result = new RobotMessage();
		result.timestamp = System.currentTimeMillis();
		result.source = MessageSource.GUI;
		result.type = RobotMessageType.TEXT;
		result.warningLevel = ReportLevel.WARNING;
		result.message = text;
		return result;
	}

	/**
	 * Gives the message to every preprocessor, then to every listener, on the calling thread.
	 */
	public static void notifyAllSubscribers(final RobotMessage robotMessage) {
		EventNotificationService.notify(RobotMessagePreprocessor.class, new NotificationStrategy<RobotMessagePreprocessor>() {
			@Override
			public void notify(RobotMessagePreprocessor preprocessor) {
				preprocessor.handleRobotMessage(robotMessage);
			}
		});
		EventNotificationService.notify(RobotMessageListener.class, new NotificationStrategy<RobotMessageListener>() {
			@Override
			public void notify(RobotMessageListener listener) {
				listener.handleRobotMessage(robotMessage);
			}
		});
	}

	public void notifyAllSubscribers() {
		notifyAllSubscribers(this);
	}

	/**
	 * "C&lt;code&gt;A&lt;argument&gt;: " and the code's text, followed by the argument's text where there is
	 * one, and by the extra value if any.
	 */
	public static String getStringForMessageCode(RobotMessage robotMessage) {
		int code = robotMessage.errorCode != null ? robotMessage.errorCode.getId() : robotMessage.rawErrorCode;
		StringBuilder result = new StringBuilder(LanguagePack.getMessageCode(code, robotMessage.errorArgument));
		if (robotMessage.errorCode != null
				&& LanguagePack.hasArgumentWithTranslation(robotMessage.errorCode, robotMessage.errorArgument)) {
			result.append(" ").append(LanguagePack.getMessageCodeArgument(code, robotMessage.errorArgument));
		}
		if (robotMessage.extraData != null) {
			result.append(" (").append(robotMessage.extraData).append(")");
		}
		return result.toString();
	}

	/**
	 * The source's name, followed by the report level if withLevel.
	 */
	public String getSourceString(boolean withLevel) {
		String result = source == null ? "" : source.name();
		if (withLevel && warningLevel != null) {
			result += " " + warningLevel.name();
		}
		return result;
	}

	public void addErrorReportDescription(ReportDescription reportDescription) {
		this.errorReportDescription = reportDescription;
	}

	public ReportDescription getErrorReportDescription() {
		return errorReportDescription;
	}

	/**
	 * Fields may change after toString was called; this forgets the text made then.
	 */
	public void clearToStringCache() {
		toStringCache = null;
	}

	@Override
	public String toString() {
		if (toStringCache == null) {
			toStringCache = makeString();
		}
		return toStringCache;
	}

	private String makeString() {
		if (type == RobotMessageType.ERROR_CODE || type == RobotMessageType.SAFETY_MODE) {
			return getSourceString(false) + ": " + getStringForMessageCode(this);
		}
		if (type == RobotMessageType.RUNTIME_EXCEPTION && extraData != null) {
			return message + " " + extraData;
		}
		return message == null ? "" : message;
	}
}
