package com.ur.util.event;

/**
 * The injectable face of EventNotificationService: events fired here and there reach the same
 * listeners.
 */
public interface EventManager {

	/**
	 * The listener is held until the returned subscription is disposed.
	 */
	<T> Subscription addStrongListener(Class<T> type, T listener);

	/**
	 * The listener is held for as long as the owner is reachable, and no longer.
	 */
	<T> Subscription addWeakListener(Object owner, Class<T> type, T listener);

	<T> void fireEvent(Class<T> type, NotificationStrategy<T> strategy);

	/**
	 * Drops all events of the type, also those sent through EventNotificationService, until the
	 * returned subscription is disposed.
	 */
	Subscription addVeto(Class<?> type);
}
