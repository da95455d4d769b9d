package org.ixtero.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.ixtero.BandwidthApplication;
import org.ixtero.R;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.util.Utility;

/**
 * Adapter class to display List of applications along with the data they sent or received
 * on the selected network (mobile or Wi-Fi).
 *
 */
public class BandwidthAdapter extends ArrayAdapter<BandwidthModel>{

	private final Activity context;
	private final List<BandwidthModel> array;
	private final BandwidthApplication application;

	/**
	 * The context must be an Activity whose application is a BandwidthApplication, or the cast in
	 * the constructor fails.
	 */
	public BandwidthAdapter(Activity context, List<BandwidthModel> appList) {
		super(context, R.layout.application_body, appList);
		this.context = context;
		this.array=appList;
		application=(BandwidthApplication) context.getApplication();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//rowView represent the application list viewed on screen
		View rowView=context.getLayoutInflater().inflate(R.layout.application_body, null,true);
		//Show application icon view
		ImageView imgView=(ImageView)rowView.findViewById(R.id.imgIcon);
		// The icon is loaded from the app's private files directory using the stored relative
		// path; a missing or unreadable file decodes to null and leaves the image view empty.
		Bitmap bitmap_orig=BitmapFactory.decodeFile(context.getFilesDir()+"/"+array.get(position).getIconPath());
		imgView.setImageBitmap(bitmap_orig);
		//Show application name
		TextView appName=(TextView)rowView.findViewById(R.id.txtAppName);
		appName.setText(array.get(position).getName());
		//Show Bytes received and sent
		TextView bytesReceived=(TextView)rowView.findViewById(R.id.txtbytesreceived);
		TextView bytesSent=(TextView)rowView.findViewById(R.id.txtbytessent);
		// Any network name other than exactly "Mobile" shows the Wi-Fi counters, so "Wifi" and
		// unexpected values both fall through to the else branch.
		if(application.getNetworkName().equals(BandwidthApplication.NETWORK_TYPE_MOBILE)){
			bytesReceived.setText(Utility.bytesToString(array.get(position).getMobileDownload()));
			bytesSent.setText(Utility.bytesToString(array.get(position).getMobileUpload()));
		}else{
			bytesReceived.setText(Utility.bytesToString(array.get(position).getWifiDownload()));
			bytesSent.setText(Utility.bytesToString(array.get(position).getWifiUpload()));
			
		}
		return rowView;
	}

}
