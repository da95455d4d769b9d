package org.ixtero;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BandwidthApplication extends Application {
	private String networkName = NETWORK_TYPE_MOBILE;
	public static final String NETWORK_TYPE_MOBILE = "Mobile";
	public static final String NETWORK_TYPE_WIFI = "Wifi";
	
	/**
	 * This value is in milliseconds.
	 */
	public static final int CHECK_RUNNING_SERVICE_DELAY = 10 * 1000; // 10 sec

	private NetworkInfo mobNetInfo;
	private NetworkInfo wifiNetInfo;

	private boolean mobileNetwork;
	private boolean wifiNetwork;

	@Override
	public void onCreate() {
		super.onCreate();
		// To get network type
		ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The NetworkInfo objects are captured at startup and fetched again on each check, as they
		// do not follow later changes.
		mobNetInfo = connectionManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		wifiNetInfo = connectionManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/* getters and setters */

	/**
	 * Connected mobile network info or the flag set through
	 * setMobileNetwork.
	 * 
	 * @return if mobileNetwork then true.
	 */
	public boolean isMobileNetwork() {
		// The result is true if the mobile network is connected or if the manual flag is set;
		// setMobileNetwork(false) cannot hide a connected network.
		mobNetInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (mobNetInfo != null && mobNetInfo.isConnected()) || mobileNetwork;
	}

	public void setMobileNetwork(boolean mobileNetwork) {
		this.mobileNetwork = mobileNetwork;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	/**
	 * @return if Wifi Network then true
	 */
	public boolean isWifiNetwork() {
		// This works the same way as isMobileNetwork, for Wi-Fi.
		wifiNetInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (wifiNetInfo != null && wifiNetInfo.isConnected()) || wifiNetwork;
	}

	public void setWifiNetwork(boolean wifiNetwork) {
		this.wifiNetwork = wifiNetwork;
	}
}
