package com.ur.reversible;

/**
 * Undo and redo history of changes to objects of type T.
 */
public interface UndoRedoService<T> {

	void addListener(UndoRedoListener<T> listener);

	/**
	 * Records a change. While undoing or redoing nothing is recorded, the change is only told to the
	 * listeners; inside a compound change the change joins the compound.
	 */
	void consume(Reversible<T> reversible);

	/**
	 * Opens a compound change: everything recorded until the matching {@link #endCompound()} is
	 * undone and redone as one entry. Compound changes may be nested; only the outermost counts.
	 */
	void beginCompound();

	void endCompound();

	boolean isInCompound();

	boolean canUndo();

	boolean canRedo();

	/**
	 * @return the entry undone
	 */
	Reversible<T> undo();

	/**
	 * @return the entry redone
	 */
	Reversible<T> redo();

	boolean isUndoingOrRedoing();
}
