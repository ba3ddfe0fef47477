package com.ur.swing;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;

/**
 * Finding the components of a container by name, for driving the screens with Jemmy.
 */
public class JemmyUtils {

	public static JButtonOperator getButtonByName(ContainerOperator container, String name) {
		return new JButtonOperator(container, ComponentDriver.aComponent(name));
	}

	public static JComponentOperator getComponentByName(ContainerOperator container, String name) {
		return new JComponentOperator(container, ComponentDriver.aComponent(name));
	}
}
