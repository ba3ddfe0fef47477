package com.ur.domain.services;

import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The entities gathered from a program tree or an installation. Program nodes add every entity
 * they refer to, so the collection takes any object; the filtered collection holds the named
 * entities among them.
 */
public class NamedEntityCollection extends ArrayList<Object> {

	private static final long serialVersionUID = 1L;

	public NamedEntityCollection() {
	}

	public NamedEntityCollection(Collection<? extends NamedEntity> entities) {
		super(entities);
	}

	public List<NamedEntity> getFilteredCollection() {
		List<NamedEntity> result = new ArrayList<NamedEntity>();
		for (Object each : this) {
			if (each instanceof NamedEntity) {
				result.add((NamedEntity) each);
			}
		}
		return result;
	}

	public NamedEntityCollection filterByType(Class<?> type) {
		NamedEntityCollection result = new NamedEntityCollection();
		for (NamedEntity each : getFilteredCollection()) {
			if (type.isInstance(each)) {
				result.add(each);
			}
		}
		return result;
	}

	public Set<String> namesOfType(Class<?> type) {
		Set<String> result = new HashSet<String>();
		for (NamedEntity each : filterByType(type).getFilteredCollection()) {
			result.add(each.getName());
		}
		return result;
	}

	/**
	 * The entities of the type sorted by name, one for each name and class.
	 */
	public <T> List<T> sortAndSelectDistinctByNameAndType(Class<T> type) {
		Map<String, T> distinct = new TreeMap<String, T>();
		for (NamedEntity each : filterByType(type).getFilteredCollection()) {
			String key = each.getName() + "\u0000" + each.getClass().getName();
			if (!distinct.containsKey(key)) {
				distinct.put(key, type.cast(each));
			}
		}
		return new ArrayList<T>(distinct.values());
	}

	/**
	 * True when an entity with the same name is in the collection.
	 */
	public boolean contains(NamedEntity entity) {
		return entity != null && get(entity.getName()) != null;
	}

	/**
	 * The first entity with the name, or null.
	 */
	public NamedEntity get(String name) {
		for (NamedEntity each : getFilteredCollection()) {
			if (name == null ? each.getName() == null : name.equals(each.getName())) {
				return each;
			}
		}
		return null;
	}
}
