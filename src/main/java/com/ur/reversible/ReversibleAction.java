package com.ur.reversible;

/**
 * What an {@link UndoRedoService} did with a {@link Reversible}, as told to its listeners.
 */
public enum ReversibleAction {
	/** A change was recorded as part of a compound change that is still open, or made while undoing or redoing. */
	Consume,
	/** A new entry was put on the undo stack. */
	ConsumeNew,
	/** An entry is about to be undone. */
	PreUndo,
	/** An entry was undone and moved to the redo stack. */
	PostUndo,
	/** An entry is about to be redone. */
	PreRedo,
	/** An entry was redone and moved back to the undo stack. */
	PostRedo
}
