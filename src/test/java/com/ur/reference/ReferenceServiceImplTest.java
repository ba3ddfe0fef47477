/*
 * Checks ReferenceServiceImpl with a strategy for references to named things. The strategy makes
 * one reference per key, and a rename rekeys that reference and tells each owner holding it. The
 * strategy hears that a reference was added when its first owner claims it, and removed when its
 * last owner lets it go. The service's getReferences is overridden to return what the owner
 * reports, and the things map is what references resolve through.
 */
package com.ur.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ReferenceServiceImplTest {

	static class Thing {
		String name;

		Thing(String name) {
			this.name = name;
		}
	}

	/** The things of the installation, by name. */
	private final Map<String, Thing> things = new HashMap<String, Thing>();

	/**
	 * Resolves by looking up its current key in things. After a rekey it finds the renamed thing
	 * only if the map was updated as well.
	 */
	class ThingReference extends NameReference<Thing> {
		ThingReference(String name) {
			super(name);
		}

		@Override
		public Thing dereference() {
			return things.get(getKey());
		}
	}

	/**
	 * Records each key passed to referenceAdded and referenceRemoved, in order, so tests can count
	 * the strategy's callbacks.
	 */
	class ThingStrategy extends ReferenceHandlingStrategyImpl<String, Thing, ThingReference> {
		final List<String> added = new ArrayList<String>();
		final List<String> removed = new ArrayList<String>();

		@Override
		protected ThingReference createReference(String key) {
			return new ThingReference(key);
		}

		@Override
		protected String getKeyFor(Thing target) {
			return target.name;
		}

		@Override
		protected void referenceAdded(ThingReference reference) {
			added.add(reference.getKey());
		}

		@Override
		protected void referenceRemoved(ThingReference reference) {
			removed.add(reference.getKey());
		}
	}

	static class Owner implements ReferenceOwner {
		final List<Object> entities = new ArrayList<Object>();
		final List<Reference<?, ?>> changed = new ArrayList<Reference<?, ?>>();

		/**
		 * Reports the owner itself plus its entities; the service sees only what this returns.
		 */
		public Collection<Object> getReferenceEntities(Collection<Object> collection) {
			collection.add(this);
			collection.addAll(entities);
			return collection;
		}

		public void referenceStateChanged(Reference<?, ?> reference) {
			changed.add(reference);
		}
	}

	private ThingStrategy strategy;
	private ReferenceServiceImpl service;

	@Before
	public void setUp() {
		strategy = new ThingStrategy();
		// getReferences asks the owner for its entities, collected in a fresh list.
		service = new ReferenceServiceImpl() {
			@Override
			protected Collection<Object> getReferences(ReferenceOwner referenceOwner) {
				return referenceOwner.getReferenceEntities(new ArrayList<Object>());
			}
		};
		service.registerReferenceStrategy(ThingReference.class, strategy);
	}

	@Test
	public void renameReachesTheReferencesToTheRenamedThing() {
		Thing plane = new Thing("Plane_1");
		things.put(plane.name, plane);
		ThingReference reference = (ThingReference) service.getReference(ThingReference.class, "Plane_1");
		Owner owner = new Owner();
		owner.entities.add(reference);
		service.setOwnedReferences(owner, owner.getReferenceEntities(new ArrayList<Object>()));

		// The map is updated before keyChange, so a dereference after the rename finds the thing
		// under its new key.
		things.remove("Plane_1");
		plane.name = "Plane_2";
		things.put(plane.name, plane);
		// The rename from Plane_1 to Plane_2 goes through the strategy, which rekeys the existing
		// reference.
		strategy.keyChange("Plane_1", "Plane_2");

		assertEquals("Plane_2", reference.getKey());
		assertSame(plane, reference.dereference());
		// The owner holding the reference is told exactly once, and with that reference.
		assertEquals(Arrays.<Reference<?, ?>>asList(reference), owner.changed);
		// A lookup by the thing, now named Plane_2, returns the same reference object, so no
		// second reference was made.
		assertSame(reference, service.getReferenceTo(ThingReference.class, plane));
	}

	@Test
	public void referenceIsAddedWithItsFirstOwnerAndRemovedWithItsLast() {
		ThingReference reference = (ThingReference) service.getReference(ThingReference.class, "Tool");
		Owner first = new Owner();
		Owner second = new Owner();
		first.entities.add(reference);
		second.entities.add(reference);
		service.setOwnedReferences(first, first.getReferenceEntities(new ArrayList<Object>()));
		service.setOwnedReferences(second, second.getReferenceEntities(new ArrayList<Object>()));
		// Two owners claim Tool, but referenceAdded fires only once.
		assertEquals(Arrays.asList("Tool"), strategy.added);

		service.setOwnedReferences(first, new ArrayList<Object>());
		// The second owner still holds the reference, so nothing has been removed yet.
		assertTrue(strategy.removed.isEmpty());
		service.setOwnedReferences(second, new ArrayList<Object>());
		assertEquals(Arrays.asList("Tool"), strategy.removed);
	}

	@Test
	public void unknownKeyChangeIsIgnored() {
		// A keyChange for a key that has no reference creates nothing under the new key.
		strategy.keyChange("missing", "other");

		assertNull(strategy.references.get("other"));
	}
}
