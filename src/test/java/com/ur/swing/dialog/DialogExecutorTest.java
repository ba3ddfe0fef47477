/*
 * Checks DialogExecutor. A gate decides whether dialogs may run, a queue of bounded size holds the
 * waiting ones, and a dialog that does not fit is rejected with its default value. The test
 * dialogs answer at once, so no window opens.
 */
package com.ur.swing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class DialogExecutorTest {

	/**
	 * The gate reads the flag each time it is asked, so a test can hold dialogs back by setting it
	 * to false.
	 */
	private static DialogExecutor executor(final AtomicBoolean allowed, int size) {
		return new DialogExecutor(new DialogExecutor.ExecuteWhen() {
			@Override
			public boolean canExecute() {
				return allowed.get();
			}
		}, size);
	}

	/**
	 * A dialog that "shows" by taking the button value at once.
	 */
	private static DialogRunnable<DialogReturnValue> answering(final DialogReturnValue button, DialogButtonListener<DialogReturnValue> listener) {
		// CANCEL is the default value, and it is what a rejected dialog reports.
		return new DialogRunnable<DialogReturnValue>(new DialogMessage("title", "message"), null, DialogReturnValue.CANCEL, listener) {
			@Override
			public void run(DialogRunnable dialogRunnable) {
				setReturnValue(button);
			}
		};
	}

	@Test
	public void aBlockingCallGetsTheButtonPressed() {
		DialogExecutor executor = executor(new AtomicBoolean(true), 10);
		// With the gate open, execute returns a task whose return value is the button chosen.
		assertEquals(DialogReturnValue.YES, executor.execute(answering(DialogReturnValue.YES, null)).getReturnValue());
	}

	@Test
	public void theListenerIsToldTheButtonOnce() throws InterruptedException {
		final CountDownLatch told = new CountDownLatch(1);
		final DialogReturnValue[] value = new DialogReturnValue[1];
		DialogExecutor executor = executor(new AtomicBoolean(true), 10);
		executor.execute(answering(DialogReturnValue.OK, new DialogButtonListener<DialogReturnValue>() {
			@Override
			public void onClick(DialogReturnValue returnValue) {
				value[0] = returnValue;
				told.countDown();
			}
		}));
		// The test waits on a latch for up to five seconds, so it also passes if onClick is called
		// on another thread.
		assertTrue(told.await(5, TimeUnit.SECONDS));
		assertEquals(DialogReturnValue.OK, value[0]);
	}

	@Test
	public void aFullQueueRejectsTheDialogWithItsDefault() {
		AtomicBoolean allowed = new AtomicBoolean(false);
		// With the gate closed and a queue of one, the first dialog waits in the queue and the
		// second has no room.
		DialogExecutor executor = executor(allowed, 1);
		final AtomicBoolean rejected = new AtomicBoolean(false);
		executor.execute(answering(DialogReturnValue.OK, null));
		DialogTask<DialogReturnValue> second = executor.execute(answering(DialogReturnValue.OK, new DialogButtonListener<DialogReturnValue>() {
			@Override
			public void onClick(DialogReturnValue returnValue) {
			}

			@Override
			public void onRejected() {
				rejected.set(true);
			}
		}));
		// The second dialog is rejected at once through onRejected and reports its default CANCEL.
		// The queue still holds one item until it is cleared.
		assertTrue(rejected.get());
		assertEquals(DialogReturnValue.CANCEL, second.getReturnValue());
		assertEquals(1, executor.itemsEnqueued());
		executor.clearQueue();
		assertTrue(executor.isEmpty());
	}
}
