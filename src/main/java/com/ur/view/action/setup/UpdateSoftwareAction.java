/*
 * Defines the setup action that shows the software update panel, with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.update.SoftwareUpdatePanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class UpdateSoftwareAction extends ShowScreenActionImpl {

	/**
	 * The factory wraps it with the SOFTWARE_UPDATE privilege. Its title text comes from
	 * updateRobot.
	 */
	UpdateSoftwareAction(FlipManager flipManager) {
		super(SoftwareUpdatePanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().updateRobot());		
		putValue("InternalName", SetupPanel.UPDATE_ROBOT);
		putValue("HelpId", "gui:initialization_update");
	}

	
}
