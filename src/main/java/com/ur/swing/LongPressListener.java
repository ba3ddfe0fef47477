package com.ur.swing;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Tells a short press from a long one. A press held for LONG_PRESS_MILLIS is long and is reported
 * while still held; a press released earlier is short. A press that moves away, as when
 * scrolling, is neither.
 */
public abstract class LongPressListener extends MouseAdapter {

	private static final int LONG_PRESS_MILLIS = 800;

	private static final int MAXIMUM_MOVE = 10;

	private final Timer timer;

	private Point pressPoint;

	public LongPressListener() {
		timer = new Timer(LONG_PRESS_MILLIS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Point start = pressPoint;
				pressPoint = null;
				PointerInfo pointer = MouseInfo.getPointerInfo();
				if (start != null && (pointer == null || start.distance(pointer.getLocation()) <= MAXIMUM_MOVE)) {
					onLongPress();
				}
			}
		});
		timer.setRepeats(false);
	}

	public abstract void onShortPress();

	public abstract void onLongPress();

	@Override
	public void mousePressed(MouseEvent e) {
		pressPoint = e.getLocationOnScreen();
		timer.restart();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		timer.stop();
		if (pressPoint != null && pressPoint.distance(e.getLocationOnScreen()) <= MAXIMUM_MOVE) {
			onShortPress();
		}
		pressPoint = null;
	}
}
