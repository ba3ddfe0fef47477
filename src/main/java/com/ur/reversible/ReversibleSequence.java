package com.ur.reversible;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes that are undone and redone as one: undone last to first, redone first to last.
 */
public class ReversibleSequence<T> implements Reversible<T> {

	private final List<Reversible<T>> reversibles = new ArrayList<Reversible<T>>();
	private boolean undone = false;

	public void add(Reversible<T> reversible) {
		reversibles.add(reversible);
	}

	public int size() {
		return reversibles.size();
	}

	/**
	 * @return true when one of the changes is an instance of the given class
	 */
	public boolean contains(Class<?> reversibleClass) {
		for (Reversible<T> each : reversibles) {
			if (reversibleClass.isInstance(each)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the changes that are instances of the given class, in the order recorded
	 */
	public List<Reversible<T>> getReversiblesWithClass(Class<?> reversibleClass) {
		List<Reversible<T>> result = new ArrayList<Reversible<T>>();
		for (Reversible<T> each : reversibles) {
			if (reversibleClass.isInstance(each)) {
				result.add(each);
			}
		}
		return result;
	}

	@Override
	public void undo() {
		if (undone) {
			for (Reversible<T> each : reversibles) {
				each.undo();
			}
		} else {
			for (int i = reversibles.size() - 1; i >= 0; i--) {
				reversibles.get(i).undo();
			}
		}
		undone = !undone;
	}

	/**
	 * @return the target of the first recorded change that has one
	 */
	@Override
	public T getTarget() {
		for (Reversible<T> each : reversibles) {
			T target = each.getTarget();
			if (target != null) {
				return target;
			}
		}
		return null;
	}
}
