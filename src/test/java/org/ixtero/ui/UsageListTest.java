/*
 * Robolectric tests of the bandwidth monitor screen. Each test seeds or reads shared app state:
 * usage rows saved through DataManager, and the stored "version" preference. The first test stores
 * today's usage for three apps, then checks which rows the list adapter shows for the mobile
 * network, then for wifi, and that the third menu item empties it. The other tests check that
 * leaving the screen cancels its refresh timer, and that the what's-new dialog only appears until
 * it is dismissed once.
 */
package org.ixtero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.ixtero.R;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;
import org.ixtero.util.Utility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UsageListTest {

	/**
	 * Saves one app's usage for today through the app's own DataManager. The totals are fixed at 1
	 * so that only the per-network figures vary between apps.
	 */
	public static void saveToday(String name, long mobileDownload, long mobileUpload, long wifiDownload,
			long wifiUpload) {
		BandwidthModel model = new BandwidthModel();
		model.setName(name);
		model.setIconPath(name + ".png");
		model.setDownloadBytes(1L);
		model.setUploadBytes(1L);
		model.setMobileDownload(mobileDownload);
		model.setMobileUpload(mobileUpload);
		model.setWifiDownload(wifiDownload);
		model.setWifiUpload(wifiUpload);
		// Stamps the row with the current date in yyyy-MM-dd form, which the list tests need to
		// read as today's.
		model.setLastUpdate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		new DataManager(RuntimeEnvironment.getApplication()).saveBandwidth(model);
	}

	/**
	 * Reads the text shown by the TextView with this id inside a list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTodaysRowsOfTheSelectedNetworkAndResets() {
		saveToday("Mail", 2048, 512, 0, 0);
		saveToday("Video", 5242880, 1024, 4096, 100);
		saveToday("Backup", 0, 0, 8192, 300);
		BandwidthMonitorActivity activity = Robolectric.setupActivity(BandwidthMonitorActivity.class);

		BandwidthAdapter adapter = activity.getBandwidthAdapter();
		// Backup has no mobile traffic, so only Video and Mail are expected; Video comes first.
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, activity.getListView());
		assertEquals("Video", text(first, R.id.txtAppName));
		// 5242880 bytes is 5 × 1048576, shown as "5.00 MB"; 1024 bytes shows as "1.00 KB".
		assertEquals("5.00 MB", text(first, R.id.txtbytesreceived));
		assertEquals("1.00 KB", text(first, R.id.txtbytessent));
		assertEquals("512 B", text(adapter.getView(1, null, activity.getListView()), R.id.txtbytessent));
		assertEquals("Mobile network is selected from Options",
				((TextView) activity.findViewById(R.id.lblNetworkName)).getText().toString());

		shadowOf(activity).clickMenuItem(1);
		adapter = activity.getBandwidthAdapter();
		// Mail has no wifi traffic, so only Video and Backup remain, and Backup's 8192 bytes shows
		// as "8.00 KB".
		assertEquals(2, adapter.getCount());
		assertEquals("Backup", text(adapter.getView(0, null, activity.getListView()), R.id.txtAppName));
		assertEquals("8.00 KB", text(adapter.getView(0, null, activity.getListView()), R.id.txtbytesreceived));
		assertEquals("Wifi network is selected from Options",
				((TextView) activity.findViewById(R.id.lblNetworkName)).getText().toString());

		shadowOf(activity).clickMenuItem(2);
		assertEquals(0, activity.getBandwidthAdapter().getCount());
	}

	@Test(expected = IllegalStateException.class)
	public void leavingTheScreenStopsItsRefreshTimer() {
		ActivityController<BandwidthMonitorActivity> controller = Robolectric
				.buildActivity(BandwidthMonitorActivity.class).setup();
		// Pausing and stopping should cancel the activity's private "timer" field, which is read
		// by reflection below.
		controller.pause().stop();
		// A cancelled Timer refuses new tasks.
		((Timer) ReflectionHelpers.getField(controller.get(), "timer")).schedule(new TimerTask() {
			public void run() {
			}
		}, 0);
	}

	@Test
	public void whatsNewShowsUntilClosed() {
		Robolectric.setupActivity(BandwidthMonitorActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the main-looper work queued by the click before the saved version is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1.0", Utility.getStringPref(RuntimeEnvironment.getApplication(), "version"));

		Robolectric.setupActivity(BandwidthMonitorActivity.class);
		// A second launch after dismissal should open no new dialog, so the latest dialog is still
		// the first one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
