package com.ur.util.event;

/**
 * What to tell each listener of one type when an event is sent.
 */
public interface NotificationStrategy<T> {
	void notify(T listener);
}
