/*
 * Exercises the settings screen against a local GreenMail SMTP server: a save must first send a
 * test mail through the entered server, and only a successful send stores the settings. AsyncTask
 * background work is collected into a list so each test decides when it runs, after the click and,
 * in one case, after the screen is destroyed.
 */
package org.ixtero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.ixtero.R;
import org.ixtero.util.Utility;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private GreenMail smtpServer;

	/**
	 * A fresh server per test, with an account whose user name and password the tests type in.
	 */
	@Before
	public void startSmtpServer() {
		smtpServer = new GreenMail(ServerSetupTest.SMTP);
		smtpServer.start();
		smtpServer.setUser("me@localhost", "me@localhost", "secret");
	}

	@After
	public void stopSmtpServer() {
		smtpServer.stop();
	}

	private static String text(SettingsActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Ticks the checkbox of a new screen and fills every field, toDate with the given text. */
	private static SettingsActivity fillIn(SettingsActivity activity, String toDate) {
		// The server fields start disabled and the checkbox enables them.
		assertFalse(activity.findViewById(R.id.editServerName).isEnabled());
		activity.findViewById(R.id.emailCheckBox).performClick();
		assertTrue(activity.findViewById(R.id.editServerName).isEnabled());
		((EditText) activity.findViewById(R.id.editTextUserName)).setText("me@gmail.com");
		// Typing a gmail address fills in its server and port 465 by itself; both are then
		// overwritten with the local server.
		assertEquals("smtp.gmail.com", text(activity, R.id.editServerName));
		assertEquals("465", text(activity, R.id.editServerPort));
		((EditText) activity.findViewById(R.id.editTextUserName)).setText("me@localhost");
		((EditText) activity.findViewById(R.id.editTextPassword)).setText("secret");
		((EditText) activity.findViewById(R.id.editTextrecipientEmail)).setText("you@localhost");
		((EditText) activity.findViewById(R.id.editServerName)).setText("localhost");
		((EditText) activity.findViewById(R.id.editServerPort)).setText(String.valueOf(ServerSetupTest.SMTP.getPort()));
		((EditText) activity.findViewById(R.id.fromDate)).setText("1");
		((EditText) activity.findViewById(R.id.toDate)).setText(toDate);
		return activity;
	}

	@Test
	public void saveSendsTestMailThroughTheEnteredServerThenStoresAndReloads() throws Exception {
		List<Runnable> background = new ArrayList<Runnable>();
		// Background work is queued instead of run, so the send happens only in the loop below.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		SettingsActivity activity = fillIn(Robolectric.setupActivity(SettingsActivity.class), "30");
		activity.findViewById(R.id.save).performClick();
		for (Runnable work : background) {
			work.run();
		}
		// Idling the main looper delivers the task's result on the main thread, after which the
		// settings are expected to be stored.
		shadowOf(Looper.getMainLooper()).idle();

		MimeMessage[] received = smtpServer.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Bandwidth Monitor - Test Email", received[0].getSubject());
		assertEquals("you@localhost", received[0].getAllRecipients()[0].toString());
		assertEquals("localhost", Utility.getStringPref(RuntimeEnvironment.getApplication(),
				SettingsActivity.PREF_SMTP));

		// A second screen reads the stored settings back; Revert then discards the unsaved port
		// 2525 and shows the stored one.
		SettingsActivity reopened = Robolectric.setupActivity(SettingsActivity.class);
		assertTrue(((CheckBox) reopened.findViewById(R.id.emailCheckBox)).isChecked());
		assertEquals("you@localhost", text(reopened, R.id.editTextrecipientEmail));
		((EditText) reopened.findViewById(R.id.editServerPort)).setText("2525");
		reopened.findViewById(R.id.revert).performClick();
		assertEquals(String.valueOf(ServerSetupTest.SMTP.getPort()), text(reopened, R.id.editServerPort));

		// Unchecking keeps Save, so that the unchecked state can be stored.
		reopened.findViewById(R.id.emailCheckBox).performClick();
		assertFalse(reopened.findViewById(R.id.editServerName).isEnabled());
		assertTrue(reopened.findViewById(R.id.save).isEnabled());
	}

	@Test
	public void failedTestMailIsToldAndStoresNothingEvenAfterTheScreenIsGone() {
		List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		fillIn(controller.get(), "30");
		((EditText) controller.get().findViewById(R.id.editTextPassword)).setText("wrong");
		controller.get().findViewById(R.id.save).performClick();
		// The latest dialog is the one shown on Save while the mail is sent.
		Dialog sending = ShadowDialog.getLatestDialog();
		assertTrue(sending.isShowing());
		// The screen is destroyed before the send runs; its dialog must close with it, while the
		// failure message must still appear afterwards.
		controller.pause().stop().destroy();
		assertFalse(sending.isShowing());
		// The wrong password makes the server refuse the login, so the send fails.
		for (Runnable work : background) {
			work.run();
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Test email could not be sent. Settings are not saved",
				ShadowToast.getTextOfLatestToast());
		// An empty string is what getStringPref returns when nothing was stored.
		assertEquals("", Utility.getStringPref(RuntimeEnvironment.getApplication(),
				SettingsActivity.PREF_SMTP));
	}

	@Test
	public void saveWithAnEmptyFieldWarnsAndStoresNothing() {
		// A single space in toDate must count as empty, so Save warns without sending anything.
		fillIn(Robolectric.setupActivity(SettingsActivity.class), " ").findViewById(R.id.save).performClick();
		assertEquals("All fields are mandatory. Please input required details in fields",
				ShadowToast.getTextOfLatestToast());
		assertEquals("", Utility.getStringPref(RuntimeEnvironment.getApplication(),
				SettingsActivity.PREF_SMTP));
		// No mail reached the server, so the check stopped the save before any send.
		assertEquals(0, smtpServer.getReceivedMessages().length);
	}
}
