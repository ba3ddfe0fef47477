/*
 * Stand-in for the 3D renderer: the toggle button drawn over the 3D view, as a plain Swing
 * component that shows its image and flips its state when clicked.
 */
package com.ur.polyscope.visualizer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class J3DToggleButton extends JComponent {

	private final Image image;
	private boolean toggled = false;

	public J3DToggleButton(String text, Image image, int width, int height) {
		this.image = image;
		setToolTipText(text);
		setSize(width, height);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				setToggled(!toggled);
			}
		});
	}

	public boolean isToggled() {
		return toggled;
	}

	public void setToggled(boolean toggled) {
		this.toggled = toggled;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
