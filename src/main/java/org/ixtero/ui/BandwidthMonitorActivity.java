package org.ixtero.ui;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.android.trace.ExceptionHandler;
import org.ixtero.BandwidthApplication;
import org.ixtero.R;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;
import org.ixtero.scheduler.MainService;
import org.ixtero.util.Utility;

/**
 * BandwidthMonitorActivity data identification and device network statistical
 * information collection
 * 
 * 
 */
public class BandwidthMonitorActivity extends ListActivity {

	private DataManager dataManager;

	private TextView lblNetworkName;
	private BandwidthAdapter bandwidthAdapter;

	private BandwidthApplication application;
	// TimerTask used to update data on screen
	private Timer timer;
	// List of application and network related information
	private List<BandwidthModel> applicationList = new ArrayList<BandwidthModel>(
			0);

	/**
	 * Initialize data manager and register for exception.
	 * Also sets up the custom header of the application list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// register for Trace data
		ExceptionHandler.register(this);
		setDataManager(new DataManager(this));
		application = (BandwidthApplication) getApplication();
		// Every new activity instance starts with the Mobile view, regardless of the last choice.
		application.setNetworkName(BandwidthApplication.NETWORK_TYPE_MOBILE);
		LayoutInflater inflater = this.getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(
				R.layout.application_header, this.getListView(), false);
		getListView().addHeaderView(header, null, false);
		viewComponents();
	}

	/**
	 * Starts the monitoring service, shows the what's new dialog and starts
	 * the timer that refreshes data on screen
	 * */
	protected void onStart() {
		super.onStart();
		// The service is started on every onStart; repeated starts of an already running service
		// only deliver the intent again.
		Intent intent = new Intent(this, MainService.class);
		startService(intent);
		// Show user dialog if new features are added
		showWhatsNewDialog();
		// Start timer to update data on screen
		timer = new Timer();
		// The first refresh runs at once and then every 10000 ms (10 seconds) on the timer thread;
		// updateDataOnUI posts its view changes back to the UI thread.
		timer.schedule(new UpdateTimeTask(), 0, 10000);
	}

	/**
	 * Adds menu in action bar dynamically
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, 0, 0, R.string.menu_mobile).setIcon(
				R.drawable.ic_mobile_network);
		menu.add(0, 1, 0, R.string.menu_wifi).setIcon(R.drawable.ic_wifi);
		menu.add(0, 2, 0, R.string.menu_reset).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return true;
	}

	/**
	 * Input parameter tells about which menu is selected.
	 * Depending upon the input parameter it selects either Mobile/Wifi or reset data information in database 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 0:
			application.setNetworkName(BandwidthApplication.NETWORK_TYPE_MOBILE);
			break;
		case 1:
			application.setNetworkName(BandwidthApplication.NETWORK_TYPE_WIFI);
			break;
		case 2:
			getDataManager().resetDatabase();

			break;

		default:
			break;
		}
		// Each menu choice, including reset, reloads the list so the screen matches the current
		// network and database.
		updateDataOnUI();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewComponents();
		updateDataOnUI();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Stops the refresh timer; onStart starts a new one.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		timer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Method to set current (Wi-Fi or Mobile) network in bandwidthAdapter and update Data on screen.
	 */
	public void updateDataOnUI() {

		// get All list of applications and their data usage information
		setApplicationList(getDataManager().findAllApps());

		final BandwidthAdapter bandwidthAdapter = new BandwidthAdapter(this,
				getApplicationList());

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				BandwidthMonitorActivity.this
						.setBandwidthAdapter(bandwidthAdapter);
				// Get current network information
				lblNetworkName.setText(application.getNetworkName()
						+ " network is selected from Options");
				// A fresh adapter is set on each refresh, so the list rebuilds completely and the
				// scroll position can reset every 10 seconds.
				getListView().setAdapter(getBandwidthAdapter());
				getBandwidthAdapter().notifyDataSetChanged();

			}
		});

	}

	/**
	 * This method finds UI components on layout file
	 * */

	public void viewComponents() {
		lblNetworkName = (TextView) findViewById(R.id.lblNetworkName);
	}

	/**
	 * Shows a dialog describing new features when the version saved in the
	 * string preference differs from the installed version.
	 */
	private void showWhatsNewDialog() {

		String version = Utility.getStringPref(getApplicationContext(), "version");
		final String current = getVersion();

		// When getVersion fails it returns an empty string, so the dialog is skipped only if the
		// stored value is also empty; otherwise it keeps showing.
		if (version.equals(current)) {
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.appWhatsNew);
		dialog.setMessage(R.string.helpWhatsNew);
		dialog.setNeutralButton(R.string.close,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						Utility.saveStringPref(
								getApplicationContext(), "version", current);

					}
				});
		dialog.show();
	}

	/**
	 * Returns app version name, or an empty string if it cannot be found
	 */
	private String getVersion() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	public void setDataManager(DataManager dataManager) {
		this.dataManager = dataManager;
	}

	public BandwidthAdapter getBandwidthAdapter() {
		return bandwidthAdapter;
	}

	public void setBandwidthAdapter(BandwidthAdapter bandwidthAdapter) {
		this.bandwidthAdapter = bandwidthAdapter;
	}

	public void setApplicationList(List<BandwidthModel> applicationList) {
		this.applicationList = applicationList;
	}

	public List<BandwidthModel> getApplicationList() {
		return applicationList;
	}

	class UpdateTimeTask extends TimerTask {

		public void run() {

			updateDataOnUI();
		}
	}

}
