/*
 * Keeps the pointer's last screen position from press to release. On each drag it moves the
 * nearest enclosing viewport by the pointer's movement in the opposite direction, clamped to the
 * view's edges.
 */
package com.ur.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Scrolls the viewport around a component when a finger drags the component, like on a phone.
 * The listener adds itself to the component.
 */
public class URFingerDragScrollMouseListener extends MouseAdapter {

	private final Component component;

	private Point lastPoint;

	public URFingerDragScrollMouseListener(Component component) {
		this.component = component;
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Screen coordinates are used because the view moves under the finger, so coordinates
		// relative to the component would shift with every scroll.
		lastPoint = e.getLocationOnScreen();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		lastPoint = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component);
		if (viewport == null || lastPoint == null) {
			return;
		}
		Point now = e.getLocationOnScreen();
		Point position = viewport.getViewPosition();
		Dimension view = viewport.getViewSize();
		Dimension extent = viewport.getExtentSize();
		// For example, with a view 1000 wide, an extent of 300 and position 650, a finger moving
		// 100 left gives 750, which is clamped to 700. A view narrower than its extent clamps to
		// 0.
		position.x = Math.max(0, Math.min(view.width - extent.width, position.x + lastPoint.x - now.x));
		position.y = Math.max(0, Math.min(view.height - extent.height, position.y + lastPoint.y - now.y));
		viewport.setViewPosition(position);
		// Each drag event then scrolls only by the movement since the previous event.
		lastPoint = now;
	}
}
