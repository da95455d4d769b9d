/*
 * Entry activity that sets up logging and the crash handler, starts the tab screen, then finishes
 * itself so pressing back does not return here.
 */
package org.ixtero;

import android.content.Intent;
import android.os.Bundle;

import org.android.core.AbstractActivity;
import org.ixtero.ui.BandwidthMonitorTabActivity;

public class ActivityLauncher extends AbstractActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(ActivityLauncher.class);
		Intent intent = new Intent(getApplicationContext(), BandwidthMonitorTabActivity.class);
		startActivity(intent);
		finish();
	}

}
