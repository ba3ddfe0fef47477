package com.ur.swing;

import javax.swing.Icon;

/**
 * The icon to show for a value; null for none.
 */
public interface IconProvider<T> {

	Icon getIcon(T value);
}
