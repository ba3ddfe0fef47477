/*
 * Checks the injection builder made from two services binders added to a module aggregator. The
 * first binder can optionally bind Service and Named to one singleton class, and it adds
 * extensions by class and by enum key. The second adds an IfAbsent default for Service, an
 * extension instance and an object to inject once ready. The tests then read singletons, extension
 * lists, a class built through an @Inject constructor taking a Set and a Map of extensions, and an
 * unbound extension point through the builder.
 */
package com.ur.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.junit.Test;

public class InjectionFactoryTest {

	interface Service {
	}

	interface Named {
	}

	@Singleton
	static class SharedService implements Service, Named {
	}

	static class DefaultService implements Service {
	}

	interface Extension {
	}

	static class FirstExtension implements Extension {
	}

	static class SecondExtension implements Extension {
	}

	enum Kind {
		A, B
	}

	static class UsesExtensions {
		final Set<Extension> extensions;
		final Map<Kind, Extension> byKind;

		@Inject
		UsesExtensions(Set<Extension> extensions, Map<Kind, Extension> byKind) {
			this.extensions = extensions;
			this.byKind = byKind;
		}
	}

	static class Injected {
		Service service;

		@Inject
		void setService(Service service) {
			this.service = service;
		}
	}

	/** Binds as URGUI.bindServices does: the IfAbsent defaults come from the binder added last. */
	private static Builder build(final boolean bindService, final Injected injected) {
		InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				if (bindService) {
					// SharedService is @Singleton, so both bindings must yield the same instance,
					// which the first test checks with assertSame.
					binder.bindClass(Service.class, SharedService.class);
					binder.bindClass(Named.class, SharedService.class);
				}
				binder.bindToExtensionPoint(Extension.class, FirstExtension.class);
				binder.bindKeyToExtensionPoint(Kind.A, Extension.class, SecondExtension.class);
			}

			public void load(Builder builder) {
			}
		});
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				// Applies only when no binder binds Service; with bindService true, the first
				// binder's SharedService wins.
				binder.bindClassIfAbsent(Service.class, DefaultService.class);
				binder.bindToExtensionPoint(Extension.class, new SecondExtension());
				// The object gets its Service through its @Inject setter once the builder is
				// ready, and the first test expects the same instance the builder returns.
				binder.injectWhenReady(injected);
			}

			public void load(Builder builder) {
			}
		});
		return aggregator.createBuilder();
	}

	@Test
	public void bindingsOfAllBindersResolveThroughTheBuilder() {
		Injected injected = new Injected();
		Builder builder = build(true, injected);

		assertTrue(builder.get(Service.class) instanceof SharedService);
		assertSame(builder.get(Service.class), builder.get(Named.class));
		assertSame(builder.get(Service.class), injected.service);
		// The builder can resolve itself as Builder.
		assertSame(builder, builder.get(Builder.class));

		List<Class<?>> extensionClasses = new ArrayList<Class<?>>();
		for (Extension each : builder.getExtensions(Extension.class)) {
			extensionClasses.add(each.getClass());
		}
		assertEquals(2, extensionClasses.size());
		// Three extension bindings are made, one of them keyed, yet the list holds two entries,
		// with FirstExtension from the first binder in front.
		assertEquals(FirstExtension.class, extensionClasses.get(0));
		assertEquals(SecondExtension.class, extensionClasses.get(1));

		// UsesExtensions is never bound; the builder creates it through its @Inject constructor,
		// filling the Set from the extension point and the Map from the binding keyed by Kind.A.
		UsesExtensions user = builder.get(UsesExtensions.class);
		assertEquals(2, user.extensions.size());
		assertTrue(user.byKind.get(Kind.A) instanceof SecondExtension);
	}

	@Test
	public void ifAbsentBindingAppliesOnlyWhenNoBinderBindsTheType() {
		Builder builder = build(false, new Injected());

		assertTrue(builder.get(Service.class) instanceof DefaultService);
	}

	@Test
	public void extensionPointWithoutExtensionsIsEmpty() {
		Builder builder = build(true, new Injected());

		// Runnable has no extension bindings at all, and the result is an empty collection rather
		// than null or an exception.
		assertTrue(builder.getExtensions(Runnable.class).isEmpty());
	}
}
