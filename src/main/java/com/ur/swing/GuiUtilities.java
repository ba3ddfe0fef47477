package com.ur.swing;

import com.ur.util.CollectionUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Searching and enabling component trees, and touch-friendly settings for some components.
 */
public class GuiUtilities {

	/**
	 * Width of scroll bars that are dragged with a finger.
	 */
	private static final int LARGE_SCROLLBAR_WIDTH = 40;

	/**
	 * @return every component below the container, depth first, not the container itself
	 */
	public static List<Component> getAllComponents(Container container) {
		List<Component> result = new ArrayList<Component>();
		for (Component each : container.getComponents()) {
			result.add(each);
			if (each instanceof Container) {
				result.addAll(getAllComponents((Container) each));
			}
		}
		return result;
	}

	/**
	 * @return every component below the container that is an instance of the type, depth first
	 */
	public static <T extends Component> List<T> getComponentsOfType(Class<T> type, Container container) {
		return CollectionUtils.filter(getAllComponents(container), type);
	}

	/**
	 * Enables or disables the container and everything in it.
	 */
	public static void setContainerEnabledRecursive(Container container, boolean enabled) {
		container.setEnabled(enabled);
		for (Component each : getAllComponents(container)) {
			each.setEnabled(enabled);
		}
	}

	/**
	 * Puts the caret before the last double quote, so typing goes inside a quoted string. Without
	 * a quote the caret stays where it is.
	 */
	public static void setCursorBeforeLastQuoteInJTextField(JTextField textField) {
		int index = textField.getText().lastIndexOf('"');
		if (index >= 0) {
			textField.setCaretPosition(index);
		}
	}

	public static void setScrollbarWidthLarge(JScrollPane scrollPane) {
		scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(LARGE_SCROLLBAR_WIDTH, 0));
		scrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0, LARGE_SCROLLBAR_WIDTH));
	}
}
