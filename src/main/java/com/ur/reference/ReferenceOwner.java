package com.ur.reference;

import java.util.Collection;

/**
 * An object that holds references, such as a program node.
 */
public interface ReferenceOwner {

	/**
	 * Adds the entities this owner refers to to the given collection.
	 *
	 * @return the given collection
	 */
	Collection<Object> getReferenceEntities(Collection<Object> collection);

	/**
	 * Told when a reference it holds now stands for another object, or for none.
	 */
	void referenceStateChanged(Reference<?, ?> reference);
}
