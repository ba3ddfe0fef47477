/*
 * Serializes value requests from the robot controller: each request is queued, shown one at a time
 * as a dialog or move screen, and its answer is written back to the controller socket as a reply
 * line. addValueRequest enqueues a request and starts a thread that runs
 * popupNextVariableRequestScreen, which peeks the queue head and marks it as currentlyShowing.
 * When the user answers, returned() sends the reply or counts the cancel, drops the head only if
 * it was answered, clears currentlyShowing and starts the next popup thread. The queue,
 * currentlyShowing and cancelCount are static and shared by all instances, and a stop signal
 * empties them.
 */
package com.ur.view.polyscope.model;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.move.Position;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.ValueRequest;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.constants.comm.RobotMessageType;

import gui.controllerinterface.PopupMessageExtraData;
import gui.installation.services.LookupServiceFacade;
import gui.main.MainPanel;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.LinkedList;
import java.util.Queue;

import javax.vecmath.Point3d;

public class LegacyValueRequest implements ControllerSocketSender.StopRobotListener, ValueRequest {

	/**
	 * Cancels tolerated in a row: the first cancel makes cancelCount 1 and the same request is
	 * shown again; a second cancel makes it 2, which exceeds 1 and stops the program.
	 */
	public final static int CANCEL_THRESHOLD_COUNT = 1;

	private final static Queue<LegacyValueRequest> valueRequestQueue = new LinkedList<LegacyValueRequest>();
	/**
	 * Request at the queue head whose screen is open; while non-null, new popup threads return
	 * without showing anything.
	 */
	private static LegacyValueRequest currentlyShowing = null;
	private static int cancelCount = 0;

	private final RobotMessage robotMessage;
	/**
	 * Answer from the dialog or move screen; both null and DialogReturnValue.CANCEL count as
	 * cancelled.
	 */
	private Object returnValue = null;

	public LegacyValueRequest(final RobotMessage robotMessage) {
		this.robotMessage = robotMessage;
		returnValue = null;

		// Registers so that stopProgramSent can empty the shared queue when a stop is sent.
		ControllerSocketSender.addStopRobotListener(this);
	}

	public String getMessage() {
		return robotMessage.message;
	}

	public int getID() {
		return robotMessage.valueRequestId;
	}

	public RequestValueType getReturnValueType() {
		// The controller encodes the expected answer type in the message's errorArgument field.
		return RequestValueType.byId(robotMessage.errorArgument);
	}

	public void setReturnValue(final Object value) {
		returnValue = value;
	}

	public boolean isBlocking() {
		if (robotMessage.extraData instanceof PopupMessageExtraData) {
			// Only popup extra data carries a blocking flag; any other extra data, including null,
			// counts as non-blocking.
			return ((PopupMessageExtraData) robotMessage.extraData).blocking;
		} else {
			return false;
		}
	}

	public boolean isCancelled() {
		if (returnValue != null && returnValue != DialogReturnValue.CANCEL) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Acts on the static currentlyShowing rather than on this instance; pickers, dialogs and the
	 * move tab all end here.
	 */
	public void returned() {
		// Nothing is showing, for example after clear() ran on a stop; the cancel streak is reset
		// and no next screen is popped.
		if (currentlyShowing == null) {
			cancelCount = 0;
			return;
		}

		if (currentlyShowing.isCancelled()) {
			cancelCount++;
			if (cancelCount > CANCEL_THRESHOLD_COUNT) {
				ControllerSocketSender.sendStopProgram();
				clear();
				return;
			}
		}
		// Info popups without a value type are handled even when cancelled; a valued request sends
		// its reply only when answered, and an answer resets the cancel streak.
		if (currentlyShowing.getReturnValueType() == RequestValueType.NONE) {
			handleInfoPopup();
		} else if (!currentlyShowing.isCancelled()) {
			currentlyShowing.doSendValue();
			cancelCount = 0;
		}
		synchronized (valueRequestQueue) {
			// A cancelled request stays at the head so the next popup shows it again; an answered
			// one is removed.
			if (currentlyShowing != null && !currentlyShowing.isCancelled() && valueRequestQueue.size() != 0) {
				valueRequestQueue.remove();
			}
			currentlyShowing = null;
		}
		// Runs off the calling thread, so a modal dialog opened for the next request does not
		// block the caller.
		popupNextVariableRequestScreenInThread();
	}

	private static void popupNextVariableRequestScreenInThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LegacyValueRequest.popupNextVariableRequestScreen();
			}
		}).start();
	}

	private void handleInfoPopup() {
		// A STOP_PROGRAM answer stops the program and drops every queued request.
		if (currentlyShowing.isStopProgram()) {
			ControllerSocketSender.sendStopProgram();
			clear();
			return;
		}
		// A blocking popup waits for an explicit reply carrying its id; a non-blocking one is
		// released by resuming the program.
		if (currentlyShowing.isBlocking()) {
			ControllerSocket.writeBytes("reply popup " + getID() + "\n"); // NOI18N
		} else {
			// Resume program.
			ControllerSocketSender.sendResumeProgram();
		}
	}

	private void doSendValue() {
		ControllerSocket.writeBytes(createReplyMessage());
	}

	private String createReplyMessage() {
		switch (getReturnValueType()) {
		case BOOLEAN:
			// Only YES maps to True; any other answer is sent as False.
			return "reply boolean " + getID() + " " + (returnValue == DialogReturnValue.YES ? "True" : "False") + "\n";
		case INTEGER:
			return "reply integer " + getID() + " " + returnValue + // NOI18N
					"\n"; // NOI18N
		case FLOAT:
			return "reply float " + getID() + " " + returnValue + // NOI18N
					"\n"; // NOI18N
		case STRING:
			return "reply string " + getID() + " " + returnValue + "\n"; // NOI18N
		case POSE:
		// All three position types reply as a pose: tool x, y, z then axis-angle x, y, z,
		// space-joined, so for id 7 the line starts with reply pose 7 followed by the six numbers.
		case JOINTVECTOR:
		case WAYPOINT:
			Position position = (Position) returnValue;
			Point3d toolPosition = position.getToolPosition();
			Point3d axisAngle = position.getToolAxisAngle();
			return StringUtils.joinStringsWith(" ", //NOI18N
					"reply pose", getID(), // NOI18N
					toolPosition.x,
					toolPosition.y,
					toolPosition.z,
					axisAngle.x,
					axisAngle.y,
					axisAngle.z,
					"\n"); // NOI18N
		}
		// Reached for types with no reply format, such as NONE.
		throw new IllegalStateException("Unknown ValueType");
	}

	public static void addValueRequest(final RobotMessage rm) {
		// Only REQUEST_VALUE messages are queued; others are logged and dropped.
		if (rm.type != RobotMessageType.REQUEST_VALUE) {
			Log.error("Tried to add a value request that was not of type REQUEST_VALUE"); // NOI18N
			return;
		}
		final LegacyValueRequest request = new LegacyValueRequest(rm);
		synchronized (valueRequestQueue) {
			valueRequestQueue.add(request);
		}
		// Each add starts a thread, but it shows nothing if a screen is already open.
		popupNextVariableRequestScreenInThread();
	}

	public static int size() {
		synchronized (valueRequestQueue) {
			return valueRequestQueue.size();
		}
	}

	public static void clear() {
		synchronized (valueRequestQueue) {
			// Resets all shared state; an open dialog is not closed, and its later returned()
			// finds currentlyShowing null.
			cancelCount = 0;
			valueRequestQueue.clear();
			currentlyShowing = null;
		}
	}

	/**
	 * <p>
	 * This method is called when a value request is added to the queue or
	 * answered. It checks if we are currently showing a value request screen,
	 * and if we are not, it will take the topmost value request from the queue
	 * and show a new screen.
	 * <p>
	 * Note: do not call this from the EventDispatchThread as it will potentially spawn dialogs.
	 */
	private static void popupNextVariableRequestScreen() {
		final LegacyValueRequest next;
		synchronized (valueRequestQueue) {
			if (valueRequestQueue.isEmpty()) {
				return;
			} // Nothing to do.

			// If no other value request screen is showing, and there are value
			// request screens in the queue, show the next screen in the queue.
			// Peek rather than poll. The request leaves the queue only in returned(), once
			// answered.
			next = currentlyShowing == null ? valueRequestQueue.peek() : null;
			if (next != null) {
				currentlyShowing = next;
			}
		}
		if (next != null) {
			switch (next.getReturnValueType()) {
			case NONE:
				final RobotMessage rm = next.robotMessage;
				MessageDialogType dialogType = PopupMessageExtraData.getDialogType(rm.extraData);

				// A message with this exact title gets a plain warning dialog and counts as
				// acknowledged with OK.
				if (rm.title.equals("EUROMAP67 Warning")) {
					URDialogCreator.showTitledWarningDialog(rm.title, rm.message);
					next.setReturnValue(DialogReturnValue.OK);
				} else {
					DialogReturnValue dialogRetVal = URDialogCreator.showTitledMessageDialog(rm.title, rm.message,
							dialogType, true, true);
					next.setReturnValue(dialogRetVal);
				}

				// These dialogs return their answer directly, so returned() runs on this popup
				// thread.
				next.returned();
				break;
			case BOOLEAN:
				DialogReturnValue retVal = URDialogCreator.popupYesNoCancelDialog(
						LanguagePack.getCommandNamesResource().Assignment(), next.getMessage());
				next.setReturnValue(retVal);

				next.returned();
				break;
			case INTEGER:
			case FLOAT:
				// Number and text pickers finish through OnCompletion, which calls returned() on
				// both apply and cancel.
				URDialogCreator.popupNumberPicker(LanguagePack.getCommandNamesResource().Assignment(), next,
						new OnCompletion(next));
				break;
			case STRING:
				URDialogCreator.popupTextPicker(LanguagePack.getCommandNamesResource().Assignment(), next,
						new OnCompletion(next));
				break;
			case POSE:
			case JOINTVECTOR:
			case WAYPOINT:
				// Position requests open the move tab with this request as target;
				// QueryAnswerMoveTabPointStrategy fills in the position and calls returned().
				CardPanel cp = LookupServiceFacade.get(MainPanel.class).getCurrentCard();
				cp.stackCurrentCardAndSwitchTo(MoveTab.class, next);
			}
		} // else do nothing, since we already have a popup showing, and the
			// proper corresponding value request screen will be popped up when
			// the current dialog is dismissed.
	}

	@Override
	public boolean isStopProgram() {
		if (returnValue == DialogReturnValue.STOP_PROGRAM) {
			return true;
		}
		return false;
	}

	@Override
	public void stopProgramSent() {
		clear();
	}

	/**
	 * Routes picker completion to returned(); apply and cancel are not told apart here because
	 * returned() reads cancellation from the return value.
	 */
	private static class OnCompletion extends CompletedListener.Template {
		private final LegacyValueRequest next;

		public OnCompletion(final LegacyValueRequest next) {
			this.next = next;
		}

		@Override
		public void requestApply() {
			next.returned();
		}

		@Override
		public void requestCancel() {
			next.returned();
		}
	}
}
