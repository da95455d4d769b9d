/*
 * Shows a JDBCXYChartDemoView that is handed the path of a SQLite file in the app's private data
 * directory, and deletes that file when the activity is destroyed.
 */
package org.afree.chart.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.io.File;

import org.afree.chart.demo.view.JDBCXYChartDemoView;

public class JDBCXYChartDemoActivity extends Activity {

	private static String DB_FILE_NAME = "main.sqlite";
	private String dbFilePath;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		dbFilePath = getApplicationInfo().dataDir + "/" + DB_FILE_NAME;
		JDBCXYChartDemoView mView = new JDBCXYChartDemoView(this, dbFilePath);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recomputes the path used in onCreate; the result of delete is ignored, so a failed
		// delete leaves the file in place.
		File f = new File(
				getApplicationInfo().dataDir + "/" + DB_FILE_NAME);
		if (f.exists()) {
			f.delete();
		}
	}
}
