/*
 * Defines the setup action that shows the operational mode password panel, with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.password.OperationalModePasswordPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupOperationalModePasswordAction extends ShowScreenActionImpl {

	SetupOperationalModePasswordAction(FlipManager flipManager) {
		super(OperationalModePasswordPanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().setOperationalModePassword());
		putValue("InternalName", SetupPanel.SET_OPERATIONAL_MODE_PASSWORD);
		// This help id is shared with SetupPasswordAction.
		putValue("HelpId", "gui:initialization_password");
	}
	
}
