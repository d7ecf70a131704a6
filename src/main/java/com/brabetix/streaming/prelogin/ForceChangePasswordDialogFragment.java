/*
 * Runs a forced password-change dialog. It reads the login name and broker id from the fragment
 * arguments, checks the three password fields locally, and then posts the old and new passwords
 * with broker and login to a change-password URL through the R2d2 client's HTTP service. Submit
 * stays disabled while validation and the request are in progress, and is re-enabled on validation
 * failure, server rejection or connection failure. Each server outcome reaches the listener set by
 * setChangePasswordDialogListener on the main thread, as RESULT_OK or RESULT_ERR with a message.
 * Validation alerts cast the host activity to LoginActivity, so only that activity can host this
 * dialog.
 */
package com.brabetix.streaming.prelogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import rd.ViewUtils;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SystemServerHolder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashSet;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForceChangePasswordDialogFragment extends DialogFragment {

	private static Logger log = LoggerFactory.getLogger(ForceChangePasswordDialogFragment.class);

	/**
	 * Receives the result of the password change request.
	 */
	public interface ForceChangePasswordDialogListener {
		/**
		 * Result codes are sent as bytes: -1 for any error, 0 for success.
		 */
		byte RESULT_ERR = -0x1;
		byte RESULT_OK = 0x0;

		public void onForceChangePasswordDialogPositiveClick(String newPassword, byte result, String errMessage);
	}

	/**
	 * Argument bundle keys; their values are read once in onCreateDialog, so they must be set
	 * before the dialog is shown.
	 */
	public final static String LOGIN_KEY = "0";
	public final static String BROKERID_KEY = "1";

	private String brokerId;
	@BindView(R.id.old_password)
    EditText oldPass;
	@BindView(R.id.new_password)
	EditText newPass;
	@BindView(R.id.re_enter_password)
	EditText reEnterPass;

	@BindView(R.id.cancel_button)
	Button cancelButton;
	@BindView(R.id.submit_button)
	Button submitButton;

	@BindView(R.id.detailText)
	TextView titleDialog;

	private String loginName;

	/**
	 * Tags of requests in flight. A tag is added before enqueue and removed once a response
	 * arrives.
	 */
	private HashSet<String> reqIds = new HashSet<String>();
	/**
	 * Fetched when the fragment instance is constructed, not when a request is made.
	 */
	R2d2Client apiClient = EventDispatcher.getClient();
	
	// Use this instance of the interface to deliver action events
	ForceChangePasswordDialogListener mListener;
	private final int MAX_LENGTH_PASSWORD = 10;
	/**
	 * Applies to all three fields: 5 characters are rejected and 6 pass.
	 */
	private final int MIN_LENGTH_PASSWORD = 6;
	private final String TEXT_SUCCESSFUL = "Successful !";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments must return a bundle here; the fragment has no fallback for missing
		// arguments.
		Bundle args = getArguments();
		loginName = args.getString(LOGIN_KEY);
		brokerId = args.getString(BROKERID_KEY);

		// Build the dialog and set up the button click handlers
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
		// Must run before any bound field is used; it fills titleDialog, the inputs and the
		// buttons from dialogView.
		ButterKnife.bind(this, dialogView);

		titleDialog.setText(getString(R.string.force_change_password));

		builder.setView(dialogView);
		// The layout's own buttons are used instead of AlertDialog buttons, so a click does not
		// close the dialog automatically. The dialog stays open through validation and the
		// request.
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Disabled before validating so repeated taps cannot start a second request. Each
				// failure path turns it back on.
				submitButton.setEnabled(false);
                if(validateForm()) {
                	hideAllKeyboard();
					requestChangePassword();
				} else {
					submitButton.setEnabled(true);
				}
            }
        });

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Create the AlertDialog object and return it
		return builder.create();

	}

	public void hideAllKeyboard() {

		// Each field's keyboard is hidden and its focus cleared, whichever field was active.
		ViewUtils.hideKeyboard(getActivity(), oldPass);
		ViewUtils.hideKeyboard(getActivity(), newPass);
		ViewUtils.hideKeyboard(getActivity(), reEnterPass);
		oldPass.clearFocus();
		newPass.clearFocus();
		reEnterPass.clearFocus();
	}
	
	public void setChangePasswordDialogListener(Object activity) {
		// The cast happens here, so a non-listener argument fails at this call.
		mListener = (ForceChangePasswordDialogListener)activity;
	}

	private String getOldPass() {
		return oldPass.getText().toString();
	}
	
	private String getNewPass() {
		return newPass.getText().toString();
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure: old empty, old short, new empty,
	 * new short, re-entry empty, re-entry short, new equal to old, and re-entry mismatch. Each
	 * failure shows an alert and focuses the offending field. Example: old "abc123", new "abc123"
	 * and re-entry "abc123" pass every length check but fail on new equal to old.
	 */
	private boolean validateForm() {
		String oldPass = this.oldPass.getText().toString();
		String newPass = this.newPass.getText().toString();
		String reEnterPass = this.reEnterPass.getText().toString();

		if (oldPass.length()==0) {
	AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_enter_old), null);
			this.oldPass.requestFocus();
			return false;
		} 
		if(oldPass.length()<MIN_LENGTH_PASSWORD) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_enter_old_length), null);
			this.oldPass.requestFocus();
			return false;
		}
		if (newPass.length()==0) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_enter_new), null);
			this.newPass.requestFocus();
			return false;
		}
		if (newPass.length()<MIN_LENGTH_PASSWORD) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_enter_new_length), null);
			this.newPass.requestFocus();
			return false;
		}
		if (reEnterPass.length()==0) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_reenter), null);
			this.reEnterPass.requestFocus();
			return false;
		}  
		if (reEnterPass.length()<MIN_LENGTH_PASSWORD) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_reenter_length), null);
			this.reEnterPass.requestFocus();
			return false;
		}    
		if (newPass.equals(oldPass)) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_cannot_sameold), null);
			this.newPass.requestFocus();
			return false;
		}
		if (!newPass.equals(reEnterPass)) {
			AlertDialogHelper.showAlert((LoginActivity)getActivity(), getString(R.string.alert_error), getString(R.string.alert_password_reenter_mustsame), null);
			// A mismatch sends focus to the new-password field, not the re-entry field.
			this.newPass.requestFocus();
			return false;
		}

		return true;
	}

	public void requestChangePassword() {
		final ApiRequest req = new ClientInfoParams();

		// The URL joins the scheme string resource, the current server host and the path resource.
		req.url = getString(R.string.url_https) + SystemServerHolder.current.getHost() + getString(R.string.url_change_password);
		req.params.put(getString(R.string.change_password_old_param), oldPass.getText().toString());
		req.params.put(getString(R.string.change_password_new_param), newPass.getText().toString());
		req.params.put(getString(R.string.change_password_broker_param), brokerId);
		req.params.put(getString(R.string.change_password_login_param), loginName);

		// Recorded before enqueue so the tag is already present when the callback runs.
		this.reqIds.add(req.tag);
		try {
			apiClient.getHttpService().enqueue(req, new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					unableToConnectServer();
				}

				@Override
				public void onResponse(Response res) throws IOException {
					reqIds.remove(req.tag);
					
					if (!res.isSuccessful()) {
						// The body is closed so the connection is released even though its content
						// is not read.
						res.body().close();
						unableToConnectServer();
						return;
					}

					// string() reads the whole body and closes it. An empty body is treated like a
					// connection failure.
					String body = res.body().string();
					if (body.length() == 0) {
						unableToConnectServer();
						return;
					}

					// Response body is "T" on success, otherwise "<flag>|<message>"
					final String[] dataToken = body.split(Pattern.quote("|"));
					// OkHttp runs enqueue callbacks off the main thread, so view updates and
					// listener calls are posted to the main looper.
					Handler mainHandler = new Handler(Looper.getMainLooper());

					// Pattern.quote is needed because a bare "|" in a regex matches between every
					// character. Example: "T" means success. "F|Wrong password" splits into ["F",
					// "Wrong password"] and reports "Wrong password". A bare "F" reports an empty
					// message.
					if ("T".equals(dataToken[0])) {
						dismiss();
						mainHandler.post(new Runnable() {
							@Override public void run() {
								mListener.onForceChangePasswordDialogPositiveClick(newPass.getText().toString(), ForceChangePasswordDialogListener.RESULT_OK, "");
							}
						});
					} else {
						mainHandler.post(new Runnable() {
							@Override public void run() {
								oldPass.setText("");
								newPass.setText("");
								reEnterPass.setText("");
								oldPass.requestFocus();
								submitButton.setEnabled(true);
								// The fields were cleared just above, so the password argument
								// reaching the listener is an empty string.
								mListener.onForceChangePasswordDialogPositiveClick(newPass.getText().toString(), ForceChangePasswordDialogListener.RESULT_ERR, dataToken.length > 1 ? dataToken[1] : "");
							}
						});
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			// A failure while enqueuing re-enables submit and is reported as a connection error.
			submitButton.setEnabled(true);
			unableToConnectServer();
		}
	}

	private void unableToConnectServer() {
		// Called from the network callback thread, so the work is moved to the UI thread. The
		// fragment must still be attached for getActivity to return the activity.
		getActivity().runOnUiThread(new Runnable() {
			@Override public void run() {
				// Cannot connect to server
				submitButton.setEnabled(true);
				mListener.onForceChangePasswordDialogPositiveClick(newPass.getText().toString(), ForceChangePasswordDialogListener.RESULT_ERR, getString(R.string.alert_force_password_cannot_connect_server));
			}
		});
	}

}
