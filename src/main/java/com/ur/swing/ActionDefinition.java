package com.ur.swing;

import javax.swing.Action;

/**
 * An action that also says, under the key "Function", what kind of control shows it. The widget
 * factory styles the control by that function.
 */
public interface ActionDefinition extends Action {

	enum Function {
		PRIMARY,
		SECONDARY,
		TOOLBAR,
		TOOLBAR_VIEW_HEADER,
		SECTION_HEADER,
		SUB_SECTION_HEADER,
		POPUP_MENU_ITEM,
		APPLICATION_FOOTER
	}
}
