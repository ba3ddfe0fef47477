/*
 * Defines the setup action that shows the networking panel, with a localized title and the network
 * help id.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;

import gui.main.setup.SetupPanel;
import gui.main.setup.network.NetworkingPanel;
import gui.tools.LanguagePack;

import javax.swing.Action;

public class SetupNetworkAction extends ShowScreenActionImpl {

	/**
	 * SetupActionFactoryImpl wraps it with the NETWORK privilege before handing it out.
	 */
	SetupNetworkAction(FlipManager flipManager) {
		super(NetworkingPanel.class, flipManager, false);
		putValue(Action.NAME, LanguagePack.getTextResource().setupNetwork());		
		putValue("InternalName", SetupPanel.SETUP_NETWORK);
		putValue("HelpId", "gui:initialization_network");
	}

	
}
