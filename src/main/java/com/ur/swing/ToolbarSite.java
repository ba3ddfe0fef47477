package com.ur.swing;

import java.awt.CardLayout;

import javax.inject.Singleton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The place in the tool bar where a screen shows its own tool panel. Panels are added by name and
 * one of them is shown at a time; cleared, the site shows nothing.
 */
@Singleton
public class ToolbarSite extends JPanel {

	private static final String EMPTY = "";

	private final CardLayout layout = new CardLayout();

	public ToolbarSite() {
		setLayout(layout);
		setOpaque(false);
		add(new JPanel(), EMPTY);
	}

	public void addToolPanel(String name, JComponent panel) {
		add(panel, name);
	}

	public void showCard(String name) {
		layout.show(this, name);
	}

	public void clearToolPanels() {
		layout.show(this, EMPTY);
	}
}
