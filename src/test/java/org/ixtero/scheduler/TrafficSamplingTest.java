/*
 * Simulates per-app traffic counters, two running apps and a chosen network, then runs
 * MainService's sampling to check that the growth between two samples is added to the totals of
 * the connected network. The first sample records the raw counters as a baseline; later samples
 * add the difference, or the whole counter once it has fallen below the baseline. The static
 * counter map is refilled before each test.
 */
package org.ixtero.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixtero.BandwidthApplication;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficSamplingTest.UidTrafficStats.class)
public class TrafficSamplingTest {

	/** Per-uid counters, which the host's TrafficStats does not give. */
	@Implements(TrafficStats.class)
	public static class UidTrafficStats extends ShadowTrafficStats {
		/**
		 * Keyed by uid; index 0 is bytes received and index 1 bytes sent, as read by the two
		 * methods below.
		 */
		static final Map<Integer, long[]> COUNTERS = new HashMap<Integer, long[]>();

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return COUNTERS.get(uid)[0];
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return COUNTERS.get(uid)[1];
		}
	}

	private BandwidthApplication application;

	@Before
	public void installTwoRunningApps() {
		application = (BandwidthApplication) RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		String[] packages = { "com.example.mail", "com.example.video" };
		// Each app gets uid 10001 or 10002, a launcher icon with id 1, a label, a running process
		// with pid 100 or 101, and traffic counters.
		for (int i = 0; i < packages.length; i++) {
			PackageInfo info = new PackageInfo();
			info.packageName = packages[i];
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = packages[i];
			info.applicationInfo.uid = 10001 + i;
			info.applicationInfo.icon = 1;
			info.applicationInfo.nonLocalizedLabel = i == 0 ? "Mail" : "Video";
			shadowOf(application.getPackageManager()).installPackage(info);
			// Video's launcher icon is not a bitmap, as vector and adaptive icons are not.
			GradientDrawable shape = new GradientDrawable();
			// setSize gives the shape an intrinsic 4 by 4 size; without it the shape reports an
			// intrinsic size of -1.
			shape.setSize(4, 4);
			shadowOf(application.getPackageManager()).addDrawableResolution(packages[i], 1,
					i == 0 ? new BitmapDrawable(application.getResources(),
							Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) : shape);
			processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], 100 + i, null));
			// Mail starts at 1000 bytes received and 100 sent, Video at 2000 and 200.
			UidTrafficStats.COUNTERS.put(10001 + i, new long[] { 1000 * (i + 1), 100 * (i + 1) });
		}
		shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(processes);
	}

	/**
	 * Connects one network, disconnects the other, and tells the app as Android does; Android hands
	 * out a new NetworkInfo for each state.
	 */
	private void connect(int type, int otherType) {
		ConnectivityManager connectivity = (ConnectivityManager) application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(connectivity).setNetworkInfo(otherType, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, otherType, 0, true, NetworkInfo.State.DISCONNECTED));
		// The broadcast is queued, so the looper is idled to let the app's receiver update its
		// network state before the test asserts it.
		application.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts MainService, lets the first sample finish, grows Mail's counters, takes the next. */
	private BandwidthModel sampleTwiceWithGrowth() throws InterruptedException {
		MainService service = Robolectric.buildService(MainService.class).create().get();
		((Thread) ReflectionHelpers.getField(service, "appsJob")).join();
		DataManager dataManager = new DataManager(application);
		BandwidthModel baseline = dataManager.findAppByName("Mail");
		// The first sample stores the raw counters, 1000 and 100, without adding to any network
		// total.
		assertEquals(Long.valueOf(1000), baseline.getDownloadBytes());
		assertEquals(Long.valueOf(100), baseline.getUploadBytes());
		// One row for each of the two running apps.
		assertEquals(2, dataManager.getBandwidthDao().getAllbyClause(null, null, null, null, null).size());
		// The non-bitmap Video icon must still have been saved as a PNG in the app's files
		// directory.
		assertTrue(new File(application.getFilesDir(), "com.example.video.png").isFile());

		UidTrafficStats.COUNTERS.put(10001, new long[] { 1300, 150 });
		// Ten seconds of simulated time are expected to cover the next scheduled sample.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		return dataManager.findAppByName("Mail");
	}

	@Test
	public void mobileSampleAddsTheGrowthToTheMobileTotals() throws InterruptedException {
		connect(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI);
		assertTrue(application.isMobileNetwork());

		BandwidthModel mail = sampleTwiceWithGrowth();
		// Growth since the baseline is 1300 - 1000 = 300 received and 150 - 100 = 50 sent, while
		// the download column keeps the raw counter, 1300.
		assertEquals(Long.valueOf(300), mail.getMobileDownload());
		assertEquals(Long.valueOf(50), mail.getMobileUpload());
		assertEquals(Long.valueOf(0), mail.getWifiDownload());
		assertEquals(Long.valueOf(1300), mail.getDownloadBytes());

		// After a reboot the counters start again below the baseline; all of them is new traffic.
		UidTrafficStats.COUNTERS.put(10001, new long[] { 200, 20 });
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		mail = new DataManager(application).findAppByName("Mail");
		// 200 is below the stored 1300, so the whole 200 is added: 300 + 200 = 500 received, and
		// 50 + 20 = 70 sent.
		assertEquals(Long.valueOf(500), mail.getMobileDownload());
		assertEquals(Long.valueOf(70), mail.getMobileUpload());
	}

	@Test
	public void wifiSampleAddsTheGrowthToTheWifiTotals() throws InterruptedException {
		connect(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE);
		assertTrue(application.isWifiNetwork());
		// Asserts that the disconnected mobile network is not taken as active.
		assertFalse(application.isMobileNetwork());

		BandwidthModel mail = sampleTwiceWithGrowth();
		assertEquals(Long.valueOf(300), mail.getWifiDownload());
		assertEquals(Long.valueOf(50), mail.getWifiUpload());
		// With Wi-Fi connected the same 300 and 50 go to the Wi-Fi totals and the mobile total
		// stays 0.
		assertEquals(Long.valueOf(0), mail.getMobileDownload());
	}
}
