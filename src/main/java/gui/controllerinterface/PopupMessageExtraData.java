package gui.controllerinterface;

import com.ur.swing.dialog.MessageDialogType;

/**
 * The flags that a popup request from the controller carries: whether it is a warning or an error,
 * and whether the program waits for the popup to be answered.
 */
public class PopupMessageExtraData {

	public final boolean warning;
	public final boolean error;
	public final boolean blocking;

	public PopupMessageExtraData(boolean warning, boolean error, boolean blocking) {
		this.warning = warning;
		this.error = error;
		this.blocking = blocking;
	}

	/**
	 * The dialog type for a message's extra data: an error popup gives ERROR, a warning popup
	 * WARNING, and any other popup, or extra data that is no popup's, MESSAGE.
	 */
	public static MessageDialogType getDialogType(Object extraData) {
		if (extraData instanceof PopupMessageExtraData) {
			PopupMessageExtraData popup = (PopupMessageExtraData) extraData;
			if (popup.error) {
				return MessageDialogType.ERROR;
			}
			if (popup.warning) {
				return MessageDialogType.WARNING;
			}
		}
		return MessageDialogType.MESSAGE;
	}
}
