package com.ur.reference;

import java.util.Collection;

/**
 * Keeps track of which owners hold which references, with one {@link ReferenceHandlingStrategy}
 * per kind of reference.
 */
public interface ReferenceService {

	/**
	 * References of the given class, and of its subclasses that have no strategy of their own, are
	 * handled by the given strategy.
	 */
	void registerReferenceStrategy(Class<?> referenceClass, ReferenceHandlingStrategy<?, ?, ?> strategy);

	/**
	 * @return the reference of the given class for the key, created when there is none yet
	 */
	Reference<?, ?> getReference(Class<?> referenceClass, Object key);

	/**
	 * Sets what the owner refers to now. Entities that are no reference of a registered kind are
	 * ignored.
	 */
	void setOwnedReferences(ReferenceOwner owner, Collection<Object> entities);
}
