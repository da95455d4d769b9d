/*
 * Samples the per-uid traffic counters for every running app process and folds them into the
 * bandwidth table. For a known app, the change since the stored sample is added to the mobile or
 * Wi-Fi total chosen by the application's network flags, and the sample becomes the new baseline.
 * An unknown app with traffic gets a new row, with its icon saved as a PNG and all totals at zero.
 * The first run executes on the thread start() launches; repeats are posted through a Handler
 * every delayMillis.
 */
package org.ixtero.scheduler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.List;

import org.ixtero.BandwidthApplication;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;
import org.ixtero.util.DateUtils;

public class BatchJobScheduler extends Thread {

    private DataManager dataManager;

    private Context context;

    private boolean repeatJob = false;

    private int delayMillis;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper, which
     * must exist; reposted runs execute on that thread, not on this Thread.
     */
    private Handler handler;

    public BatchJobScheduler(Context context) {
        this.context = context;
        setDataManager(new DataManager(this.context));
        repeatJob = true;
        delayMillis = BandwidthApplication.CHECK_RUNNING_SERVICE_DELAY;
        handler = new Handler();
    }

    public BatchJobScheduler(Context context, boolean repeatJob, int delayMillis) {
        this.context = context;
        setDataManager(new DataManager(this.context));
        this.repeatJob = repeatJob;
        this.delayMillis = delayMillis;

        handler = new Handler();
    }

    @Override
    public void run() {
        findCurrentRunningApps();

        if (repeatJob) {
            // Posting this object as a Runnable calls run() again later; shutDown removes the
            // pending post to end the cycle.
            handler.postDelayed(this, delayMillis);
        }

    }

    public void shutDown() {
        interrupt();
        // Removing the callback is what stops a queued run; interrupt() does not cancel a post.
        handler.removeCallbacks(this);
        handler = null;
    }

    /**
     * Finds all the currently running processes.
     */
    protected void findCurrentRunningApps() {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager
                .getRunningAppProcesses();
        BandwidthApplication application = (BandwidthApplication) context
                .getApplicationContext();
        PackageManager pm = context.getPackageManager();

        for (int location = 0; location < procInfo.size(); location++) {
            ActivityManager.RunningAppProcessInfo info = procInfo.get(location);
            try {

                // The process name is treated as a package name; processes whose names are not
                // packages throw NameNotFoundException and are skipped by the empty catch.
                ApplicationInfo appInfo = pm.getApplicationInfo(info.processName,
                        PackageManager.GET_META_DATA);
                // Rows are keyed by the visible label, so packages sharing a label share a row.
                String name = pm.getApplicationLabel(appInfo).toString();
                BandwidthModel object = getDataManager().findAppByName(name);
                if (object != null) {
                    // TrafficStats reports UNSUPPORTED as -1, so the greater-than-zero test also
                    // skips uids without counters.
                    if (TrafficStats.getUidRxBytes(appInfo.uid) > 0
                            || TrafficStats.getUidTxBytes(appInfo.uid) > 0) {
                        long downloadBytes = TrafficStats.getUidRxBytes(appInfo.uid);
                        long uploadBytes = TrafficStats.getUidTxBytes(appInfo.uid);
                        if (application.isMobileNetwork()) {
                            // Adds the change since the last sample to the current network's
                            // total; with 1000 stored and 1500 now, 500 is added.
                            object.setMobileDownload(object.getMobileDownload()
                                    + growth(object.getDownloadBytes(), downloadBytes));
                            object.setMobileUpload(object.getMobileUpload()
                                    + growth(object.getUploadBytes(), uploadBytes));
                        } else if (application.isWifiNetwork()) {
                            object.setWifiDownload(object.getWifiDownload()
                                    + growth(object.getDownloadBytes(), downloadBytes));
                            object.setWifiUpload(object.getWifiUpload()
                                    + growth(object.getUploadBytes(), uploadBytes));
                        }
                        // The raw counters become the new baseline even when neither network flag
                        // is set, though the object is then not saved.
                        object.setDownloadBytes(downloadBytes);
                        object.setUploadBytes(uploadBytes);
                        object.setLastUpdate(DateUtils.getInstance().now("yyyy-MM-dd"));
                        if(application.isMobileNetwork() || application.isWifiNetwork())
                            getDataManager().updateBandwidth(object);
                    }
                } else {
                    if (TrafficStats.getUidRxBytes(appInfo.uid) > 0
                            || TrafficStats.getUidTxBytes(appInfo.uid) > 0) {
                        BandwidthModel model = new BandwidthModel();
                        model.setIconPath(convertDrawbleToFile(appInfo, appInfo.loadIcon(pm)));
                        model.setName(name);
                        // A first sighting stores the current counters as baseline and starts
                        // every total at zero, so traffic before the app was first seen counts
                        // toward no network.
                        model.setDownloadBytes(TrafficStats.getUidRxBytes(appInfo.uid));
                        model.setUploadBytes(TrafficStats.getUidTxBytes(appInfo.uid));
                        model.setMobileDownload(0L);
                        model.setMobileUpload(0L);
                        model.setWifiDownload(0L);
                        model.setWifiUpload(0L);
                        model.setLastUpdate(DateUtils.getInstance().now("yyyy-MM-dd"));

                        getDataManager().saveBandwidth(model);
                    }

                }

            } catch (PackageManager.NameNotFoundException e) {

            }
        }
    }

    /**
     * The counters start again from zero after a reboot, so a counter below the stored one is all
     * new traffic.
     */
    private static long growth(long stored, long now) {
        // Example: stored 5000 and now 1200 gives 1200, not a negative value.
        return now < stored ? now : now - stored;
    }

    /**
     * Writes the icon as packageName + ".png" in the app's private files directory and returns
     * that name, or an empty string when the directory is not readable.
     */
    public String convertDrawbleToFile(ApplicationInfo appInfo, Drawable icon) {
        // Icons that are not BitmapDrawable, such as vector and adaptive ones, are drawn onto a
        // bitmap of their own size.
        Bitmap bitmap;
        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
        }
        // Initial buffer capacity only: ARGB_8888 uses 4 bytes a pixel, so a 48 by 48 icon
        // reserves 9,216 bytes.
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;

        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        // PNG is lossless, so the quality argument 0 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
        File dataDir = context.getFilesDir();
        String fileName = "";

        if (dataDir.canRead()) {
            try {
                // MODE_PRIVATE overwrites any earlier file for the same package.
                OutputStream os = context.openFileOutput(appInfo.packageName + ".png",
                        Context.MODE_PRIVATE);
                os.write(out.toByteArray());
                os.close();
            } catch (Exception e) {
                Log.e("BandwidthAdapter", e.getMessage());
            }
            fileName = appInfo.packageName + ".png";
        }
        return fileName;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
