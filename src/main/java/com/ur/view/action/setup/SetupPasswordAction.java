/*
 * Defines the setup action that shows the set password panel, with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.password.SetPasswordPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupPasswordAction extends ShowScreenActionImpl {

	/**
	 * The factory wraps it with the PASSWORD privilege, the same one used for the operational mode
	 * and safety password actions.
	 */
	SetupPasswordAction(FlipManager flipManager) {
		super(SetPasswordPanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().setPassword());
		putValue("InternalName", SetupPanel.SET_PASSWORD);
		putValue("HelpId", "gui:initialization_password");
	}
	
}
