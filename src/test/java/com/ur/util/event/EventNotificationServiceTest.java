/*
 * Checks the static EventNotificationService. Listeners registered under a key and an interface
 * are told in registration order through a NotificationStrategy. A listener's exception goes to
 * the error handler while the others are still told. A veto added through an EventManager drops
 * events until it is disposed. The registry is shared by all tests, so both keys are unregistered
 * after each one.
 */
package com.ur.util.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class EventNotificationServiceTest {

	/**
	 * Listener type used as the channel for registering and sending.
	 */
	public interface Listener {
		void hear(String message);
	}

	/**
	 * Each recorder appends "name:message" here, so the list shows who heard what and in which
	 * order.
	 */
	private final List<String> heard = new ArrayList<String>();
	private final Object firstKey = new Object();
	private final Object secondKey = new Object();

	/**
	 * Registrations live in the static service and would otherwise carry over into later tests.
	 */
	@After
	public void unregister() {
		EventNotificationService.unregister(firstKey, Listener.class);
		EventNotificationService.unregister(secondKey, Listener.class);
	}

	private Listener recorder(final String name) {
		return new Listener() {
			@Override
			public void hear(String message) {
				heard.add(name + ":" + message);
			}
		};
	}

	/**
	 * Tells every current Listener; the strategy calls hear on each one.
	 */
	private static void send(final String message) {
		EventNotificationService.notify(Listener.class, new NotificationStrategy<Listener>() {
			@Override
			public void notify(Listener listener) {
				listener.hear(message);
			}
		});
	}

	@Test
	public void deliversToRegisteredListenersInOrderUntilUnregistered() {
		EventNotificationService.register(firstKey, Listener.class, recorder("a"));
		EventNotificationService.register(secondKey, Listener.class, recorder("b"));
		send("1");
		EventNotificationService.unregister(firstKey, Listener.class);
		send("2");
		// "a" heard only the first message, because it was unregistered before the second.
		assertEquals("[a:1, b:1, b:2]", heard.toString());
	}

	@Test
	public void failingListenerGoesToErrorHandlerAndOthersAreStillTold() {
		final RuntimeException failure = new IllegalStateException("listener failed");
		final List<Throwable> handled = new ArrayList<Throwable>();
		// Collects what a listener throws, instead of the exception reaching the test.
		EventNotificationService.addErrorHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				handled.add(e);
			}
		});
		EventNotificationService.register(firstKey, Listener.class, new Listener() {
			@Override
			public void hear(String message) {
				throw failure;
			}
		});
		EventNotificationService.register(secondKey, Listener.class, recorder("b"));
		send("1");
		assertEquals(1, handled.size());
		assertSame(failure, handled.get(0));
		// Only "b" is recorded, because the first listener throws before recording anything.
		assertEquals("[b:1]", heard.toString());
	}

	@Test
	public void vetoDropsEventsUntilDisposed() {
		// The manager works on the same notifications that send uses, since its listener is
		// expected to hear them.
		EventManager eventManager = new EventManagerImpl();
		Subscription listening = eventManager.addStrongListener(Listener.class, recorder("a"));
		Subscription veto = eventManager.addVeto(Listener.class);
		// While the veto holds, "dropped" reaches no one.
		send("dropped");
		veto.dispose();
		send("heard");
		// After the subscription is disposed, "after" is no longer heard either.
		listening.dispose();
		send("after");
		assertEquals("[a:heard]", heard.toString());
	}
}
