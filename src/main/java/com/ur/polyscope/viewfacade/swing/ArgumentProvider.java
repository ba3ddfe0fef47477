package com.ur.polyscope.viewfacade.swing;

/**
 * Gives the argument a screen is entered with, at the moment it is shown.
 */
public interface ArgumentProvider {
	Object argument();

	/**
	 * Always gives the same argument.
	 */
	class Single implements ArgumentProvider {
		private final Object argument;

		public Single(Object argument) {
			this.argument = argument;
		}

		@Override
		public Object argument() {
			return argument;
		}
	}
}
