package com.ur.polyscope.viewfacade;

/**
 * An object of the program or the installation that the user names, e.g. a variable, a
 * feature or a waypoint. Its name is kept unique by the naming service.
 */
public interface NamedEntity {
	String getName();

	void setName(String name);

	/**
	 * True when the other entity is this one, or stands for it.
	 */
	boolean sameAs(NamedEntity other);
}
