package com.ur.polyscope.controllerinterface.i18n;

/**
 * Texts of the controller's message codes, keyed "CODE_&lt;code&gt;", "CODE_&lt;code&gt;A&lt;argument&gt;" and
 * those keys with "_explanation" or "_suggestion" appended.
 */
public interface MessageCodesResource {

	/**
	 * The text of the key, or the key between exclamation marks if there is none.
	 */
	String get(String key);

	boolean contains(String key);
}
