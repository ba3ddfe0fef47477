package com.ur.swing.platform;

import com.ur.swing.CardPanel;

/**
 * The setup screen, which takes panels shown through a button of their own and panels shown only
 * from other panels.
 */
public interface SetupSite {
	void addActionForPanel(ActionPanelDefinition actionPanelDefinition);

	void addPanel(CardPanel cardPanel);
}
