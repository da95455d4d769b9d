/*
 * Writes each INFO, WARN or ERROR message to Android's log, tagged with the owning class name, and
 * appends it to a per-day text file on external storage. The file line comes from format, which
 * looks up the owning class's frames in the current stack to add file, method and line number.
 */
package org.android.logger;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.ixtero.util.DateUtils;

/**
 * Logger Implementation class
 * 
 */
public class LoggerImpl implements Logger {

	private Class<?> clazz;
	private static final String LOG_DIR = "/logs/BandwidthMonitor/";
	public static final String LOG_FILE = "BM_";
	
	/**
	 * Constructor used by LogManager
	 * 
	 * @param clazz
	 */
	public LoggerImpl(Class<?> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void info(String message) {
		logInvocation(Logger.INFO, message);
		Log.i(clazz.getName(), message); // For android specific.		
	}

	@Override
	public void warn(String message) {
		logInvocation(Logger.WARN, message);
		Log.w(clazz.getName(), message); // For android specific.
	}

	@Override
	public void error(String message) {
		logInvocation(Logger.ERROR, message);
		Log.e(clazz.getName(), message); // For android specific.
	}

	/**
	 * When external storage cannot be written, the file step is skipped without notice, but the
	 * Android log call still runs.
	 */
	private void logInvocation(String priority, String message) {
		File sdCard = Environment.getExternalStorageDirectory();
		if (sdCard.canWrite()) {
			File dir = new File(sdCard.getAbsolutePath() + LOG_DIR);
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			String date = DateUtils.getInstance().now("yyyy-MM-dd");
			// Dashes in the date become underscores, giving one file per day named BM_ followed by
			// the date.
			File file = new File(dir, LOG_FILE + date.replaceAll("-", "_")+".txt");			
			FileWriter logWriter = null;
			try {
				logWriter = new FileWriter(file, true);
				BufferedWriter out = new BufferedWriter(logWriter);
				out.write(format(priority, message));
				// Closing the buffer flushes it; the finally block also closes the FileWriter when
				// the write throws.
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (logWriter != null) logWriter.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private String format(String priority, String message) {
		StringBuilder msg = new StringBuilder();

		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// Adds a line for each frame of the owning class, so recursion writes several lines, and
		// no match writes nothing.
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].getClassName().equals(clazz.getName())) {
				msg.append(DateUtils.getInstance().now("yyyy-MM-dd HH:mm:ss")
						+ " ");
				msg.append(priority + " " + elements[i].getFileName() + " ");
				msg.append(elements[i].getMethodName() + ":"
						+ elements[i].getLineNumber() + "=>");
				msg.append(message + "\n");
			}
		}
		return msg.toString();
	}
}
