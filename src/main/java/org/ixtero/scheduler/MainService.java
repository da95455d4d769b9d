package org.ixtero.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

import org.android.logger.LogManager;
import org.android.logger.Logger;
import org.android.trace.ExceptionHandler;

/**
 * 
 * Background service that runs the traffic collector and schedules the daily
 * report e-mail.
 * 
 */
public class MainService extends Service {

	/**
	 * Starts the sampler thread and arms the daily report alarm.
	 */
	private static Logger logger = LogManager.getLogger(MainService.class);

	private Context context;

	private BatchJobScheduler appsJob;

	@Override
	public void onCreate() {
		context = getApplicationContext();
		ExceptionHandler.register(context);
		appsJob = new BatchJobScheduler(context);
		appsJob.start();

		logger.info("Service has intiated all the resources and schedulers.");
	}

	@Override
	public void onDestroy() {
		// Stops the sampler's reposting.
		appsJob.shutDown();
		logger.info("Destroying service and schedulers.");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logger.info("starting service.");
		// First report fires 23.5 hours after the start command that arms the alarm.
		Calendar cal = Calendar.getInstance();

		cal.add(Calendar.HOUR, 23);
		cal.add(Calendar.MINUTE, 30);

		Intent in = new Intent("org.ixtero.SEND_EMAIL");
		// An alarm already armed is kept, so repeated starts do not postpone the report.
		if (PendingIntent.getBroadcast(this, 1, in, PendingIntent.FLAG_NO_CREATE) != null) {
			return START_STICKY;
		}

		// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent.
		PendingIntent sender = PendingIntent.getBroadcast(this, 1, in,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Get the AlarmManager service
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Repeats every 24 hours (86400000 ms) and wakes the device.
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);

		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
