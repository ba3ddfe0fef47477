/*
 * Defines the setup action that shows the safety password panel, with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.password.SafetyPasswordPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupSafetyPasswordAction extends ShowScreenActionImpl {

	SetupSafetyPasswordAction(FlipManager flipManager) {
		super(SafetyPasswordPanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().setSafetyPassword());
		putValue("InternalName", SetupPanel.SET_SAFETY_PASSWORD);
		// Unlike the other two password actions, it has its own help id rather than the shared
		// initialization password one.
		putValue("HelpId", "gui:safety_password_settings");
	}

	
}
