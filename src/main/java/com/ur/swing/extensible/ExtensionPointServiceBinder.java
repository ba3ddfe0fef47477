package com.ur.swing.extensible;

import com.ur.injection.Binder;

/**
 * Registers views as extension points, so that their contributions are added once the services
 * are built (see ContributeExtensionPoints).
 */
public class ExtensionPointServiceBinder {

	private ExtensionPointServiceBinder() {
	}

	/**
	 * @throws IllegalArgumentException when the class carries no ExtensionPoint annotation
	 */
	public static void registerExtensionPoints(Binder binder, Class<?> extensionPointClass) {
		if (!extensionPointClass.isAnnotationPresent(ExtensionPoint.class)) {
			throw new IllegalArgumentException(extensionPointClass.getName() + " is no extension point");
		}
		ContributeExtensionPoints.register(extensionPointClass);
	}
}
