package com.ebay.half.com.utils;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalAssetManager {

	/**
	 * Returns null when the asset cannot be opened or is empty.
	 */
	public static String readAssets(AssetManager mgr, String path) {
		String contents = null;
		InputStream is = null;
		try {
			is = mgr.open(path);
			contents = convertStreamToString(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Every line gets "\n" appended, so the result always ends with a newline. A read error keeps
	 * what was read so far. The stream is always closed here.
	 */
	private static String convertStreamToString(InputStream is) {
		/*
		 * To convert the InputStream to String we use the BufferedReader.readLine() method. We
		 * iterate until the BufferedReader return null which means there's no more data to read.
		 * Each line will appended to a StringBuilder and returned as String.
		 */
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = null;

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				if (sb == null) {
					sb = new StringBuilder();
				}
				sb.append(line + "\n");
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}

		return sb == null ? null : sb.toString();
	}
}
