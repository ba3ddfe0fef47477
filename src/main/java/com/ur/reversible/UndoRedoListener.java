package com.ur.reversible;

/**
 * Told about every change an {@link UndoRedoService} records, undoes or redoes.
 */
public interface UndoRedoListener<T> {

	void perform(ReversibleAction action, Reversible<T> reversible);
}
