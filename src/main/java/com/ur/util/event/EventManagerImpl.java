/*
 * Adapts the static event service to the injectable interface. Strong listeners are registered
 * under a fresh key so disposing removes only them; weak listeners stay reachable through a static
 * map keyed weakly by owner; firing and vetoes pass straight through.
 */
package com.ur.util.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands everything on to EventNotificationService.
 */
public class EventManagerImpl implements EventManager {

	/**
	 * Keeps each weak listener reachable from its owner only, so the listener goes when the owner
	 * goes.
	 */
	private static final Map<Object, List<Object>> weakListenersByOwner = new WeakHashMap<Object, List<Object>>();

	@Override
	public <T> Subscription addStrongListener(Class<T> type, T listener) {
		// No other caller can hold this key, so unregister with it removes only this listener.
		final Object key = new Object();
		EventNotificationService.register(key, type, listener);
		final Class<T> registeredType = type;
		return new Subscription() {
			@Override
			public void dispose() {
				EventNotificationService.unregister(key, registeredType);
			}
		};
	}

	@Override
	public <T> Subscription addWeakListener(Object owner, Class<T> type, T listener) {
		// WeakHashMap is not thread-safe, so every read and put of it happens under this lock.
		synchronized (weakListenersByOwner) {
			List<Object> listeners = weakListenersByOwner.get(owner);
			if (listeners == null) {
				listeners = new ArrayList<Object>();
				weakListenersByOwner.put(owner, listeners);
			}
			listeners.add(listener);
		}
		return EventNotificationService.registerWeakly(type, listener);
	}

	@Override
	public <T> void fireEvent(Class<T> type, NotificationStrategy<T> strategy) {
		EventNotificationService.notify(type, strategy);
	}

	@Override
	public Subscription addVeto(Class<?> type) {
		return EventNotificationService.veto(type);
	}
}
