package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Joins the bindings of all {@link ServicesBinder}s into one Guice injector.
 */
public final class InjectionFactory {

	private InjectionFactory() {
	}

	public static ModuleAggregator createModuleAggregator() {
		return new ModuleAggregator();
	}

	/**
	 * Collects binders. {@link #createBuilder()} lets each bind, in the order added, and builds
	 * the {@link Builder} over all their bindings.
	 */
	public static class ModuleAggregator {

		private final List<ServicesBinder> binders = new ArrayList<ServicesBinder>();

		public void add(ServicesBinder binder) {
			binders.add(binder);
		}

		public Builder createBuilder() {
			final GuiceBinder binder = new GuiceBinder();
			for (ServicesBinder each : binders) {
				each.bind(binder);
			}
			Injector injector = Guice.createInjector(new AbstractModule() {
				@Override
				protected void configure() {
					bind(Builder.class).to(InjectorBuilder.class);
					binder.apply(binder());
				}
			});
			return injector.getInstance(Builder.class);
		}
	}

	/**
	 * A binding to be made once all binders have bound.
	 */
	private interface Binding {
		void apply(com.google.inject.Binder binder);
	}

	/**
	 * Records the bindings, so that IfAbsent bindings can be left out when another binder binds
	 * the same type.
	 */
	private static class GuiceBinder implements Binder {

		private final List<Binding> bindings = new ArrayList<Binding>();
		private final Set<Key<?>> boundKeys = new HashSet<Key<?>>();
		private final Map<Key<?>, Binding> bindingsIfAbsent = new LinkedHashMap<Key<?>, Binding>();

		void apply(com.google.inject.Binder binder) {
			for (Binding each : bindings) {
				each.apply(binder);
			}
			for (Map.Entry<Key<?>, Binding> each : bindingsIfAbsent.entrySet()) {
				if (!boundKeys.contains(each.getKey())) {
					each.getValue().apply(binder);
				}
			}
		}

		private void add(Key<?> key, Binding binding) {
			boundKeys.add(key);
			bindings.add(binding);
		}

		@Override
		public <T> void bindClass(final Class<T> type, final Class<? extends T> implementation) {
			add(Key.get(type), new Binding() {
				public void apply(com.google.inject.Binder binder) {
					if (type != implementation) {
						binder.bind(type).to(implementation);
					} else {
						binder.bind(type);
					}
				}
			});
		}

		@Override
		public <T> void bindClassIfAbsent(final Class<T> type, final Class<? extends T> implementation) {
			Key<T> key = Key.get(type);
			if (!bindingsIfAbsent.containsKey(key)) {
				bindingsIfAbsent.put(key, new Binding() {
					public void apply(com.google.inject.Binder binder) {
						binder.bind(type).to(implementation);
					}
				});
			}
		}

		@Override
		public <T> void bindInstance(final Class<T> type, final T instance) {
			add(Key.get(type), new Binding() {
				public void apply(com.google.inject.Binder binder) {
					binder.bind(type).toInstance(instance);
				}
			});
		}

		@Override
		public <T> void bindProvider(final Class<T> type, final Provider<? extends T> provider) {
			add(Key.get(type), new Binding() {
				public void apply(com.google.inject.Binder binder) {
					binder.bind(type).toProvider(provider);
				}
			});
		}

		@Override
		public <T> void bindProvider(final Class<T> type, final Class<? extends Provider<? extends T>> providerClass) {
			bindProvider(TypeLiteral.get(type), providerClass);
		}

		@Override
		public <T> void bindProvider(final TypeLiteral<T> type, final Class<? extends Provider<? extends T>> providerClass) {
			add(Key.get(type), new Binding() {
				public void apply(com.google.inject.Binder binder) {
					binder.bind(type).toProvider(providerClass);
				}
			});
		}

		@Override
		public <T> void bindToExtensionPoint(final Class<T> extensionPoint, final Class<? extends T> implementation) {
			bindings.add(new Binding() {
				public void apply(com.google.inject.Binder binder) {
					Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(implementation);
				}
			});
		}

		@Override
		public <T> void bindToExtensionPoint(final Class<T> extensionPoint, final T instance) {
			bindings.add(new Binding() {
				public void apply(com.google.inject.Binder binder) {
					Multibinder.newSetBinder(binder, extensionPoint).addBinding().toInstance(instance);
				}
			});
		}

		@Override
		public <K, T> void bindKeyToExtensionPoint(final K key, final Class<T> extensionPoint, final Class<? extends T> implementation) {
			@SuppressWarnings("unchecked")
			final Class<K> keyType = (Class<K>) (key instanceof Enum ? ((Enum<?>) key).getDeclaringClass() : key.getClass());
			bindings.add(new Binding() {
				public void apply(com.google.inject.Binder binder) {
					MapBinder.newMapBinder(binder, keyType, extensionPoint).addBinding(key).to(implementation);
				}
			});
		}

		@Override
		public <T> T injectWhenReady(final T instance) {
			bindings.add(new Binding() {
				public void apply(com.google.inject.Binder binder) {
					binder.requestInjection(instance);
				}
			});
			return instance;
		}

		@Override
		public void requestStaticBinding(final Class<?> type) {
			bindings.add(new Binding() {
				public void apply(com.google.inject.Binder binder) {
					binder.requestStaticInjection(type);
				}
			});
		}
	}

	/**
	 * The {@link Builder} over the injector; it is itself bound, so services can ask for it.
	 */
	@Singleton
	static class InjectorBuilder implements Builder {

		private final Injector injector;

		@Inject
		InjectorBuilder(Injector injector) {
			this.injector = injector;
		}

		@Override
		public <T> T get(Class<T> type) {
			return injector.getInstance(type);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> Set<T> getExtensions(Class<T> extensionPoint) {
			Key<Set<T>> key = (Key<Set<T>>) Key.get(Types.setOf(extensionPoint));
			if (injector.getExistingBinding(key) == null) {
				return Collections.emptySet();
			}
			return injector.getInstance(key);
		}
	}
}
