package com.tortanix.util;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PigeonUtil {

	/**
	 * Exactly four hex digits: in a longer run only the first four are decoded, and the rest stays
	 * as text.
	 */
	private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	/**
	 * Turns each \\uXXXX escape into its character and leaves the rest of text as it is.
	 */
	public static String unicodeToString(String text) {
		Matcher matcher = UNICODE_ESCAPE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			char c = (char) Integer.parseInt(matcher.group(1), 16);
			// quoteReplacement is needed because a decoded '$' or '\' would otherwise be read as a
			// group reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/** A new random id. */
	public static String getUUID() {
		// The result is 32 hex characters with no dashes.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
