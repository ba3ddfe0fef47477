package com.ur.util.persist;

import java.util.Set;

/**
 * Named values of the primitive types, their arrays and strings. A getter gives its default when
 * the key is not set or its value cannot be read as the type asked for.
 */
public interface PrimitiveDictionary {

	boolean getBoolean(String key, boolean defaultValue);

	int getInt(String key, int defaultValue);

	long getLong(String key, long defaultValue);

	float getFloat(String key, float defaultValue);

	double getDouble(String key, double defaultValue);

	String getString(String key, String defaultValue);

	boolean[] getBooleanArray(String key, boolean[] defaultValue);

	int[] getIntArray(String key, int[] defaultValue);

	long[] getLongArray(String key, long[] defaultValue);

	float[] getFloatArray(String key, float[] defaultValue);

	double[] getDoubleArray(String key, double[] defaultValue);

	String[] getStringArray(String key, String[] defaultValue);

	void setBoolean(String key, boolean value);

	void setInt(String key, int value);

	void setLong(String key, long value);

	void setFloat(String key, float value);

	void setDouble(String key, double value);

	void setString(String key, String value);

	void setBooleanArray(String key, boolean[] value);

	void setIntArray(String key, int[] value);

	void setLongArray(String key, long[] value);

	void setFloatArray(String key, float[] value);

	void setDoubleArray(String key, double[] value);

	void setStringArray(String key, String[] value);

	/**
	 * Sets the values written in text as lines of "key = value", the form that sections are
	 * saved in.
	 */
	void loadFromStringRepresentation(String representation);

	Set<String> getKeys();

	boolean isSet(String key);

	/**
	 * Returns whether the key was set.
	 */
	boolean remove(String key);

	/**
	 * Whether the other dictionary holds the same keys with the same values.
	 */
	boolean equivalent(PrimitiveDictionary other);
}
