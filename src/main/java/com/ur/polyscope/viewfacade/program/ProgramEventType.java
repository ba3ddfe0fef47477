package com.ur.polyscope.viewfacade.program;

import com.ur.util.event.NotificationStrategy;

/**
 * The events of a program's and an installation's life, in the order they come for a load:
 * CLEANUP_CONTRIBUTION_VIEWS, PRE_PRE_NEW_PROGRAM, PRE_NEW_PROGRAM, POST_NEW_PROGRAM,
 * POST_POST_NEW_PROGRAM.
 */
public enum ProgramEventType {
	CLEANUP_CONTRIBUTION_VIEWS,
	PRE_PRE_NEW_PROGRAM,
	PRE_NEW_PROGRAM,
	POST_NEW_PROGRAM,
	POST_POST_NEW_PROGRAM,
	PRE_PROGRAM_SAVE,
	POST_PROGRAM_SAVE,
	PRE_NEW_INSTALLATION,
	POST_NEW_INSTALLATION;

	/**
	 * Tells each listener of the event.
	 */
	public static NotificationStrategy<ProgramEventListener> notificationStrategy(final ProgramEventType type) {
		return new NotificationStrategy<ProgramEventListener>() {
			@Override
			public void notify(ProgramEventListener listener) {
				listener.handleProgramEvent(type);
			}
		};
	}

	/**
	 * Tells each listener of the event and the program it is about.
	 */
	public static NotificationStrategy<ProgramEventListener> notificationStrategy(final ProgramEventType type,
			final IProgramRootNode programRootNode) {
		return new NotificationStrategy<ProgramEventListener>() {
			@Override
			public void notify(ProgramEventListener listener) {
				listener.handleProgramEvent(type, programRootNode);
			}
		};
	}
}
