package com.ur.polyscope.viewfacade;

/**
 * Told when a named entity of type T has been renamed.
 */
public interface NamedEntityObserver<T extends NamedEntity> {
	void nameChanged(T entity, String oldName, String newName);
}
