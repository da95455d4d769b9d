package org.android.logger;

/**
 * Logger Manager class
 * 
 */
public class LogManager {

	/**
	 * 
	 * @param classReference
	 * @return instance of Logger
	 */
	public static Logger getLogger(Class<?> classReference) {
		// Each call builds a new logger, and nothing is cached per class.
		return new LoggerImpl(classReference);
	}
	
}
