package com.ur.swing;

import javax.swing.JPanel;

/**
 * What a view needs to build itself: fonts, widgets, form and tool bar layout, and texts.
 */
public interface ViewContext {

	URFontFactory getFontFactory();

	WidgetFactory createWidgetFactory();

	FormBuilder createFormBuilder();

	/**
	 * @param toolBar the panel the tool bar's controls are put on
	 */
	ToolBarBuilder createToolBarBuilder(JPanel toolBar);

	/**
	 * @return the text resource of the given type, in the current language
	 */
	<T> T getTextResource(Class<T> type);
}
