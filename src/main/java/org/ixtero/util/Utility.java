package org.ixtero.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Preference and formatting helpers shared by the screens and services.
 */
public class Utility {

	private static final String[] UNITS = { "B", "KB", "MB", "GB" };

	/**
	 * @return the stored text, or "" where there is none
	 */
	public static String getStringPref(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void saveStringPref(Context context, String key, String value) {
		// commit writes synchronously and waits until the value is stored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value)
				.commit();
	}

	/**
	 * @return the stored flag, or false where there is none
	 */
	public static boolean getBooleanPref(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void saveBooleanPref(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value)
				.commit();
	}

	/**
	 * Readable size: 512 gives "512 B", 1536 gives "1.50 KB".
	 */
	public static String bytesToString(long bytes) {
		double size = bytes;
		int unit = 0;
		// Sizes stop at GB, so 2^40 bytes gives "1024.00 GB".
		while (size >= 1024 && unit < UNITS.length - 1) {
			size = size / 1024;
			unit++;
		}
		// Plain bytes print as a whole number. Locale.US keeps the decimal separator a dot.
		return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.2f %s", size, UNITS[unit]);
	}
}
