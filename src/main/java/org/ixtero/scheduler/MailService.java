/*
 * Sends the daily usage report when started by the broadcast receiver. It reads the sender
 * account, SMTP host, port and recipient from preferences, builds an HTML table of the apps
 * findAllApps returns for today, and sends it through EmailUtils. The DataManager is created in
 * onCreate, before any onStartCommand runs. All of this, including the send, runs inside
 * onStartCommand, which Android calls on the main thread.
 */
package org.ixtero.scheduler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import org.ixtero.BandwidthApplication;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;
import org.ixtero.ui.SettingsActivity;
import org.ixtero.util.EmailUtils;
import org.ixtero.util.Utility;

public class MailService extends Service {

    private DataManager dataManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setDataManager(new DataManager(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Context context = getApplicationContext();
        // The same userName serves as both the login and the From address.
        String userName = Utility.getStringPref(context, SettingsActivity.PREF_USERNAME);
        String password = Utility.getStringPref(context, SettingsActivity.PREF_PASSWORD);
        String smtp = Utility.getStringPref(context, SettingsActivity.PREF_SMTP);
        String port = Utility.getStringPref(context, SettingsActivity.PREF_PORT);
        String toAddress = Utility.getStringPref(context, SettingsActivity.PREF_TOEMAIL);

        EmailUtils mail = new EmailUtils(userName, password);
        mail.setFrom(userName);
        mail.setTo(new String[] {
            toAddress
        });
        mail.setHost(smtp);
        mail.setPort(port);
        mail.setSubject("Daily Bandwidth Usage Report");
        mail.addMessage("Dear User, <br/> We have found that following applications has transmitted data through mobile network.");

        mail.addMessage(
                "<table border='0' width='100%' cellspacing='2' cellpadding='2'><tr><td>Application</td><td>Upload</td><td>Download</td></tr>",
                false);
        // Lists today's rows for the current network with that network's totals, as
        // BandwidthAdapter shows them.
        boolean mobile = ((BandwidthApplication) getApplication()).getNetworkName().equals(BandwidthApplication.NETWORK_TYPE_MOBILE);
        // Only today's rows with traffic on the current network appear; an empty list still sends
        // a table holding just the header row.
        List<BandwidthModel> appList = getDataManager().findAllApps();
        for (int i = 0; i < appList.size(); i++) {

            mail.addMessage(
                    "<tr><td>" + appList.get(i).getName() + "</td><td>"
                            + Utility.bytesToString(mobile ? appList.get(i).getMobileUpload() : appList.get(i).getWifiUpload()) + "</td><td>"
                            + Utility.bytesToString(mobile ? appList.get(i).getMobileDownload() : appList.get(i).getWifiDownload()) + "</td></tr>", false);
        }
        mail.addMessage("</table></div></body></html>", false);
        mail.finishMessage();
        // A failed send is printed and dropped; nothing here schedules a retry.
        try {
            mail.send();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // If the process is killed, Android does not restart the service; the next SEND_EMAIL
        // broadcast starts it again.
        return START_NOT_STICKY;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
