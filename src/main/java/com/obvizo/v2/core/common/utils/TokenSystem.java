package com.obvizo.v2.core.common.utils;

import java.util.Map;

/**
 * @description TokenSystem.java - Attribute tokens written {KEY} in a text pattern (KEY: a letter, then letters, digits
 * or '_', e.g. {CAT_12}); they differ from the items' [TAG]s, which replaceTagsInString fills afterwards.
 */
public class TokenSystem {

	/**
	 * "{CAT_12}" matches, while "{1A}" and "{a-b}" do not and are left in place. Square-bracket
	 * [TAG]s are never touched.
	 */
	private static final String TOKEN_REGEX = "\\{[A-Za-z][A-Za-z0-9_]*\\}";

	/** Each {KEY} of the map replaced by its value (null is empty). */
	public static String replaceGBAttributes(String s, Map<String, String> attributes) {
		if (s == null || attributes == null)
			return s;
		// Keys are replaced literally (no regex), in the map's iteration order. A value that holds
		// another {KEY} may be replaced again by a later entry.
		for (Map.Entry<String, String> entry : attributes.entrySet())
			s = s.replace("{" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
		return s;
	}

	/** Removes the {KEY} tokens left with no value. */
	public static String removeEmptyTokens(String s) {
		// Strips every remaining token, so call this only after replaceGBAttributes.
		return s == null ? null : s.replaceAll(TOKEN_REGEX, "");
	}
}
