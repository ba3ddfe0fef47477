package com.ur.polyscope.viewfacade.program;

/**
 * Told of the events of the program's and the installation's life.
 */
public interface ProgramEventListener {
	void handleProgramEvent(ProgramEventType event);

	void handleProgramEvent(ProgramEventType event, IProgramRootNode programRootNode);

	/**
	 * Turns the events a listener cares about into calls of the matching methods, which do
	 * nothing until overridden. An event with its program is handled as the event alone.
	 */
	abstract class Template implements ProgramEventListener {
		@Override
		public void handleProgramEvent(ProgramEventType event) {
			switch (event) {
			case PRE_NEW_PROGRAM:
				onPreNewProgram();
				break;
			case POST_NEW_PROGRAM:
				onPostNewProgram();
				break;
			case POST_PROGRAM_SAVE:
				onPostProgramSave();
				break;
			case PRE_NEW_INSTALLATION:
				onPreNewInstallation();
				break;
			case POST_NEW_INSTALLATION:
				onPostNewInstallation();
				break;
			default:
				break;
			}
		}

		@Override
		public void handleProgramEvent(ProgramEventType event, IProgramRootNode programRootNode) {
			handleProgramEvent(event);
		}

		public void onPreNewProgram() {
		}

		public void onPostNewProgram() {
		}

		public void onPostProgramSave() {
		}

		public void onPreNewInstallation() {
		}

		public void onPostNewInstallation() {
		}
	}
}
