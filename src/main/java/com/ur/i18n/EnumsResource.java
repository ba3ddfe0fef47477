/*
 * Names for tool-communication settings by @Key, plus lookup through get, contains and getKeys.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;

public interface EnumsResource {
	@Key("toolcomm.BaudRate")
	String toolcommBaudrate();

	@Key("toolcomm.Parity")
	String toolcommParity();

	@Key("toolcomm.StopBits")
	String toolcommStopbits();

	String get(String key);

	boolean contains(String key);

	Iterable<String> getKeys();

}
