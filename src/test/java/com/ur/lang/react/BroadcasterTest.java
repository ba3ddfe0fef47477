/*
 * Checks that a Broadcaster passes each next value to its current subscribers, stops calling one
 * whose subscription is disposed, passes nothing on after completed, and keeps the last value it
 * delivered.
 */
package com.ur.lang.react;

import static org.junit.Assert.assertEquals;

import com.ur.util.event.Subscription;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BroadcasterTest {

	@Test
	public void subscribersGetLaterValuesUntilDisposedOrCompleted() {
		Broadcaster<Boolean> broadcaster = new Broadcaster<Boolean>();
		final List<String> received = new ArrayList<String>();
		Subscription first = broadcaster.subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean value) {
				received.add("first:" + value);
			}
		});
		broadcaster.subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean value) {
				received.add("second:" + value);
			}
		});

		broadcaster.next(true);
		first.dispose();
		broadcaster.next(false);
		broadcaster.completed();
		// Sent after completed, this value reaches no one and does not replace the last value,
		// which stays false.
		broadcaster.next(true);

		assertEquals("[first:true, second:true, second:false]", received.toString());
		assertEquals(Boolean.FALSE, broadcaster.lastProvider().get());
	}
}
