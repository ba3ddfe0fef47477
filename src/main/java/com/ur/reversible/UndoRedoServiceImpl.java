/*
 * Keeps undo and redo history as two stacks. consume pushes a change onto the undo stack, except
 * while a compound is open, when it joins the open ReversibleSequence, or while an entry is being
 * reversed, when it is only reported. undo and redo each pop one stack, call the entry's undo,
 * push it onto the other stack and tell listeners before and after.
 */
package com.ur.reversible;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.inject.Singleton;

/**
 * Keeps the undo and redo stacks. A new change empties the redo stack.
 */
@Singleton
public class UndoRedoServiceImpl<T> implements UndoRedoService<T> {

	private final Deque<Reversible<T>> undoStack = new ArrayDeque<Reversible<T>>();
	private final Deque<Reversible<T>> redoStack = new ArrayDeque<Reversible<T>>();
	private final List<UndoRedoListener<T>> listeners = new ArrayList<UndoRedoListener<T>>();
	/**
	 * Non-null exactly while compoundDepth is above 0.
	 */
	private ReversibleSequence<T> compound;
	private int compoundDepth = 0;
	private boolean undoingOrRedoing = false;

	@Override
	public void addListener(UndoRedoListener<T> listener) {
		listeners.add(listener);
	}

	@Override
	public void consume(Reversible<T> reversible) {
		// The reversed entry's own setter calls come back here; pushing them would add entries and
		// empty the redo stack.
		if (undoingOrRedoing) {
			fire(ReversibleAction.Consume, reversible);
			return;
		}
		if (compound != null) {
			compound.add(reversible);
			fire(ReversibleAction.Consume, reversible);
		} else {
			push(reversible);
		}
	}

	@Override
	public void beginCompound() {
		// For begin, begin, end, end, only the first begin creates the sequence and only the last
		// end pushes it.
		if (compoundDepth++ == 0) {
			compound = new ReversibleSequence<T>();
		}
	}

	@Override
	public void endCompound() {
		if (compoundDepth == 0) {
			throw new IllegalStateException("No compound change to end");
		}
		if (--compoundDepth == 0) {
			ReversibleSequence<T> sequence = compound;
			compound = null;
			// An empty compound adds no entry and leaves the redo stack as it was.
			if (sequence.size() > 0) {
				push(sequence);
			}
		}
	}

	@Override
	public boolean isInCompound() {
		return compound != null;
	}

	@Override
	public boolean canUndo() {
		return !undoStack.isEmpty();
	}

	@Override
	public boolean canRedo() {
		return !redoStack.isEmpty();
	}

	@Override
	public Reversible<T> undo() {
		// pop throws NoSuchElementException on an empty stack, so call canUndo first.
		Reversible<T> reversible = undoStack.pop();
		fire(ReversibleAction.PreUndo, reversible);
		reverse(reversible);
		redoStack.push(reversible);
		fire(ReversibleAction.PostUndo, reversible);
		return reversible;
	}

	@Override
	public Reversible<T> redo() {
		Reversible<T> reversible = redoStack.pop();
		fire(ReversibleAction.PreRedo, reversible);
		// A second undo of an entry applies its change again.
		reverse(reversible);
		undoStack.push(reversible);
		fire(ReversibleAction.PostRedo, reversible);
		return reversible;
	}

	@Override
	public boolean isUndoingOrRedoing() {
		return undoingOrRedoing;
	}

	/**
	 * Forgets all changes, for instance when another program is loaded.
	 */
	public void clear() {
		// An open compound and the listeners are kept.
		undoStack.clear();
		redoStack.clear();
	}

	private void push(Reversible<T> reversible) {
		undoStack.push(reversible);
		redoStack.clear();
		fire(ReversibleAction.ConsumeNew, reversible);
	}

	private void reverse(Reversible<T> reversible) {
		undoingOrRedoing = true;
		try {
			reversible.undo();
		} finally {
			undoingOrRedoing = false;
		}
	}

	private void fire(ReversibleAction action, Reversible<T> reversible) {
		// Iterating a copy lets a listener add listeners while being told.
		for (UndoRedoListener<T> each : new ArrayList<UndoRedoListener<T>>(listeners)) {
			each.perform(action, reversible);
		}
	}
}
