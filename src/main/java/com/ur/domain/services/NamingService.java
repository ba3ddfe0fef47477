package com.ur.domain.services;

import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.List;

/**
 * Keeps the names of the program's and the installation's named entities, so that names stay
 * unique and valid, and renames are followed.
 */
public interface NamingService {

	void addListener(NamingServiceListener listener);

	void removeListener(NamingServiceListener listener);

	void registerNamedEntity(NamedEntity entity);

	void registerNamedEntities(NamedEntityCollection collection);

	void deregisterNamedEntity(NamedEntity entity);

	void deregisterNamedEntities(NamedEntityCollection collection);

	/**
	 * Gives the entity the name, or the name its naming rules make of it.
	 */
	void setNameOfEntity(NamedEntity entity, String name);

	/**
	 * Moves a renamed entity from its old name to its new one.
	 */
	void updateName(NamedEntity entity, String oldName, String newName);

	String toVariableName(String name);

	boolean isReservedName(String name);

	void addReservedName(String name);

	boolean isNameUsed(Class<? extends NamedEntity> entityClass, String name);

	boolean isNameValid(Class<? extends NamedEntity> entityClass, String name);

	int maxNameLength(Class<? extends NamedEntity> entityClass);

	/**
	 * A name based on the given one that no registered entity and no reserved name holds.
	 */
	String makeUniqueName(Class<? extends NamedEntity> entityClass, String name);

	/**
	 * As makeUniqueName(Class, String), also keeping clear of the names in the collection.
	 */
	String makeUniqueName(Class<? extends NamedEntity> entityClass, String name, NamedEntityCollection currentlyUsedNames);

	List<NamedEntity> getEntitiesWithName(String name);

	NamedEntityCollection getAllEntities();

	List<NamedEntity> getAllVariableNamedEntities();
}
