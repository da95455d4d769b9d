package org.ixtero.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting helper.
 */
public class DateUtils {

	private static DateUtils instance = new DateUtils();

	public static DateUtils getInstance() {
		return instance;
	}

	/**
	 * @param pattern
	 *            a SimpleDateFormat pattern, such as yyyy-MM-dd
	 * @return the current time in that pattern
	 */
	public String now(String pattern) {
		// A new formatter is made on every call, since SimpleDateFormat is not thread-safe. The
		// default locale and time zone apply.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
