/*
 * Extends the Swing view context with deprecated getters for text, enum and command-name
 * resources.
 */
package com.ur.view.gui;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnumsResource;
import com.ur.i18n.TextResource;

public interface ViewContext extends com.ur.swing.ViewContext {

	@Deprecated
	CommandNamesResource getCommandNamesResource();
	
	@Deprecated
	TextResource getTextResource();
	
	@Deprecated
	EnumsResource getEnumsResource();
}
