package com.ur.reference;

/**
 * Keeps the references of one kind, one per key, together with the owners that hold them.
 *
 * @param <K> the key type
 * @param <T> the type of the referenced objects
 * @param <R> the reference type
 */
public interface ReferenceHandlingStrategy<K, T, R extends Reference<K, T>> {

	/**
	 * @return the reference for the key, created when there is none yet
	 */
	R getReference(K key);

	/**
	 * @return the reference to the given object, created when there is none yet
	 */
	R getReferenceTo(T target);

	/**
	 * The object referenced by oldKey is now known by newKey; its reference and owners follow it.
	 */
	void keyChange(K oldKey, K newKey);

	/**
	 * Tells the owners of the reference that it now stands for another object, or for none.
	 */
	void referenceChange(R reference);

	void addOwner(R reference, ReferenceOwner owner);

	void removeOwner(R reference, ReferenceOwner owner);

	/**
	 * Forgets all references and owners.
	 */
	void clear();
}
