/*
 * Tests NamedEntityCollection with a minimal NamedEntity, Entity, and its subclass Feature, which
 * is used to tell types apart. The first test adds a mix of entities and a plain string, then
 * checks filtering, lookup by name and filtering by type. The second checks sorting by name and
 * keeping one entity per name and class.
 */
package com.ur.domain.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NamedEntityCollectionTest {

	private static class Entity implements NamedEntity {
		private String name;

		Entity(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Identity comparison, so two entities with the same name are never sameAs each other, yet
		 * contains still finds "speed" by name.
		 */
		public boolean sameAs(NamedEntity other) {
			return this == other;
		}
	}

	private static class Feature extends Entity {
		Feature(String name) {
			super(name);
		}
	}

	@Test
	public void keepsOnlyNamedEntitiesAndMatchesThemByName() {
		NamedEntityCollection collection = new NamedEntityCollection();
		Entity speed = new Entity("speed");
		collection.add(speed);
		collection.add("a program node's other reference");
		collection.add(new Feature("plane"));

		assertEquals(2, collection.getFilteredCollection().size());
		assertTrue(collection.contains(new Entity("speed")));
		assertFalse(collection.contains(new Entity("speed2")));
		assertSame(speed, collection.get("speed"));
		assertEquals(1, collection.filterByType(Feature.class).size());
	}

	@Test
	public void sortsByNameKeepingOneEntityPerNameAndClass() {
		Entity b = new Entity("b");
		Entity a = new Entity("a");
		NamedEntityCollection collection = new NamedEntityCollection(Arrays.asList(b, a, new Entity("a"), new Feature("a")));

		List<Entity> result = collection.sortAndSelectDistinctByNameAndType(Entity.class);
		// Entity "a", Feature "a" and "b" remain. The second Entity "a" is dropped, Feature "a"
		// stays because its class differs, and "b" sorts last.
		assertEquals(3, result.size());
		assertEquals("a", result.get(0).getName());
		assertEquals("b", result.get(2).getName());
		assertEquals(2, collection.namesOfType(Entity.class).size());
	}
}
