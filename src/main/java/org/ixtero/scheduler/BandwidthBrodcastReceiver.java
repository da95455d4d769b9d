/*
 * Handles two broadcasts. The daily "org.ixtero.SEND_EMAIL" action starts MailService. A
 * connectivity change records in the application object whether mobile or Wi-Fi is connected,
 * which the collector and views read to pick a pair of totals.
 */
package org.ixtero.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.ixtero.BandwidthApplication;

/**
 * 
 * Class that is responsible for responding to broadcast messages.
 * 
 */
public class BandwidthBrodcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("org.ixtero.SEND_EMAIL")) {
			Intent i = new Intent(context, MailService.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(i);
		}
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectionManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectionManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectionManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			BandwidthApplication application = (BandwidthApplication) context
					.getApplicationContext();
			// Mobile is checked first, so if both report connected, mobile wins; with neither
			// connected, both flags keep their previous values.
			if (mobNetInfo != null && mobNetInfo.isConnected()) {
				application.setMobileNetwork(true);
				application.setWifiNetwork(false);
			} else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
				application.setWifiNetwork(true);
				application.setMobileNetwork(false);
			}

		}

	}

}
