package com.ur.swing;

import javax.swing.Icon;

/**
 * The icon and the text to show for a value.
 */
public interface IconAndLabelProvider<T> {

	Icon getIcon(T value);

	String getText(T value);
}
