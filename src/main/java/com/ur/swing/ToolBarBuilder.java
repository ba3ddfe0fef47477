package com.ur.swing;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Puts controls in a row on a tool bar panel.
 */
public class ToolBarBuilder {

	private final JPanel toolBar;

	private final List<JComponent> components = new ArrayList<JComponent>();

	public ToolBarBuilder(JPanel toolBar) {
		this.toolBar = toolBar;
	}

	public ToolBarBuilder add(JComponent component) {
		components.add(component);
		return this;
	}

	/**
	 * Lays the added controls out from the left edge of the tool bar.
	 */
	public void toLeft() {
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		for (JComponent each : components) {
			toolBar.add(each);
		}
	}
}
