package com.ur.util.event;

import com.ur.util.Waiting;
import com.ur.util.logging.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The program-wide event bus. Listeners register for a listener type under a key, usually the
 * registering object, which unregister takes to remove them again; the key may be null for a
 * listener that stays for good. notify tells every listener of the type, in registration order, on the
 * calling thread. An exception thrown by a listener goes to the error handlers (or, without any,
 * to the log) and the other listeners are still told. While a type is vetoed, its events are
 * dropped.
 */
public final class EventNotificationService {

	private static final Map<Class<?>, List<Registration>> registrations = new HashMap<Class<?>, List<Registration>>();
	private static final Map<Class<?>, Integer> vetoes = new HashMap<Class<?>, Integer>();
	private static final List<Thread.UncaughtExceptionHandler> errorHandlers = new CopyOnWriteArrayList<Thread.UncaughtExceptionHandler>();

	private EventNotificationService() {
	}

	public static <T> void register(Object key, Class<T> type, T listener) {
		register(key, type, listener, null);
	}

	/**
	 * Registers a listener that is only told of events while the condition holds.
	 */
	public static <T> void register(Object key, Class<T> type, T listener, Waiting.ItHappens condition) {
		add(type, new Registration(key, listener, condition, false));
	}

	/**
	 * Removes the listeners of this type registered under the key.
	 */
	public static synchronized void unregister(Object key, Class<?> type) {
		List<Registration> list = registrations.get(type);
		if (list != null) {
			for (Registration each : list) {
				if (each.hasKey(key)) {
					list.remove(each);
				}
			}
		}
	}

	/**
	 * Removes every registration of this very listener, whatever its type and key.
	 */
	public static synchronized void unregister(Object listener) {
		for (List<Registration> list : registrations.values()) {
			for (Registration each : list) {
				if (each.getListener() == listener) {
					list.remove(each);
				}
			}
		}
	}

	/**
	 * With onEventThread, the listeners are told on the Swing event thread and this waits until
	 * they are done; otherwise it is the same as notify without it.
	 */
	public static <T> void notify(final Class<T> type, final NotificationStrategy<T> strategy, boolean onEventThread) {
		if (!onEventThread || SwingUtilities.isEventDispatchThread()) {
			notify(type, strategy);
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					EventNotificationService.notify(type, strategy);
				}
			});
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			handleError(e.getCause());
		}
	}

	public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
		for (Registration each : listenersOf(type)) {
			Object listener = each.getListener();
			if (listener == null) {
				remove(type, each);
			} else if (each.isActive()) {
				try {
					strategy.notify(type.cast(listener));
				} catch (RuntimeException | Error e) {
					handleError(e);
				}
			}
		}
	}

	/**
	 * Gets the exceptions that listeners throw, with the notifying thread.
	 */
	public static void addErrorHandler(Thread.UncaughtExceptionHandler handler) {
		errorHandlers.add(handler);
	}

	/**
	 * The number of registered listeners of all types.
	 */
	public static synchronized int listenerCount() {
		int count = 0;
		for (List<Registration> each : registrations.values()) {
			count += each.size();
		}
		return count;
	}

	/**
	 * Registers a listener that is held only weakly; it is dropped once it has been collected. The
	 * caller keeps it reachable for as long as it should hear events.
	 */
	static <T> Subscription registerWeakly(Class<T> type, T listener) {
		return add(type, new Registration(null, listener, null, true));
	}

	/**
	 * Drops the events of the type until the returned subscription is disposed. Vetoes of one type
	 * add up.
	 */
	static synchronized Subscription veto(final Class<?> type) {
		Integer count = vetoes.get(type);
		vetoes.put(type, count == null ? 1 : count + 1);
		return new Subscription() {
			private boolean disposed = false;

			@Override
			public void dispose() {
				synchronized (EventNotificationService.class) {
					if (!disposed) {
						disposed = true;
						int left = vetoes.get(type) - 1;
						if (left == 0) {
							vetoes.remove(type);
						} else {
							vetoes.put(type, left);
						}
					}
				}
			}
		};
	}

	private static synchronized Subscription add(final Class<?> type, final Registration registration) {
		List<Registration> list = registrations.get(type);
		if (list == null) {
			list = new CopyOnWriteArrayList<Registration>();
			registrations.put(type, list);
		}
		list.add(registration);
		return new Subscription() {
			@Override
			public void dispose() {
				remove(type, registration);
			}
		};
	}

	private static synchronized void remove(Class<?> type, Registration registration) {
		List<Registration> list = registrations.get(type);
		if (list != null) {
			list.remove(registration);
		}
	}

	private static synchronized List<Registration> listenersOf(Class<?> type) {
		List<Registration> list = registrations.get(type);
		if (list == null || vetoes.containsKey(type)) {
			return new ArrayList<Registration>();
		}
		return new ArrayList<Registration>(list);
	}

	private static void handleError(Throwable e) {
		Iterator<Thread.UncaughtExceptionHandler> handlers = errorHandlers.iterator();
		if (!handlers.hasNext()) {
			Log.error("A listener failed", e);
		}
		while (handlers.hasNext()) {
			handlers.next().uncaughtException(Thread.currentThread(), e);
		}
	}

	private static final class Registration {
		private final Object key;
		private final Object listener;
		private final Waiting.ItHappens condition;
		private final boolean weak;

		Registration(Object key, Object listener, Waiting.ItHappens condition, boolean weak) {
			this.weak = weak;
			this.key = key;
			this.listener = weak ? new WeakReference<Object>(listener) : listener;
			this.condition = condition;
		}

		boolean hasKey(Object other) {
			return !weak && key == other;
		}

		/**
		 * Null once a weakly held listener has been collected.
		 */
		Object getListener() {
			return weak ? ((WeakReference<?>) listener).get() : listener;
		}

		boolean isActive() {
			return condition == null || condition.itHappened();
		}
	}
}
