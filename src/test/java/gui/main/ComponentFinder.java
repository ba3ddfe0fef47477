package gui.main;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

/**
 * Finds a component of a screen as the user sees it: by its type and, when given, its name.
 */
public final class ComponentFinder {

	private ComponentFinder() {
	}

	public static <T> T find(Component root, Class<T> type) {
		return find(root, type, null);
	}

	public static <T> T find(Component root, Class<T> type, final String name) {
		return first(root, type, each -> name == null || name.equals(((Component) each).getName()));
	}

	/**
	 * The first component of the type, in the order the screen holds them, that the test accepts.
	 */
	public static <T> T first(Component root, Class<T> type, Predicate<? super T> wanted) {
		if (type.isInstance(root) && wanted.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				T found = first(each, type, wanted);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
