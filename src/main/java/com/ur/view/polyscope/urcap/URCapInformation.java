/*
 * Holds a urcap's metadata as a string map, keyed either by bundle header names or by the short
 * attribute keys declared below. It can be built from a header Dictionary (copied into a HashMap),
 * from a map used as given, or from a title, name and vendor. Getters read through
 * getBundleAttribute, which returns an empty string for a missing key or a null map. The name,
 * vendor and contribution-title getters try a bundle header first and fall back to a second key.
 * Setters go through setAttribute, which ignores null and will not let an empty value replace an
 * existing one.
 */
package com.ur.view.polyscope.urcap;

import com.ur.lang.StringUtils;
import com.ur.util.persist.OptionsSection;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class URCapInformation {

	/**
	 * Null when the object was built from a null Dictionary; hasHeaders reports this, and the
	 * getters then return empty strings.
	 */
	private Map<String, String> headers;

	/**
	 * Attribute keys
	 */

	public static final String NAME = "name";
	public static final String INSTALLATION_CONTRIBUTION_TITLE = "installationContributionTitle";

	public static final String VENDOR = "vendor";
	
	public static final String BUNDLE_SYMBOLIC_NAME = "Bundle-SymbolicName";

	public URCapInformation(Dictionary<String, String> headers) {
		// dictionary2map returns null for a null Dictionary, which leaves headers null.
		this(dictionary2map(headers));
	}

	public URCapInformation(String contributionTitle, String name, String vendor) {
		this.headers = new HashMap<String, String>();
		setAttribute(INSTALLATION_CONTRIBUTION_TITLE, contributionTitle);
		setAttribute(NAME, name);
		setAttribute(VENDOR, vendor);
	}
	
	public void setName(String name) {
		setAttribute(NAME, name);
	}
	public void setVendor(String vendor) {
		setAttribute(VENDOR, vendor);
	}
	public void setInstallationContributionTitle(String contribution) {
		contribution = StringUtils.ensureEmptyString(contribution);
		setAttribute(INSTALLATION_CONTRIBUTION_TITLE, contribution);
	}
	
	public URCapInformation(Map<String, String> headers) {
		// The map is stored by reference, so later changes the caller makes to it show up here.
		this.headers = headers;
	}

	/**
	 * This overloads rather than overrides Object.equals, so it is only picked when the argument's
	 * static type is URCapInformation.
	 */
	public boolean equals(URCapInformation other) {
		return headers.equals(other.headers);
	}

	/**
	 * @return the attribute value, or an empty string if it is missing.
	 */
	public String getBundleAttribute(String name) {
		return (headers != null && headers.containsKey(name)) ? headers.get(name) : "";
	}

	public boolean hasHeaders() {
		return (headers != null) ? true : false;
	}

	public String getBundleSymbolicName() {
		return getBundleAttribute(BUNDLE_SYMBOLIC_NAME);
	}

	/**
	 * Non-null string.
	 * 
	 * Note: only useable for bundle headers.
	 */
	public String getCategory() {
		return getBundleAttribute("Bundle-Category");
	}

	/*
	 * Non-null string proper name of the urcap.
	 */
	public String getName() {
		// Bundle-Name wins when it is present; for example, a map holding only the NAME key
		// returns that key's value.
		return getBundleAttribute("Bundle-Name", NAME);
	}

	public String getInstallationContributionTitle() {
		// With no contribution title, the bundle symbolic name is used, and failing that an empty
		// string.
		return getBundleAttribute(INSTALLATION_CONTRIBUTION_TITLE, BUNDLE_SYMBOLIC_NAME);
	}

	public String getVendor() {
		return getBundleAttribute("Bundle-Vendor", VENDOR);
	}

	/**
	 * 
	 * @return empty string as a fallback.
	 */
	public String getVersion() {
		return getBundleAttribute("Bundle-Version");
	}

	public boolean isThirdParty() {
		String c = getCategory();
		// The check matters because a key present with a null value returns null; matching ignores
		// case, so a category of "URCap Tools" gives true.
		return (c != null) ? c.toLowerCase().contains("urcap") : false;
	}

	// An empty value never replaces an existing one
	private void setAttribute(String key, String value) {
		// Example: with NAME already "A", setting "" keeps "A", while with no entry yet "" is
		// stored; null is always ignored.
		if ( value != null && !(value.isEmpty() && headers.get(key) != null) ) headers.put(key, value);
	}
	
	private String getBundleAttribute(String first, String second) {
		// containsKey decides, so a first key mapped to an empty string still wins over the second
		// key.
		return (headers != null && headers.containsKey(first)) ? headers.get(first) : getBundleAttribute(second);
	}

	private static Map<String, String> dictionary2map(Dictionary<String, String> dictionary) {
		if (dictionary == null) {
			return null;
		}

		Map<String, String> map = new HashMap<String, String>();
		Enumeration<String> enumeration = dictionary.keys();
		while (enumeration.hasMoreElements()) {
			String key = enumeration.nextElement();
			map.put(key, dictionary.get(key));
		}
		return map;
	}

	private static Map<String, String> options2map(String bundleSymbolicName, OptionsSection section) {
		Map<String, String> map = new HashMap<String, String>();
		// The symbolic name is put first, so a section key with the same name overwrites it in the
		// loop below.
		map.put(BUNDLE_SYMBOLIC_NAME, bundleSymbolicName);

		for (String key : section.getKeys()) {
			String value = section.getString(key);
			map.put(key, value);
		}
		return map;
	}
}
