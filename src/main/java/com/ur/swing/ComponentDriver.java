package com.ur.swing;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;

/**
 * Component choosers for driving the screens with Jemmy.
 */
public class ComponentDriver {

	/**
	 * @return a chooser of the component with the name that also meets every condition
	 */
	public static ComponentChooser aComponent(final String name, final ComponentChooser... conditions) {
		return new ComponentChooser() {
			@Override
			public boolean checkComponent(Component component) {
				if (!name.equals(component.getName())) {
					return false;
				}
				for (ComponentChooser each : conditions) {
					if (!each.checkComponent(component)) {
						return false;
					}
				}
				return true;
			}

			@Override
			public String getDescription() {
				return "component named " + name;
			}
		};
	}

	public static ComponentChooser showing() {
		return new ComponentChooser() {
			@Override
			public boolean checkComponent(Component component) {
				return component.isShowing();
			}

			@Override
			public String getDescription() {
				return "showing";
			}
		};
	}
}
