/*
 * Runs the undo/redo interceptor chain without weaving: each annotated Node method sends its body
 * through intercept, which hands a hand-built MethodInvocation to the static chain. setUp builds
 * the chain from the outside in as ignore, throw-if-non-compound, compound and setter
 * interceptors. Each of them passes changes to one UndoRedoServiceImpl, whose listener records
 * every action. The tests call Node methods and check the node's state and what the service can
 * undo or redo.
 */
package com.ur.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.UndoRedoListener;
import com.ur.reversible.UndoRedoServiceImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.junit.Before;
import org.junit.Test;

/**
 * Edits go through the interceptor chain as the woven program nodes send them, and are undone and
 * redone through the undo/redo service.
 */
public class UndoRedoInterceptorsTest {

	/**
	 * Marks a setter whose change the setter interceptor records as an undoable step.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface Change {
	}

	/**
	 * Marks a method whose nested setter changes are gathered into one undo step.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface Compound {
	}

	/**
	 * Marks a call during which nested changes are not recorded.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface Ignore {
	}

	/**
	 * Marks a method that throws IllegalStateException when it is not called inside a compound
	 * change.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@interface MustBeCompound {
	}

	/**
	 * Static so that the Node methods can reach it; setUp replaces it before each test.
	 */
	static MethodInterceptor chain;

	/** Stands for the aspect: the call goes through the chain, and proceeding runs the body. */
	static Object intercept(final Object target, String name, Class<?>[] types, final Object[] arguments,
			final Callable<Object> body) {
		try {
			// The method is looked up by name and parameter types on the runtime class so that the
			// interceptors can read its annotations; a wrong name or type list ends in
			// IllegalStateException through the catch below.
			final Method method = target.getClass().getMethod(name, types);
			return chain.invoke(new MethodInvocation() {
				public Method getMethod() {
					return method;
				}

				public Object[] getArguments() {
					return arguments;
				}

				// Proceeding runs the lambda holding the real body of the Node method, so nested
				// setter calls enter the chain again.
				public Object proceed() throws Throwable {
					return body.call();
				}

				public Object getThis() {
					return target;
				}

				public AccessibleObject getStaticPart() {
					return method;
				}
			});
		} catch (RuntimeException e) {
			// Runtime exceptions, such as the IllegalStateException a refused call throws, pass
			// through unchanged; checked throwables are wrapped.
			throw e;
		} catch (Throwable e) {
			throw new IllegalStateException(e);
		}
	}

	public static class Node {
		private String text = "";
		private int count;

		public String getText() {
			return text;
		}

		@Change
		public void setText(final String text) {
			intercept(this, "setText", new Class<?>[] { String.class }, new Object[] { text }, () -> {
				// A null text is stored as empty, so on a fresh node setText(null) leaves the
				// value as it was, and unchangedValueIsNotRecorded expects no undo step.
				this.text = text == null ? "" : text;
				return null;
			});
		}

		public int getCount() {
			return count;
		}

		@Change
		public void setCount(final int count) {
			intercept(this, "setCount", new Class<?>[] { int.class }, new Object[] { count }, () -> {
				this.count = count;
				return null;
			});
		}

		@Compound
		public void setBoth(final String text, final int count) {
			intercept(this, "setBoth", new Class<?>[] { String.class, int.class }, new Object[] { text, count }, () -> {
				// Both calls pass through the chain again as separate @Change setters, and the
				// compound interceptor gathers them into one undo step.
				setText(text);
				setCount(count);
				return null;
			});
		}

		@Ignore
		public void load(final String text) {
			intercept(this, "load", new Class<?>[] { String.class }, new Object[] { text }, () -> {
				// Called directly, this setText would be a recorded change; inside the @Ignore
				// call the test expects nothing to be undoable.
				setText(text);
				return null;
			});
		}

		@MustBeCompound
		public void reset() {
			// Called outside any @Compound method, this is refused before the body runs, so the
			// text stays as it was.
			intercept(this, "reset", new Class<?>[0], new Object[0], () -> {
				setText("");
				return null;
			});
		}
	}

	private UndoRedoServiceImpl<Node> undoRedo;
	private final List<ReversibleAction> actions = new ArrayList<ReversibleAction>();

	@Before
	public void setUp() {
		undoRedo = new UndoRedoServiceImpl<Node>();
		// Records each action in order so that compoundChangeIsUndoneAsOne can check the first and
		// last one.
		undoRedo.addListener(new UndoRedoListener<Node>() {
			public void perform(ReversibleAction action, Reversible<Node> reversible) {
				actions.add(action);
			}
		});
		SetterInterceptor<Node> setter = new SetterInterceptor<Node>(Node.class, Change.class, null);
		setter.setConsumer(undoRedo);
		CompoundChangeInterceptor<Node> compound = new CompoundChangeInterceptor<Node>(Compound.class, setter);
		compound.setConsumer(undoRedo);
		ThrowIfNonCompoundChangeInterceptor<Node> throwIf = new ThrowIfNonCompoundChangeInterceptor<Node>(MustBeCompound.class, compound);
		throwIf.setConsumer(undoRedo);
		// Each interceptor takes the next one as its last argument, so a call passes the ignore,
		// throw-if, compound and setter interceptors in that order.
		chain = new IgnoreCallInterceptor(Ignore.class, throwIf);
	}

	@Test
	public void editUndoneAndRedoneRestoresTheState() {
		Node node = new Node();
		node.setText("first");
		node.setText("second");

		assertTrue(undoRedo.canUndo());
		// undo returns the reversible it reverted, and its target is the edited node.
		Reversible<Node> undone = undoRedo.undo();
		assertSame(node, undone.getTarget());
		assertEquals("first", node.getText());
		undoRedo.undo();
		// The second undo restores the initial empty text and leaves nothing to undo.
		assertEquals("", node.getText());
		assertFalse(undoRedo.canUndo());

		undoRedo.redo();
		assertEquals("first", node.getText());
		undoRedo.redo();
		assertEquals("second", node.getText());
		assertFalse(undoRedo.canRedo());
	}

	@Test
	public void unchangedValueIsNotRecorded() {
		Node node = new Node();
		node.setText(null);

		assertFalse(undoRedo.canUndo());
	}

	@Test
	public void compoundChangeIsUndoneAsOne() {
		Node node = new Node();
		node.setBoth("both", 3);

		// A compound change begins with a Consume action and ends with ConsumeNew, and its two
		// setter edits come back as one ReversibleSequence of size 2.
		assertEquals(ReversibleAction.Consume, actions.get(0));
		assertEquals(ReversibleAction.ConsumeNew, actions.get(actions.size() - 1));
		Reversible<Node> undone = undoRedo.undo();
		assertTrue(undone instanceof ReversibleSequence);
		assertEquals(2, ((ReversibleSequence<Node>) undone).size());
		assertEquals("", node.getText());
		assertEquals(0, node.getCount());
		assertFalse(undoRedo.canUndo());

		undoRedo.redo();
		assertEquals("both", node.getText());
		assertEquals(3, node.getCount());
	}

	@Test
	public void changesInsideAnIgnoredCallAreNotRecorded() {
		Node node = new Node();
		node.load("loaded");

		assertEquals("loaded", node.getText());
		assertFalse(undoRedo.canUndo());
	}

	@Test
	public void newChangeAfterUndoDropsTheRedo() {
		Node node = new Node();
		node.setCount(1);
		undoRedo.undo();
		// A new edit made after an undo drops the redo history.
		node.setCount(2);

		assertFalse(undoRedo.canRedo());
	}

	@Test
	public void callOutsideACompoundChangeThrows() {
		Node node = new Node();
		node.setText("text");
		try {
			// reset is @MustBeCompound and is called directly here, so it throws; the catch then
			// checks that the earlier text survived.
			node.reset();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("text", node.getText());
		}
	}
}
