package com.ur.reference;

/**
 * A reference by name. When the named object is renamed, the reference follows the new name.
 */
public abstract class NameReference<T> implements Reference<String, T> {

	private String referencedName;

	public NameReference(String referencedName) {
		this.referencedName = referencedName;
	}

	@Override
	public String getKey() {
		return referencedName;
	}

	void setKey(String referencedName) {
		this.referencedName = referencedName;
	}
}
