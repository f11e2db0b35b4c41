package com.tortanix.util;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Utils {

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes of text.
	 */
	public static String genMd5(String text) {
		// The result is always 32 characters, since MD5 is 16 bytes.
		return DigestUtils.md5Hex(text);
	}
}
