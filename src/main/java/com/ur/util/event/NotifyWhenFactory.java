package com.ur.util.event;

import com.ur.util.Waiting;

import java.awt.Component;

/**
 * Conditions for EventNotificationService.register: a listener registered with a condition is
 * only told of events while the condition holds.
 */
public final class NotifyWhenFactory {

	private NotifyWhenFactory() {
	}

	/**
	 * Holds while the component is showing on screen.
	 */
	public static Waiting.ItHappens isVisible(final Component component) {
		return new Waiting.ItHappens() {
			@Override
			public boolean itHappened() {
				return component.isShowing();
			}
		};
	}
}
