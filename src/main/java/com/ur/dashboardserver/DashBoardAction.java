package com.ur.dashboardserver;

/**
 * One command of the dashboard server. The server gives each input line to the first action
 * that can handle it and sends back what execute returns.
 */
public interface DashBoardAction {

	boolean canHandleMessage(String input);

	String execute(String input);

	/**
	 * An action for one fixed command word, matched without regard to case or surrounding blanks.
	 */
	abstract class Base implements DashBoardAction {

		private final String command;

		protected Base(String command) {
			this.command = command;
		}

		@Override
		public boolean canHandleMessage(String input) {
			return input.trim().equalsIgnoreCase(command);
		}
	}
}
