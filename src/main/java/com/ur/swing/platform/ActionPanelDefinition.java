package com.ur.swing.platform;

import com.ur.swing.CardPanel;

/**
 * A panel of the setup screen with the title and action name of the button that shows it.
 */
public class ActionPanelDefinition {
	private final String title;
	private final String actionName;
	private final CardPanel cardPanel;

	public ActionPanelDefinition(String title, String actionName, CardPanel cardPanel) {
		this.title = title;
		this.actionName = actionName;
		this.cardPanel = cardPanel;
	}

	public String getTitle() {
		return title;
	}

	public String getActionName() {
		return actionName;
	}

	public CardPanel getCardPanel() {
		return cardPanel;
	}
}
