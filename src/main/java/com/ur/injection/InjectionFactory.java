/*
 * Gathers the bindings of several ServicesBinders into one Guice injector and hands it out as a
 * Builder. Each binder records its bindings in a GuiceBinder. The GuiceBinder replays them into a
 * module: plain bindings first, then IfAbsent bindings only for keys that no plain binding took.
 * Before the injector is built, the recorded elements are scanned, following dependencies from
 * type to type, for Set injections no binder contributed to. An empty multibinder is declared for
 * each of these, so the injection gets an empty set.
 */
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.ConfigurationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.spi.DefaultElementVisitor;
import com.google.inject.spi.Dependency;
import com.google.inject.spi.Element;
import com.google.inject.spi.Elements;
import com.google.inject.spi.InjectionPoint;
import com.google.inject.spi.InjectionRequest;
import com.google.inject.spi.InstanceBinding;
import com.google.inject.spi.LinkedKeyBinding;
import com.google.inject.spi.StaticInjectionRequest;
import com.google.inject.util.Types;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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

		/**
		 * Kept in the order added, which is the order the binders bind in; that order decides
		 * which IfAbsent binding a key keeps.
		 */
		private final List<ServicesBinder> binders = new ArrayList<ServicesBinder>();

		public void add(ServicesBinder binder) {
			binders.add(binder);
		}

		public Builder createBuilder() {
			final GuiceBinder binder = new GuiceBinder();
			for (ServicesBinder each : binders) {
				each.bind(binder);
			}
			final Module bindings = new AbstractModule() {
				@Override
				protected void configure() {
					// Binding Builder here lets any service have the Builder itself injected.
					bind(Builder.class).to(InjectorBuilder.class);
					binder.apply(binder());
				}
			};
			Injector injector = Guice.createInjector(bindings, new AbstractModule() {
				@Override
				protected void configure() {
					// Elements.getElements runs the first module's configure once more on a
					// recording binder, so every recorded Binding is applied twice and must give
					// the same result each time. A set binder declared with no contributions makes
					// Guice inject an empty set.
					for (Class<?> each : emptyExtensionPoints(Elements.getElements(bindings))) {
						Multibinder.newSetBinder(binder(), each);
					}
				}
			});
			return injector.getInstance(Builder.class);
		}
	}

	/**
	 * The extension points that the bound classes, and the classes they depend on, take as a Set
	 * but that no binder contributes to: these are injected as empty sets.
	 */
	private static Set<Class<?>> emptyExtensionPoints(List<Element> elements) {
		// bound holds every key bound in the elements; pending is the queue of types whose
		// injection points are still to be read.
		final Set<Key<?>> bound = new HashSet<Key<?>>();
		final Deque<TypeLiteral<?>> pending = new ArrayDeque<TypeLiteral<?>>();
		for (Element each : elements) {
			each.acceptVisitor(new DefaultElementVisitor<Void>() {
				@Override
				public <T> Void visit(com.google.inject.Binding<T> binding) {
					bound.add(binding.getKey());
					pending.add(binding.getKey().getTypeLiteral());
					if (binding instanceof LinkedKeyBinding) {
						pending.add(((LinkedKeyBinding<?>) binding).getLinkedKey().getTypeLiteral());
					} else if (binding instanceof InstanceBinding) {
						// Guice also injects the members of a bound instance, so the instance's
						// own class is scanned.
						pending.add(TypeLiteral.get(((InstanceBinding<?>) binding).getInstance().getClass()));
					}
					return null;
				}

				@Override
				public Void visit(InjectionRequest<?> request) {
					pending.add(request.getType());
					return null;
				}

				@Override
				public Void visit(StaticInjectionRequest request) {
					pending.add(TypeLiteral.get(request.getType()));
					return null;
				}
			});
		}
		Set<Class<?>> empty = new LinkedHashSet<Class<?>>();
		Set<TypeLiteral<?>> seen = new HashSet<TypeLiteral<?>>();
		while (!pending.isEmpty()) {
			TypeLiteral<?> type = pending.poll();
			Class<?> raw = type.getRawType();
			// Each type is read only once, which also stops cycles between types. Types in
			// packages whose names start with java, javax included, are not scanned.
			if (!seen.add(type) || raw.isPrimitive() || raw.isArray() || raw.getName().startsWith("java")) {
				continue;
			}
			for (Dependency<?> each : dependencies(type)) {
				Key<?> key = each.getKey();
				Type keyType = key.getTypeLiteral().getType();
				Class<?> keyRaw = key.getTypeLiteral().getRawType();
				// Take a constructor that takes Set<Plugin> and Provider<Store>. Set<Plugin> has
				// no binding, so Plugin is added to the result. Provider<Store> queues Store,
				// whose own dependencies are then read. A bound Set key, or a Set whose element is
				// not a plain class such as Set<List<X>>, is left alone. Any other key has its own
				// type queued.
				if (keyType instanceof ParameterizedType
						&& (keyRaw == Set.class || keyRaw == Provider.class || keyRaw == com.google.inject.Provider.class)) {
					Type argument = ((ParameterizedType) keyType).getActualTypeArguments()[0];
					if (keyRaw == Set.class && argument instanceof Class && !bound.contains(key)) {
						empty.add((Class<?>) argument);
					} else if (keyRaw != Set.class) {
						pending.add(TypeLiteral.get(argument));
					}
				} else {
					pending.add(key.getTypeLiteral());
				}
			}
		}
		return empty;
	}

	private static List<Dependency<?>> dependencies(TypeLiteral<?> type) {
		List<Dependency<?>> result = new ArrayList<Dependency<?>>();
		List<InjectionPoint> points = new ArrayList<InjectionPoint>();
		try {
			// Interfaces and abstract classes have no constructor to call, so only their members
			// are read. When Guice rejects the type, the points found before the failure are still
			// followed.
			points.addAll(InjectionPoint.forStaticMethodsAndFields(type));
			points.addAll(InjectionPoint.forInstanceMethodsAndFields(type));
			if (!type.getRawType().isInterface() && !Modifier.isAbstract(type.getRawType().getModifiers())) {
				points.add(InjectionPoint.forConstructorOf(type));
			}
		} catch (ConfigurationException e) {
			// not injectable: nothing to follow
		}
		for (InjectionPoint each : points) {
			result.addAll(each.getDependencies());
		}
		return result;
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

		/**
		 * Plain bindings in the order they were made. boundKeys holds only the keys that add()
		 * records; extension points and injection requests add none, so many of them can target
		 * the same type.
		 */
		private final List<Binding> bindings = new ArrayList<Binding>();
		private final Set<Key<?>> boundKeys = new HashSet<Key<?>>();
		/**
		 * Holds the first IfAbsent binding for each key, applied after all plain ones.
		 */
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
						// A type that is its own implementation gets an untargetted binding, since
						// Guice rejects a binding linked to its own key.
						binder.bind(type);
					}
				}
			});
		}

		@Override
		public <T> void bindClassIfAbsent(final Class<T> type, final Class<? extends T> implementation) {
			Key<T> key = Key.get(type);
			// A later IfAbsent binding for the same key is dropped, so the first binder to ask
			// wins.
			if (!bindingsIfAbsent.containsKey(key)) {
				bindingsIfAbsent.put(key, new Binding() {
					public void apply(com.google.inject.Binder binder) {
						if (type != implementation) {
							binder.bind(type).to(implementation);
						} else {
							binder.bind(type);
						}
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
			// The instance is returned right away; its members are injected only when the injector
			// is created.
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
			// Guice cannot build a Set on its own. An extension point with no set binding
			// therefore gets an empty set instead of an error.
			if (injector.getExistingBinding(key) == null) {
				return Collections.emptySet();
			}
			return injector.getInstance(key);
		}
	}
}
