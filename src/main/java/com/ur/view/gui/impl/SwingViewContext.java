/*
 * Implements the GUI ViewContext on top of the Swing base context, passing the font factory,
 * widget factory and builder to the superclass constructor. The three resource getters delegate to
 * static LanguagePack methods, so their results do not depend on this instance.
 */
package com.ur.view.gui.impl;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnumsResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.view.gui.ViewContext;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SwingViewContext extends com.ur.swing.SwingViewContext implements ViewContext {

	private final Builder builder;

	@Inject
	public SwingViewContext(URFontFactory fontFactory, WidgetFactory widgetFactory, Builder builder) {
		super(fontFactory, widgetFactory, builder);
		this.builder = builder;
	}

	@Override
	public TextResource getTextResource() {
		return LanguagePack.getTextResource();
	}

	@Override
	public EnumsResource getEnumsResource() {
		return LanguagePack.getEnumsResource();
	}

	@Override
	public CommandNamesResource getCommandNamesResource() {
		return LanguagePack.getCommandNamesResource();
	}

}
