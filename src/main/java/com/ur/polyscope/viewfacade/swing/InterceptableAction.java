package com.ur.polyscope.viewfacade.swing;

import java.awt.event.ActionEvent;

/**
 * A screen action whose performing an interceptor may hold back, e.g. until a password has been
 * entered.
 */
public interface InterceptableAction extends ShowScreenAction {

	/**
	 * Interceptors are asked in the order they were added; each decides whether to go on.
	 */
	void addInterceptor(Interceptor interceptor);

	interface Interceptor {
		/**
		 * Runs proceed, now or later, to let the action be performed.
		 */
		void intercept(InterceptableAction action, ActionEvent event, Runnable proceed);
	}
}
