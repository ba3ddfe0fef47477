package com.ur.injection;

/**
 * A part of the program that binds its services. All binders bind first; once the
 * {@link Builder} exists, each one loads.
 */
public interface ServicesBinder {

	void bind(Binder binder);

	void load(Builder builder);
}
