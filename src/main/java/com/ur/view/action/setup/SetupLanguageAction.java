/*
 * Defines the setup action that shows the language select panel through the given flip manager,
 * with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.languageselect.LanguageSelectPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupLanguageAction extends ShowScreenActionImpl {

	/**
	 * Package-private, so only code in this package, such as SetupActionFactoryImpl, creates it.
	 */
	SetupLanguageAction(FlipManager flipManager) {
		super(LanguageSelectPanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().languageSelect());		
		putValue("InternalName", SetupPanel.LANGUAGE_AND_UNITS);
		
		putValue("HelpId", "gui:setupscreen_languageselect");
	}

	
}
