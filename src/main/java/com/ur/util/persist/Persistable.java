package com.ur.util.persist;

/**
 * An installation component that takes its settings from the options of an older installation
 * file.
 */
public interface Persistable {
	void readFrom(Options options);
}
