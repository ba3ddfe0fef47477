/*
 * Gathers registrations so that one removeRegistration call detaches them all, in the order they
 * were added.
 */
package com.ur.swing;

import java.util.ArrayList;
import java.util.List;

/**
 * Several registrations removed as one.
 */
public class CompoundRegistration implements BindingRegistration {

	private final List<BindingRegistration> registrations = new ArrayList<BindingRegistration>();

	public void add(BindingRegistration registration) {
		registrations.add(registration);
	}

	@Override
	public void removeRegistration() {
		for (BindingRegistration each : registrations) {
			each.removeRegistration();
		}
		// Clearing the list means a second removal does nothing.
		registrations.clear();
	}
}
