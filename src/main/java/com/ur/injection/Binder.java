package com.ur.injection;

import com.google.inject.TypeLiteral;

import javax.inject.Provider;

/**
 * What a {@link ServicesBinder} binds its services with.
 */
public interface Binder {

	<T> void bindClass(Class<T> type, Class<? extends T> implementation);

	/**
	 * Binds only when no binder binds the type otherwise, whatever the order of the binders.
	 */
	<T> void bindClassIfAbsent(Class<T> type, Class<? extends T> implementation);

	<T> void bindInstance(Class<T> type, T instance);

	<T> void bindProvider(Class<T> type, Provider<? extends T> provider);

	<T> void bindProvider(Class<T> type, Class<? extends Provider<? extends T>> providerClass);

	<T> void bindProvider(TypeLiteral<T> type, Class<? extends Provider<? extends T>> providerClass);

	/**
	 * Adds an implementation to the set of implementations injected for the extension point.
	 */
	<T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation);

	<T> void bindToExtensionPoint(Class<T> extensionPoint, T instance);

	/**
	 * Adds an implementation under a key to the map injected for the extension point.
	 */
	<K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> implementation);

	/**
	 * Injects the members of an object made outside the builder once the builder exists.
	 *
	 * @return the object given
	 */
	<T> T injectWhenReady(T instance);

	/**
	 * Injects the static members of the class once the builder exists.
	 */
	void requestStaticBinding(Class<?> type);
}
