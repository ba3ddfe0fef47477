package com.ur.reversible;

/**
 * One recorded change. Undoing it reverts the change and leaves it ready to be undone again,
 * which applies the change anew; a redo is therefore a second undo.
 *
 * @param <T> the type of the object the change was made to
 */
public interface Reversible<T> {

	/**
	 * Reverts the change, or applies it again when it was reverted by the previous call.
	 */
	void undo();

	/**
	 * @return the object the change was made to, or null when there is none
	 */
	T getTarget();
}
