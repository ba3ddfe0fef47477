package com.ur.reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Keeps references by key and their owners by key. A reference counts as added when it gets its
 * first owner and as removed when it loses its last one.
 */
public abstract class ReferenceHandlingStrategyImpl<K, T, R extends Reference<K, T>> implements ReferenceHandlingStrategy<K, T, R> {

	protected final Map<K, R> references = new HashMap<K, R>();
	protected final Map<K, Collection<ReferenceOwner>> ownerMap = new HashMap<K, Collection<ReferenceOwner>>();

	protected abstract R createReference(K key);

	protected abstract K getKeyFor(T target);

	/**
	 * Called when the reference gets its first owner.
	 */
	protected void referenceAdded(R reference) {
	}

	/**
	 * Called when the reference loses its last owner.
	 */
	protected void referenceRemoved(R reference) {
	}

	@Override
	public R getReference(K key) {
		R reference = references.get(key);
		if (reference == null) {
			reference = createReference(key);
			references.put(key, reference);
		}
		return reference;
	}

	@Override
	public R getReferenceTo(T target) {
		return getReference(getKeyFor(target));
	}

	@Override
	public void keyChange(K oldKey, K newKey) {
		R reference = references.remove(oldKey);
		if (reference == null) {
			return;
		}
		if (reference instanceof NameReference) {
			((NameReference<?>) reference).setKey((String) newKey);
		}
		references.put(newKey, reference);
		Collection<ReferenceOwner> owners = ownerMap.remove(oldKey);
		if (owners != null) {
			Collection<ReferenceOwner> existing = ownerMap.get(newKey);
			if (existing != null) {
				existing.addAll(owners);
			} else {
				ownerMap.put(newKey, owners);
			}
		}
		referenceChange(reference);
	}

	@Override
	public void referenceChange(R reference) {
		Collection<ReferenceOwner> owners = ownerMap.get(reference.getKey());
		if (owners != null) {
			for (ReferenceOwner each : new ArrayList<ReferenceOwner>(owners)) {
				each.referenceStateChanged(reference);
			}
		}
	}

	/**
	 * A reference not known yet under its key becomes the reference for that key.
	 */
	@Override
	public void addOwner(R reference, ReferenceOwner owner) {
		K key = reference.getKey();
		if (!references.containsKey(key)) {
			references.put(key, reference);
		}
		Collection<ReferenceOwner> owners = ownerMap.get(key);
		if (owners == null) {
			owners = new LinkedHashSet<ReferenceOwner>();
			ownerMap.put(key, owners);
		}
		if (owners.add(owner) && owners.size() == 1) {
			referenceAdded(references.get(key));
		}
	}

	@Override
	public void removeOwner(R reference, ReferenceOwner owner) {
		K key = reference.getKey();
		Collection<ReferenceOwner> owners = ownerMap.get(key);
		if (owners != null && owners.remove(owner) && owners.isEmpty()) {
			ownerMap.remove(key);
			R removed = references.remove(key);
			referenceRemoved(removed != null ? removed : reference);
		}
	}

	@Override
	public void clear() {
		for (K each : new ArrayList<K>(ownerMap.keySet())) {
			R reference = references.get(each);
			if (reference != null) {
				referenceRemoved(reference);
			}
		}
		ownerMap.clear();
		references.clear();
	}
}
