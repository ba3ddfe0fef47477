package com.ur.swing;

import com.ur.util.Optional;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Finding the application's frame and placing dialogs over it.
 */
public class JFrameUtils {

	/**
	 * @return the first showing frame of the application
	 */
	public static Optional<JFrame> getParentFrame() {
		for (Frame each : Frame.getFrames()) {
			if (each instanceof JFrame && each.isShowing()) {
				return Optional.of((JFrame) each);
			}
		}
		return Optional.empty();
	}

	/**
	 * @return the application frame that has the focus, or null
	 */
	public static JFrame getActiveOrNullFrame() {
		for (Frame each : Frame.getFrames()) {
			if (each instanceof JFrame && each.isActive()) {
				return (JFrame) each;
			}
		}
		return null;
	}

	/**
	 * @return whether the component is inside the container
	 */
	public static boolean contains(Container container, Component component) {
		return SwingUtilities.isDescendingFrom(component, container);
	}

	/**
	 * A panel with the title above the content.
	 */
	public static JPanel createDialogContent(String title, JComponent content) {
		JPanel result = new JPanel(new BorderLayout());
		JLabel titleLabel = new JLabel(title);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		result.add(titleLabel, BorderLayout.NORTH);
		result.add(content, BorderLayout.CENTER);
		return result;
	}

	/**
	 * Limits the dialog's height to that of the application frame less the margin above and below.
	 * Without a showing frame the dialog is left as it is.
	 */
	public static void adjustHeightToFitInApplication(JDialog dialog, int margin) {
		Optional<JFrame> frame = getParentFrame();
		if (!frame.isPresent()) {
			return;
		}
		int maximumHeight = frame.get().getHeight() - 2 * margin;
		Dimension size = dialog.getPreferredSize();
		if (size.height > maximumHeight) {
			dialog.setPreferredSize(new Dimension(size.width, maximumHeight));
		}
	}

	/**
	 * Centres the window over the application frame, or over the screen when asked or when no
	 * frame is showing, moved down by yOffset.
	 */
	public static void moveToCenter(Window window, int yOffset, boolean onScreen) {
		Optional<JFrame> frame = getParentFrame();
		Rectangle area = (onScreen || !frame.isPresent()) ? ScreenUtils.getScreenBounds() : frame.get().getBounds();
		int x = area.x + (area.width - window.getWidth()) / 2;
		int y = area.y + (area.height - window.getHeight()) / 2 + yOffset;
		window.setLocation(x, y);
	}
}
