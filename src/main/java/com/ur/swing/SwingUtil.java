package com.ur.swing;

import com.google.common.base.Throwables;
import com.ur.lang.ClassUtils;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/**
 * Running code on the event thread, and enabling or finding components in a container tree.
 */
public class SwingUtil {

	public static boolean isUiOrEventThread() {
		return SwingUtilities.isEventDispatchThread();
	}

	/**
	 * Runs the code on the event thread and waits for it. On the event thread it runs at once. An
	 * exception thrown by the code is thrown here again, wrapped in a RuntimeException if checked.
	 */
	public static void invokeAndWait(Runnable runnable) {
		if (isUiOrEventThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			Throwables.throwIfUnchecked(e.getCause());
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Queues the code on the event thread, also when called on it.
	 */
	public static void invokeLater(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/**
	 * Queues the code on the event thread.
	 *
	 * @return the code's result, once it has run
	 */
	public static <T> Future<T> invokeLater(Callable<T> callable) {
		FutureTask<T> task = new FutureTask<T>(callable);
		SwingUtilities.invokeLater(task);
		return task;
	}

	public static void setEnabledComponents(List<Component> components, boolean enabled) {
		for (Component each : components) {
			each.setEnabled(enabled);
		}
	}

	/**
	 * Sets every component in the container tree, the container too, to the state. Components
	 * named in excludedNames are left alone with what they hold. Each component whose state
	 * changes is added to changed, so setEnabledComponents can undo it.
	 */
	public static void setEnabledRecursive(Container container, boolean enabled, List<Component> changed, String... excludedNames) {
		if (container.getName() != null && Arrays.asList(excludedNames).contains(container.getName())) {
			return;
		}
		if (container.isEnabled() != enabled) {
			container.setEnabled(enabled);
			changed.add(container);
		}
		for (Component each : container.getComponents()) {
			if (each instanceof Container) {
				setEnabledRecursive((Container) each, enabled, changed, excludedNames);
			} else if (each.isEnabled() != enabled && !Arrays.asList(excludedNames).contains(each.getName())) {
				each.setEnabled(enabled);
				changed.add(each);
			}
		}
	}

	/**
	 * @return the component's index among the container's children, or -1
	 */
	public static int getComponentIndex(Container container, Component component) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == component) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return every component below the container that is an instance of one of the types
	 */
	public static List<Component> getAllComponents(Container container, Class<?>[] types) {
		List<Component> result = new ArrayList<Component>();
		for (Component each : GuiUtilities.getAllComponents(container)) {
			if (ClassUtils.isInstanceOfAny(each, types)) {
				result.add(each);
			}
		}
		return result;
	}
}
