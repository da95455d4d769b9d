package org.ixtero.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.android.trace.ExceptionHandler;
import org.ixtero.R;
import org.ixtero.util.EmailUtils;
import org.ixtero.util.Utility;

/**
 * This class handle all user interaction performed by user in setting screen.
 * 
 * 
 */
public class SettingsActivity extends PreferenceActivity implements
		View.OnClickListener {

	public static final String PREF_ALLOW_EMAIL = "Bandwidth-AllowEmail";
	public static final String PREF_USERNAME = "Bandwidth-Username";
	public static final String PREF_PASSWORD = "Bandwidth-Password";
	public static final String PREF_TOEMAIL = "Bandwidth-ToEmail";
	public static final String PREF_SMTP = "Bandwidth-Smtp";
	public static final String PREF_PORT = "Bandwidth-Port";
	public static final String PREF_BILLING_FROM_DATE = "FromDate";
	public static final String PREF_BILLING_TO_DATE = "ToDate";

	private EditText editUserName;
	private EditText editPassword;
	private EditText editServerName;
	private EditText editServerPort;
	private EditText editToEmail;

	private CheckBox emailSettings;
	private Button btnSave;
	private Button btnReset;

	private EditText fromDate;
	private EditText toDate;

	private AsyncronusTask async;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// register for Trace data
		ExceptionHandler.register(this);
		setContentView(R.layout.settings);
		viewComponents();
		loadSharedSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings are reloaded on each resume, so unsaved edits are replaced by the stored
		// values.
		loadSharedSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A test email still being sent must not leave its dialog on a destroyed window.
		if (async != null) {
			async.dialog.dismiss();
		}
	}

	/**
	 * This method is used to find all the UI Components available in activity
	 * screen
	 */
	protected void viewComponents() {
		emailSettings = (CheckBox) findViewById(R.id.emailCheckBox);
		emailSettings.setOnClickListener(this);

		editUserName = (EditText) findViewById(R.id.editTextUserName);
		editPassword = (EditText) findViewById(R.id.editTextPassword);
		editServerName = (EditText) findViewById(R.id.editServerName);
		editServerPort = (EditText) findViewById(R.id.editServerPort);
		fromDate=(EditText) findViewById(R.id.fromDate);
		toDate=(EditText) findViewById(R.id.toDate);
		editToEmail = (EditText) findViewById(R.id.editTextrecipientEmail);

		editUserName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String message = s.toString();

				// Typing any address containing "gmail.com" overwrites the server and port fields
				// with Gmail's SMTP defaults on every keystroke that matches.
				if (message.contains("gmail.com")) {
					populateComponents();
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		btnSave = (Button) findViewById(R.id.save);
		btnSave.setOnClickListener(this);

		btnReset = (Button) findViewById(R.id.revert);
		btnReset.setOnClickListener(this);

		// Fields start disabled and are enabled only by the checkbox or by loadSharedSettings when
		// the saved flag is true.
		disableComponenets();

	}

	/**
	 * This method is used to enable all the available UI components in Activity
	 * screen
	 */

	protected void enableComponents() {
		editUserName.setEnabled(true);
		editPassword.setEnabled(true);
		editServerName.setEnabled(true);
		editServerPort.setEnabled(true);
		editToEmail.setEnabled(true);
		fromDate.setEnabled(true);
		toDate.setEnabled(true);
		btnSave.setEnabled(true);
		btnReset.setEnabled(true);
	}

	/**
	 * This method is used to disable all the available UI components in
	 * Activity screen
	 */
	protected void disableComponenets() {

		editUserName.setEnabled(false);
		editPassword.setEnabled(false);
		editServerName.setEnabled(false);
		editServerPort.setEnabled(false);
		editToEmail.setEnabled(false);
		fromDate.setEnabled(false);
		toDate.setEnabled(false);
		btnSave.setEnabled(false);
		btnReset.setEnabled(false);

	}

	/**
	 * This method fills in the default Gmail SMTP server name and port.
	 */
	protected void populateComponents() {

		// Port 465 is the implicit-TLS SMTP port used with this host.
		editServerName.setText("smtp.gmail.com");
		editServerPort.setText("465");

	}

	/**
	 * This method is associated to provide actions taken place
	 * when user selects activity screen UI components.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emailCheckBox:
			if (emailSettings.isChecked()) {
				enableComponents();
			} else {

				// Unchecking disables the fields but keeps Save; the stored flag changes only
				// after a successful test email.
				disableComponenets();
				btnSave.setEnabled(true);
			}
			break;
		case R.id.save:
			if (validateFields()) {
				async = new AsyncronusTask();
				async.execute();
			} else {
				Toast.makeText(
						this,
						"All fields are mandatory. Please input required details in fields",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.revert:
			loadSharedSettings();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private Context getDialogContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

	/**
	 * This method is used to validate whether all the fields are filled by user
	 * or not
	 * 
	 * @return <b>true</b> if all the fields are input by user else returns
	 *         <b>false</b>.
	 */
	protected boolean validateFields() {

		// Fields are checked in order and the first blank one (after trimming) returns false; the
		// password is tested twice. The port is not checked to be numeric.
		return (editUserName.getText().toString().trim().length() == 0) ? false
				: (editPassword.getText().toString().trim().length() == 0) ? false
						: (editToEmail.getText().toString().trim().length() == 0) ? false
								: (editPassword.getText().toString().trim()
										.length() == 0) ? false
										: (editServerName.getText().toString()
												.trim().length() == 0) ? false
												: (editServerPort.getText()
														.toString().trim()
														.length() == 0) ? false
														: (fromDate.getText()
																	.toString().trim()
																	.length() == 0) ? false
																	: (toDate.getText()
																			.toString().trim()
																			.length() == 0) ? false
																			: true;
	}

	/**
	 * This method is used to load already saved settings if any from
	 * Preferences
	 */
	protected void loadSharedSettings() {

		 boolean isAllow=Utility.getBooleanPref(getApplicationContext(), PREF_ALLOW_EMAIL);
		emailSettings.setChecked(isAllow);

		editUserName.setText(Utility.getStringPref(getApplicationContext(), PREF_USERNAME));
		editPassword.setText(Utility.getStringPref(getApplicationContext(), PREF_PASSWORD));
		editToEmail.setText(Utility.getStringPref(getApplicationContext(), PREF_TOEMAIL));
		editServerName.setText(Utility.getStringPref(getApplicationContext(), PREF_SMTP));
		editServerPort.setText(Utility.getStringPref(getApplicationContext(), PREF_PORT));
		fromDate.setText(Utility.getStringPref(getApplicationContext(), PREF_BILLING_FROM_DATE));
		toDate.setText(Utility.getStringPref(getApplicationContext(), PREF_BILLING_TO_DATE));

		// Components follow the stored flag, so unsaved checks are undone with it.
		if (isAllow) {
			enableComponents();

		} else {
			disableComponenets();
		}

	}

	protected void saveSettings() {
		Utility.saveBooleanPref(getApplicationContext(), PREF_ALLOW_EMAIL,
				emailSettings.isChecked());
		Utility.saveStringPref(getApplicationContext(), PREF_USERNAME,
				editUserName.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_PASSWORD,
				editPassword.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_TOEMAIL,
				editToEmail.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_SMTP,
				editServerName.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_PORT,
				editServerPort.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_BILLING_FROM_DATE,
				fromDate.getText().toString());
		Utility.saveStringPref(getApplicationContext(), PREF_BILLING_TO_DATE,
				toDate.getText().toString());
	}

	protected class AsyncronusTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is built when the task is created on the UI thread, before execute is called.
		 */
		private ProgressDialog dialog = new ProgressDialog(
				getDialogContext());
		public int eventSource;
		private boolean sent;

		@Override
		protected void onPreExecute() {
			this.dialog.setCancelable(false);
			this.dialog.setTitle("Save Settings..");
			this.dialog.setMessage("Please while sending test email...");
			this.dialog.show();
		}

		@Override
		protected void onPostExecute(final Void unused) {
			// The dialog is dismissed whether or not the email was sent.
			this.dialog.dismiss();
			if (!sent) {
				Toast.makeText(SettingsActivity.this,
						"Test email could not be sent. Settings are not saved",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Settings are saved only if the test email is sent successfully
			String userName = editUserName.getText().toString();
			String password = editPassword.getText().toString();
			String toEmail = editToEmail.getText().toString();
			String body = "This is a test email sent from Android device. If you receive this email it means you have setup email settings properly";
		EmailUtils email = new EmailUtils(userName, password);

		String[] toArr = { toEmail }; // recipients of the test email
		email.setTo(toArr);

		email.setFrom(userName); // who is sending the email
		email.setHost(editServerName.getText().toString());
		email.setPort(editServerPort.getText().toString());
		email.setSubject("Bandwidth Monitor - Test Email");
		email.setBody(body);
		try {
			// Settings, including the checkbox state, are stored only when send returns true; a
			// false result or exception leaves the previous values in place, and onPostExecute
			// tells the user.
			if (email.send()) {
				saveSettings();
				sent = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
			return null;
		}
			

		}
}
