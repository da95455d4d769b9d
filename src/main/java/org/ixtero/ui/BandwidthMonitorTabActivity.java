/*
 * Lays out the tab host from the tablayout resource and adds three tabs in a fixed order, each
 * running its own activity through an Intent as the tab content.
 */
package org.ixtero.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import org.ixtero.R;

/**
 * Main screen: the Apps, Graph and Settings tabs.
 */
@SuppressWarnings("deprecation")
public class BandwidthMonitorTabActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayout);
		addTab("Apps", R.drawable.ic_tab_apps, BandwidthMonitorActivity.class);
		addTab("Graph", R.drawable.ic_tab_graph, GraphActivity.class);
		addTab("Settings", R.drawable.ic_tab_setting, SettingsActivity.class);
	}

	/**
	 * The tag is also the label shown on the tab, and AppStartTest looks the tabs up by it.
	 */
	private void addTab(String tag, int icon, Class<?> activity) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag)
				.setIndicator(tag, getResources().getDrawable(icon))
				.setContent(new Intent(this, activity)));
	}
}
