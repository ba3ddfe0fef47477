package com.ur.polyscope.viewfacade.monitor.veto;

/**
 * Told when a screen holds back, and later lets through, a kind of message. Each screen's veto
 * counts on its own: the messages come again only when no screen vetoes them.
 */
public interface VetoListener {

	enum VetoType {
		/**
		 * The dialogs shown when the robot mode changes.
		 */
		ROBOTMODE_CHANGE_MESSAGES
	}

	void veto(Class<?> vetoer, VetoType type);

	void cancelVeto(Class<?> vetoer, VetoType type);

	/**
	 * Drops every screen's veto of the type.
	 */
	void clearState(VetoType type);
}
