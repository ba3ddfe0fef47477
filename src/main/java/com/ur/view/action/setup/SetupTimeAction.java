/*
 * Defines the setup action that shows the set time panel, with a localized title.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.time.SetTimePanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupTimeAction extends ShowScreenActionImpl {

	/**
	 * The factory gates it behind the TIME privilege before returning it.
	 */
	SetupTimeAction(FlipManager flipManager) {
		super(SetTimePanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().setTime());
		putValue("InternalName", SetupPanel.SET_TIME);
		putValue("HelpId", "gui:setupscreen_time");
	}
	
}
