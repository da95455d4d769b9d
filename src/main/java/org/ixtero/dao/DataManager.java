/*
 * Owns one writable SQLite database named "spiralaxis", opened at version 5 through OpenHelper,
 * and a BandwidthDao bound to it. It turns app lookups, daily lists and billing-cycle sums into
 * SQL clauses for that DAO, passing text values through escape before concatenating them. The
 * network name from the application object decides which pair of totals findAllApps filters and
 * sorts by. Writes run inside a transaction that is ended after the attempt, whether or not it
 * threw.
 */
package org.ixtero.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import java.util.List;

import org.android.logger.LogManager;
import org.android.logger.Logger;
import org.ixtero.BandwidthApplication;
import org.ixtero.util.DateUtils;

/**
 * 
 * This class is responsible for interacting with database and result set. This
 * class manages all read write operation to database.
 * 
 */
public class DataManager {

	private static Logger logger = LogManager.getLogger(DataManager.class);

	/**
	 * Ends with "between" so findAppsByBillingCycle can append the two quoted bounds and the group
	 * by; only the raw counter columns are summed, not the mobile or Wi-Fi totals.
	 */
	private static final String QUERY_BILLING_CYCLE = "select _id,name,iconPath, sum(downloadBytes) as downloadbytes, sum(uploadBytes) as uploadbytes from bandwidth where lastupdate between";

	private BandwidthDao bandwidthDao;

	private SQLiteDatabase database;

	private Context context;

	private BandwidthApplication application;

	public DataManager(Context context) {
		setContext(context);

		SQLiteOpenHelper openHelper = new OpenHelper(context, "spiralaxis", null,
				5);
		setDatabase(openHelper.getWritableDatabase());
		
		bandwidthDao = new BandwidthDao(
				new BandwidthTableDefination(), database);
		application=(BandwidthApplication) context.getApplicationContext();
	}
	
	/**
	 * Reopens only when closed, at the database path the context gives for "spiralaxis".
	 */
	public void openDb(){
	    if(! getDatabase().isOpen()){
	        setDatabase(SQLiteDatabase.openDatabase(getContext().getDatabasePath("spiralaxis")
                    .getPath(), null, SQLiteDatabase.OPEN_READWRITE));
	    }
	}
	
	public void closeDb(){
        if( getDatabase().isOpen()){
            getDatabase().close();
        }
    }
	
	public void resetDb(){
	    closeDb();
	    // Blocks the calling thread for half a second between closing and reopening.
	    SystemClock.sleep(500);
	    openDb();
	}

	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public BandwidthModel findAppByName(String appName) {
		return getBandwidthDao().getByClause(
				"name = '" + escape(appName) + "'", null, null, null, "1");
	}

	/**
	 * Returns rows last updated on the given day with some traffic on the current network, biggest
	 * download first; on mobile, a row with mobileDownload 0 and mobileUpload 0 is left out even
	 * if its Wi-Fi totals are above zero.
	 */
	public List<BandwidthModel> findAllApps(String now) {
	    String whereClause="lastupdate = '" + escape(now) + "'";
	    String orderBy="";
	    if(application.getNetworkName().equals(BandwidthApplication.NETWORK_TYPE_MOBILE)){
	        whereClause+=" and (mobileDownload > 0 or mobileUpload > 0)";
	        orderBy="mobileDownload desc";
	    }else{
	        whereClause+=" and (wifiDownload > 0 or wifiUpload > 0)";
	        orderBy="wifiDownload desc";
	    }
	    
		return getBandwidthDao().getAllbyClause(
				whereClause, null, null, null,orderBy);
	}

	public List<BandwidthModel> findAllApps() {
		return findAllApps(DateUtils.getInstance().now("yyyy-MM-dd"));
	}

	/**
	 * One row per app name with the sums of its rows whose lastupdate string falls between the two
	 * bounds, inclusive.
	 */
	public List<BandwidthModel> findAppsByBillingCycle(String from,
			String toDate) {
		// The bounds are compared as strings, which orders "yyyy-MM-dd" dates by date, so rows
		// stamped on either bound day are included.
		return getBandwidthDao().getAllbyRawQuery(
				QUERY_BILLING_CYCLE + "'" + escape(from) + "' and '" + escape(toDate) + "' group by name",
				null);

	}

	public boolean updateBandwidth(BandwidthModel bandwidth) {
		try {
			getDatabase().beginTransaction();
			getBandwidthDao().update(bandwidth, bandwidth.getId());
			// Marks success only when the update did not throw; endTransaction below then commits,
			// or rolls back if this line was skipped.
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		getDatabase().endTransaction();
		return false;
	}

	public long saveBandwidth(BandwidthModel bandwidth) {
		// Stays 0 when save throws, and the transaction then rolls back.
		long result = 0;
		try {
			getDatabase().beginTransaction();
			result = getBandwidthDao().save(bandwidth);
			getDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		getDatabase().endTransaction();
		return result;
	}

	public void resetDatabase() {
		try {
			// Removes every row but keeps the table.
			getDatabase().execSQL("delete from bandwidth");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	public BandwidthDao getBandwidthDao() {
		return bandwidthDao;
	}

	public void setBandwidthDao(BandwidthDao bandwidthDao) {
		this.bandwidthDao = bandwidthDao;
	}
}
