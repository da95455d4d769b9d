/*
 * Turns a crash into one error-level log entry, the message followed by the full stack trace, then
 * passes the same thread and throwable to the stored handler, so installing it adds logging
 * without replacing the earlier behaviour.
 */
package org.android.trace;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.android.logger.LogManager;
import org.android.logger.Logger;

/**
 * Logs an uncaught exception, then hands it to the handler that was there before.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static Logger logger = LogManager.getLogger(DefaultExceptionHandler.class);

	private Thread.UncaughtExceptionHandler previousHandler;

	public DefaultExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
		this.previousHandler = previousHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		logger.error(throwable.getMessage() + "\n" + trace);
		// With no earlier handler, logging is all that happens.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
