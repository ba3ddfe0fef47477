package gui.main;

import java.awt.Component;
import java.awt.Container;

/**
 * Finds a component of a screen as the user sees it: by its type and, when given, its name.
 */
public final class ComponentFinder {

	private ComponentFinder() {
	}

	public static <T> T find(Component root, Class<T> type) {
		return find(root, type, null);
	}

	public static <T> T find(Component root, Class<T> type, String name) {
		if (type.isInstance(root) && (name == null || name.equals(root.getName()))) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				T found = find(each, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
