package com.ur.swing;

/**
 * Returned by a call that attached listeners; removing the registration detaches them again.
 */
public interface BindingRegistration {

	void removeRegistration();
}
