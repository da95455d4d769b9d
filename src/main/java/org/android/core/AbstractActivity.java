/*
 * Base activity whose init sets up a logger and the process-wide crash handler; subclasses call it
 * from onCreate.
 */
package org.android.core;

import android.app.Activity;

import org.android.logger.LogManager;
import org.android.logger.Logger;
import org.android.trace.ExceptionHandler;

public class AbstractActivity extends Activity {

	/**
	 * Static, so every subclass shares one logger, and the most recent init call decides its
	 * class.
	 */
	protected static Logger logger;

	/**
	 * Initialize members
	 * 
	 * @param classReference
	 */
	protected void init(Class<?> classReference) {
		logger = LogManager.getLogger(classReference);
		ExceptionHandler.register(this);
	}

}
