/*
 * Installs a DefaultExceptionHandler as the default uncaught exception handler for the process,
 * wrapping whichever handler was set before. The install runs on a separate thread, so register
 * can return before it takes effect.
 */
package org.android.trace;

import android.content.Context;

import org.android.logger.LogManager;
import org.android.logger.Logger;

public class ExceptionHandler {

	public static Logger logger = LogManager
			.getLogger(ExceptionHandler.class);

	public static boolean register(Context context) {
		logger.info("Registering default exceptions handler");
		new Thread() {
			@Override
			public void run() {
				Thread.UncaughtExceptionHandler currentHandler = Thread
						.getDefaultUncaughtExceptionHandler();
				if (currentHandler != null) {
					logger.info("current handler class="
							+ currentHandler.getClass().getName());
				}
				// don't register again if already registered
				if (!(currentHandler instanceof DefaultExceptionHandler)) {
					// Register default exceptions handler
					Thread.setDefaultUncaughtExceptionHandler(
							new DefaultExceptionHandler(currentHandler));
				}
			}
		}.start();
		// Returns true whether or not the handler ends up installed.
		return true;
	}
}
