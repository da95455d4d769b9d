/*
 * Starts the launcher activity, follows the Intent it fires to the tab screen, then opens each
 * tab's content Intent as an activity to show that every screen starts.
 */
package org.ixtero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.ixtero.ui.BandwidthMonitorActivity;
import org.ixtero.ui.BandwidthMonitorTabActivity;
import org.ixtero.ui.GraphActivity;
import org.ixtero.ui.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheThreeTabs() {
		ActivityLauncher launcher = Robolectric.setupActivity(ActivityLauncher.class);
		// Robolectric records started activities instead of launching them, so the Intent has to
		// be taken from the shadow.
		Intent opened = shadowOf(launcher).getNextStartedActivity();
		assertEquals(BandwidthMonitorTabActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		System.out.println("ActivityLauncher opened " + opened.getComponent().getClassName());

		// Built with the recorded Intent so the tab screen starts as the launcher would start it.
		BandwidthMonitorTabActivity tabs = Robolectric
				.buildActivity(BandwidthMonitorTabActivity.class, opened).setup().get();
		ShadowTabHost tabHost = shadowOf(tabs.getTabHost());
		// Tags and screens are paired by index and follow the order in which
		// BandwidthMonitorTabActivity adds its tabs.
		String[] tags = { "Apps", "Graph", "Settings" };
		Class<?>[] screens = { BandwidthMonitorActivity.class, GraphActivity.class,
				SettingsActivity.class };
		for (int i = 0; i < tags.length; i++) {
			Intent content = shadowOf(tabHost.getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric
					.buildActivity((Class<Activity>) screens[i], content).setup().get();
			// setup has run create, start and resume; a non-null decor view shows a window was
			// built.
			assertNotNull(screen.getWindow().getDecorView());
			System.out.println(tags[i] + " tab opened " + screen.getClass().getName());
		}
	}
}
