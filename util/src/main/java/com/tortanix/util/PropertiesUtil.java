/*
 * Reads config.properties from the classpath as UTF-8 into one static Properties when the class is
 * first initialized, and every getter reads that shared object.
 */
package com.tortanix.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The settings in config.properties on the classpath, loaded once.
 */
public class PropertiesUtil {

	/**
	 * A missing file or read error thrown here surfaces as ExceptionInInitializerError, so no
	 * method of this class can be used afterwards.
	 */
	private static final Properties settings = load("config.properties");

	private static Properties load(String name) {
		Properties properties = new Properties();
		InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException(name + " is not on the classpath");
		}
		try {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			in.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}

	/** The value under key, or null when there is none. */
	public static Object getValue(String key) {
		return settings.get(key);
	}

	public static String getStringValue(String key) {
		return settings.getProperty(key);
	}

	public static boolean getBooleanValue(String key) {
		// Only "true" in any letter case gives true; a missing key or any other text gives false.
		return Boolean.parseBoolean(settings.getProperty(key));
	}

	public static boolean containsKey(String key) {
		return settings.containsKey(key);
	}
}
