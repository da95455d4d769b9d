package org.android.logger;

public interface Logger {

	/**
	 * These strings appear verbatim as the priority field of each file log line.
	 */
	public static String INFO = "INFO";
	public static String WARN = "WARN";
	public static String ERROR = "ERROR";

	/**
	 * Log with leverl INFO, save in device and log also in IDE if connected
	 * with.
	 * 
	 * @param message
	 */
	public void info(String message);

	/**
	 * Log with leverl WARN, save in device and log also in IDE if connected
	 * with.
	 * 
	 * @param message
	 */
	public void warn(String message);

	/**
	 * Log with leverl ERROR, save in device and log also in IDE if connected
	 * with.
	 * 
	 * @param message
	 */
	public void error(String message);

}
