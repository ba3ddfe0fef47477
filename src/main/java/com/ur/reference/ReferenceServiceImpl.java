package com.ur.reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Remembers the references each owner holds and passes additions and removals on to the strategy
 * for each kind of reference.
 */
public abstract class ReferenceServiceImpl implements ReferenceService {

	private final Map<Class<?>, ReferenceHandlingStrategy<?, ?, ?>> strategies = new LinkedHashMap<Class<?>, ReferenceHandlingStrategy<?, ?, ?>>();
	private final Map<ReferenceOwner, Set<Reference<?, ?>>> ownedReferences = new LinkedHashMap<ReferenceOwner, Set<Reference<?, ?>>>();

	/**
	 * @return the entities the owner refers to now
	 */
	protected abstract Collection<Object> getReferences(ReferenceOwner referenceOwner);

	@Override
	public void registerReferenceStrategy(Class<?> referenceClass, ReferenceHandlingStrategy<?, ?, ?> strategy) {
		strategies.put(referenceClass, strategy);
	}

	/**
	 * @return the strategy for the class or its nearest superclass, or null when there is none
	 */
	@SuppressWarnings("rawtypes")
	public ReferenceHandlingStrategy getStrategy(Class<?> referenceClass) {
		for (Class<?> each = referenceClass; each != null; each = each.getSuperclass()) {
			ReferenceHandlingStrategy<?, ?, ?> strategy = strategies.get(each);
			if (strategy != null) {
				return strategy;
			}
		}
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Reference<?, ?> getReference(Class<?> referenceClass, Object key) {
		return (Reference<?, ?>) requireStrategy(referenceClass).getReference(key);
	}

	/**
	 * @return the reference of the given class to the target, created when there is none yet
	 */
	@SuppressWarnings("unchecked")
	public Reference<?, ?> getReferenceTo(Class<?> referenceClass, Object target) {
		return (Reference<?, ?>) requireStrategy(referenceClass).getReferenceTo(target);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setOwnedReferences(ReferenceOwner owner, Collection<Object> entities) {
		Set<Reference<?, ?>> now = new LinkedHashSet<Reference<?, ?>>();
		for (Object each : entities) {
			if (each instanceof Reference && getStrategy(each.getClass()) != null) {
				now.add((Reference<?, ?>) each);
			}
		}
		Set<Reference<?, ?>> before = ownedReferences.remove(owner);
		if (before != null) {
			for (Reference<?, ?> each : before) {
				if (!now.contains(each)) {
					getStrategy(each.getClass()).removeOwner(each, owner);
				}
			}
		}
		for (Reference<?, ?> each : now) {
			if (before == null || !before.contains(each)) {
				getStrategy(each.getClass()).addOwner(each, owner);
			}
		}
		if (!now.isEmpty()) {
			ownedReferences.put(owner, now);
		}
	}

	/**
	 * Forgets every owner and every reference.
	 */
	public void clear() {
		ownedReferences.clear();
		for (ReferenceHandlingStrategy<?, ?, ?> each : strategies.values()) {
			each.clear();
		}
	}

	/**
	 * Any reference may now stand for another object: every owner collects its references anew
	 * and is told about each of them.
	 */
	public void allReferencesChanged() {
		for (ReferenceOwner owner : new ArrayList<ReferenceOwner>(ownedReferences.keySet())) {
			setOwnedReferences(owner, getReferences(owner));
			Set<Reference<?, ?>> references = ownedReferences.get(owner);
			if (references != null) {
				for (Reference<?, ?> each : references) {
					owner.referenceStateChanged(each);
				}
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private ReferenceHandlingStrategy requireStrategy(Class<?> referenceClass) {
		ReferenceHandlingStrategy strategy = getStrategy(referenceClass);
		if (strategy == null) {
			throw new IllegalArgumentException("No reference strategy registered for " + referenceClass.getName());
		}
		return strategy;
	}
}
