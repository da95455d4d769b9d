/*
 * Checks the crash path end to end: a recording default handler is set, ExceptionHandler.register
 * runs, and an exception thrown on a new thread must reach both the day's log file and the
 * recording handler.
 */
package org.android.trace;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashTrailTest {

	@Test
	public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
		// Created first because the log file is read from under this directory.
		Environment.getExternalStorageDirectory().mkdirs();
		final AtomicReference<Throwable> handedOn = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				handedOn.set(throwable);
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(previous);
		ExceptionHandler.register(RuntimeEnvironment.getApplication());
		// The replacement may come after register returns, so the test polls up to 100 times 20
		// ms, about two seconds, until the default handler is no longer the recorder.
		for (int i = 0; i < 100 && Thread.getDefaultUncaughtExceptionHandler() == previous; i++) {
			Thread.sleep(20);
		}

		// Created here rather than inside run, so its stack trace holds this test method's frame,
		// which the last assertion looks for.
		IllegalStateException crash = new IllegalStateException("sampler crashed");
		Thread thread = new Thread() {
			@Override
			public void run() {
				throw crash;
			}
		};
		thread.start();
		// An uncaught-exception handler runs on the dying thread before it ends, so after join the
		// AtomicReference already holds what was handed on.
		thread.join();

		assertSame(crash, handedOn.get());
		File log = new File(Environment.getExternalStorageDirectory(), "logs/BandwidthMonitor/BM_"
				+ new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".txt");
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text, text.contains("ERROR DefaultExceptionHandler.java uncaughtException"));
		assertTrue(text, text.contains("sampler crashed"));
		assertTrue(text, text.contains("at org.android.trace.CrashTrailTest.uncaughtExceptionIsLoggedThenHandedOn"));
	}
}
