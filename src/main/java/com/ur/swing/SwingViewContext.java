/*
 * Views get the one font factory and the one widget factory passed in at construction, while form
 * and tool bar builders are made new on each call. The form builder is given that same font
 * factory.
 */
package com.ur.swing;

import com.ur.injection.Builder;

import javax.swing.JPanel;

/**
 * The view context of the Swing screens. Text resources are looked up in the builder.
 */
public class SwingViewContext implements ViewContext {

	private final URFontFactory fontFactory;

	private final WidgetFactory widgetFactory;

	private final Builder builder;

	public SwingViewContext(URFontFactory fontFactory, WidgetFactory widgetFactory, Builder builder) {
		this.fontFactory = fontFactory;
		this.widgetFactory = widgetFactory;
		this.builder = builder;
	}

	@Override
	public URFontFactory getFontFactory() {
		return fontFactory;
	}

	@Override
	public WidgetFactory createWidgetFactory() {
		// Despite the method's name, every call returns the same instance given to the
		// constructor; no new factory is made.
		return widgetFactory;
	}

	@Override
	public FormBuilder createFormBuilder() {
		return new FormBuilder(fontFactory);
	}

	@Override
	public ToolBarBuilder createToolBarBuilder(JPanel toolBar) {
		return new ToolBarBuilder(toolBar);
	}

	@Override
	public <T> T getTextResource(Class<T> type) {
		return builder.get(type);
	}
}
