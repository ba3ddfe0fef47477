package com.ur.swing.g3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A slider with a second value: an indicator the user cannot move (for example the speed reached
 * next to the speed set), drawn as a mark on the track. An upper limit keeps the value from being
 * set above it.
 */
public class DualValueSlider extends JSlider {
	private int indicatorValue;
	private boolean indicatorVisible = false;
	private int upperLimit = Integer.MAX_VALUE;

	public int getIndicatorValue() {
		return indicatorValue;
	}

	public void setIndicatorValue(int indicatorValue) {
		this.indicatorValue = indicatorValue;
		repaint();
	}

	public void setIndicatorVisible(boolean indicatorVisible) {
		this.indicatorVisible = indicatorVisible;
		repaint();
	}

	public int getUpperLimit() {
		return upperLimit;
	}

	/**
	 * A value above the new limit is lowered to it.
	 */
	public void setUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
		if (getValue() > upperLimit) {
			setValue(upperLimit);
		}
		repaint();
	}

	@Override
	public void setValue(int value) {
		super.setValue(Math.min(value, upperLimit));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!(getUI() instanceof BasicSliderUI)) {
			return;
		}
		BasicSliderUI ui = (BasicSliderUI) getUI();
		Rectangle bounds = getBounds();
		if (upperLimit < getMaximum()) {
			int x = xFor(ui, upperLimit);
			g.setColor(getForeground());
			g.drawLine(x, 0, x, bounds.height - 1);
		}
		if (indicatorVisible) {
			int x = xFor(ui, indicatorValue);
			g.setColor(indicatorColor());
			int[] xs = { x - 4, x + 4, x };
			int[] ys = { 0, 0, 6 };
			g.fillPolygon(xs, ys, 3);
		}
	}

	private static Color indicatorColor() {
		return UniversalRobotsLookAndFeel.UNIVERSAL_ROBOTS_BLUE;
	}

	/**
	 * The x of a value on the track; the slider is horizontal.
	 */
	private int xFor(BasicSliderUI ui, int value) {
		int low = 0;
		int high = getWidth() - 1;
		// valueForXPosition is monotone in x; search the x whose value first reaches the value
		while (low < high) {
			int mid = (low + high) / 2;
			if (ui.valueForXPosition(mid) < value) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low;
	}
}
