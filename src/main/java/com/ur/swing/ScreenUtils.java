package com.ur.swing;

import com.ur.util.Optional;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * The screen's bounds and keeping the application window centred on it.
 */
public class ScreenUtils {

	/**
	 * @return the bounds of the default screen
	 */
	public static Rectangle getScreenBounds() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
	}

	/**
	 * @return the application window, or null when none is showing
	 */
	public static Window urGuiToBeCenterOnScreen() {
		Optional<JFrame> frame = JFrameUtils.getParentFrame();
		return frame.isPresent() ? frame.get() : null;
	}

	/**
	 * Moves the window to the middle of the screen. A window larger than the screen is put at its
	 * top left corner. Null is ignored.
	 */
	public static void setUrGuiCenteredOnScreen(Window window) {
		if (window == null) {
			return;
		}
		Rectangle screen = getScreenBounds();
		int x = screen.x + Math.max(0, (screen.width - window.getWidth()) / 2);
		int y = screen.y + Math.max(0, (screen.height - window.getHeight()) / 2);
		if (window.getX() != x || window.getY() != y) {
			window.setLocation(x, y);
		}
	}
}
