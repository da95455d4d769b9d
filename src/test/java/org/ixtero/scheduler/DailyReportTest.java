/*
 * Drives the daily report end to end: settings and one usage row are stored, MainService schedules
 * an alarm, firing it starts MailService, and a local GreenMail SMTP server must receive the
 * report.
 */
package org.ixtero.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.internet.MimeMessage;

import org.ixtero.ui.SettingsActivity;
import org.ixtero.ui.UsageListTest;
import org.ixtero.util.Utility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

	@Test
	public void firedAlarmMailsTodaysUsageToTheStoredRecipient() throws Exception {
		GreenMail smtpServer = new GreenMail(ServerSetupTest.SMTP);
		smtpServer.start();
		// The account matches the stored user name and password, so signing in to the server
		// succeeds.
		smtpServer.setUser("me@localhost", "me@localhost", "secret");
		try {
			Application app = RuntimeEnvironment.getApplication();
			Utility.saveStringPref(app, SettingsActivity.PREF_USERNAME, "me@localhost");
			Utility.saveStringPref(app, SettingsActivity.PREF_PASSWORD, "secret");
			Utility.saveStringPref(app, SettingsActivity.PREF_TOEMAIL, "you@localhost");
			Utility.saveStringPref(app, SettingsActivity.PREF_SMTP, "localhost");
			Utility.saveStringPref(app, SettingsActivity.PREF_PORT,
					String.valueOf(ServerSetupTest.SMTP.getPort()));
			// The expected row below matches bytesToString of 1024, giving 1.00 KB, and of
			// 5242880, which is divided by 1024 twice to give 5.00 MB.
			UsageListTest.saveToday("Video", 5242880, 1024, 4096, 100);

			ServiceController<MainService> mainService = Robolectric.buildService(MainService.class)
					.create().startCommand(0, 1);
			AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
			long firstReport = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
			// Opening the app again restarts the service; that must not postpone the report.
			Thread.sleep(5);
			// The 5 ms pause before this second start means a newly computed trigger time would
			// differ, so an equal time shows the pending report was kept.
			mainService.startCommand(0, 2);
			assertEquals(firstReport, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
			// Fires the alarm's PendingIntent directly; idling the main looper then lets whatever
			// receives it run.
			shadowOf(alarms).peekNextScheduledAlarm().operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			mainService.destroy();
			// The alarm's work is expected to have asked for MailService, which is then started by
			// hand with that same Intent.
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(MailService.class.getName(), started.getComponent().getClassName());
			Robolectric.buildService(MailService.class, started).create().startCommand(0, 2);

			MimeMessage[] received = smtpServer.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("Daily Bandwidth Usage Report", received[0].getSubject());
			assertEquals("you@localhost", received[0].getAllRecipients()[0].toString());
			String body = GreenMailUtil.getBody(received[0]);
			assertTrue(body, body.contains("<tr><td>Video</td><td>1.00 KB</td><td>5.00 MB</td></tr>"));
		} finally {
			smtpServer.stop();
		}
	}
}
