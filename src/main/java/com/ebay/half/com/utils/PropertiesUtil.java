/*
 * Loads key/value settings from the bundled asset configuration.properties into one shared static
 * Properties table that getProperty, setProperty and isDebugEnabled all read or change, so init
 * must run first.
 */
package com.ebay.half.com.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	private static Properties properties;
	
	private static final String APPLICATION_CONFIGURATION_FILE = "configuration.properties";

	
	public static void init(Context context) {
		properties = new Properties();
		try {
			InputStream in = context.getAssets().open(APPLICATION_CONFIGURATION_FILE);
			properties.load(in);
			in.close();
		} catch (Exception e) {
			// A failed load is only printed and leaves an empty table, so getProperty then returns
			// each caller's default.
			e.printStackTrace();
		}
	}

	public static String getProperty(String key, String defaultValue) {
		if (properties == null){
			throw new IllegalStateException("Properties not initialized!");
		}

		return properties.getProperty(key, defaultValue);
	}
	
	public static void setProperty(String key, String newValue) {
		properties.setProperty(key, newValue);
	}

	public static boolean isDebugEnabled() {
		return getProperty("DEBUG", "0").equals("1");
	}

}
