/*
 * Combines a view binding for an option summary column with two sets of callbacks, and each role
 * reads the three Object fields as a different type. The HTTP callbacks treat host as MainActivity
 * and root as ApiRequest, and clear the request's tag when the favorite-saving request ends. The
 * future callbacks treat host as a LoginActivity and root as LastFavoriteItem credentials, and
 * either finish the login or tear it down. Which casts succeed depends entirely on what the
 * constructor was given, so an instance must be used only in the role its arguments match.
 */
package app.binding;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.view.StreamingTextView;

import app.analytics.LastSelection;
import com.google.common.util.concurrent.FutureCallback;
import app.twofa.data.LastFavoriteItem;
import app.broker.BrokerConfig;
import appcontext.AppContextHolder;
import app.dialog2.DialogHelper;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.listeners2.LoginDisclaimerCallback;
import app.menu2.AccessMainActivityHolder;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.response2.Reply;
import app.sense.action.ActionClient;
import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import features.FeatureNames;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class OptionSummaryColumnBinding implements ViewBinding, FutureCallback, HttpCallback {
    /**
     * Read as MainActivity by the HTTP callbacks and as LoginActivity by the future callbacks; any
     * other type makes those casts throw ClassCastException.
     */
    public final Object host;
    public final Object root;
    public final Object callback;

    public OptionSummaryColumnBinding(FragmentActivity activity, Object root, Object callback) {
        this.host = activity;
        this.root = root;
        this.callback = callback;
    }

    /**
     * inflate uses this form, so root holds the inflated LinearLayout that getRoot casts back,
     * while callback and host receive the found child views.
     */
    public OptionSummaryColumnBinding(Object root, Object callback, Object host) {
        this.root = root;
        this.callback = callback;
        this.host = host;
    }

    /**
     * Requires three children: the action image, the sequence image and the symbol text. On
     * success only the root can be reached afterwards, through getRoot.
     */
    public static OptionSummaryColumnBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_option_summary_select_column, parent, false);
        int id = R.id.action_image_view;
        ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_image_view);
        if (imageView != null) {
            id = R.id.change_sequence_image_view;
            ImageView imageView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.change_sequence_image_view);
            if (imageView2 != null) {
                id = R.id.symbol_text_view;
                StreamingTextView streamingTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.symbol_text_view);
                if (streamingTextView != null) {
                    return new OptionSummaryColumnBinding((LinearLayout) view, imageView, streamingTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return (LinearLayout) this.root;
    }

    /**
     * The request's tag is removed from pendingLogoutTokens before logging, so a failed request no
     * longer counts as pending. The exception is then logged as a warning.
     */
    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        ((MainActivity) this.host).pendingLogoutTokens.remove(((ApiRequest) this.root).tag);
        int i = MainActivity.EMPTY_CODE;
        Log.w("MainActivity", "Request fail at saveLastFavorite", iOException);
    }

    @Override
    public void onFailure(Throwable th) {
        // Every failed login clears the login screen. Errors other than cancellation or
        // interruption are logged first.
        LoginActivity loginActivity = (LoginActivity) this.host;
        // Cancellation and interruption end the future without a real error, so only other
        // failures are logged. Cleanup below runs in every case.
        if (!(th instanceof CancellationException) && !(th instanceof InterruptedException)) {
            Log.e("Login", "Authentication failed", th);
        }
        loginActivity.userSession.clear();
        // The shared dispatcher's firmware is reset only when its client holder has one set, so a
        // login that never got that far leaves it untouched.
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        if (dispatcher.clientHolder.firmware != null) {
            dispatcher.resetFirmware();
        }
        Dialog dialog = loginActivity.progressDialog;
        // The progress dialog may not exist; when it does, it is dismissed and then cancelled.
        if (dialog != null) {
            dialog.dismiss();
            loginActivity.progressDialog.cancel();
        }
        loginActivity.password.setText("");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ((MainActivity) this.host).pendingLogoutTokens.remove(((ApiRequest) this.root).tag);
        // The tag is dropped whatever the outcome. Only a successful response clears the
        // remembered favorite name, and the body is closed either way.
        if (!response.successful) {
            response.body.close();
            return;
        }
        ((LastSelection) this.callback).setLastSelectedFavoriteName("");
        response.body.close();
    }

    /**
     * obj is a status string. Null or empty means success and continues the login. Exactly
     * "DISABLE_STREAMING" shows an announcement. Any other value is treated as an error message
     * shown to the user.
     */
    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        LastFavoriteItem credentials = (LastFavoriteItem) this.root;
        // Read before the branches because the error path needs it to look up the stored account.
        String str2 = credentials.username;
        LoginActivity loginActivity = (LoginActivity) this.host;
        ResultHandler resultHandler = ResultHandler.instance;
        System.currentTimeMillis();
        if (str == null || str.isEmpty()) {
            ((HttpClientHolder) resultHandler.state).getClass();
            // On success, the login is completed, then a LOGIN event is recorded with the
            // activity's analytics parameters and the biometric feature names. Streaming access is
            // then checked for the same credentials, with a LoginDisclaimerCallback taking over
            // from there.
            LoginActivity.onLoginSuccess(loginActivity, resultHandler);
            ActionClient client = ActionClient.getInstance();
            AlertStatFactory alertStatFactory = client.connector;
            HashMap hashMap = loginActivity.analyticsParams;
            List<String> list = FeatureNames.biometric;
            alertStatFactory.getClass();
            client.recordEvent(StatBuilderFactory.buildSenseApi("LOGIN", "LOGIN", hashMap, list));
            loginActivity.loginFlow.repository.checkStreamingAccess(credentials, new LoginDisclaimerCallback(loginActivity, credentials));
        } else {
            // Both failure paths first close any progress dialog and empty the password field.
            Dialog dialog = loginActivity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                loginActivity.progressDialog.cancel();
            }
            loginActivity.password.getText().toString();
            loginActivity.password.setText("");
            if ("DISABLE_STREAMING".equals(str)) {
                // This path returns without clearing the user session, unlike the generic error
                // path below. The announcement is shown on callback, read as a LoginActivity,
                // using Reply.lastError.
                AccessMainActivityHolder.getInstance().archiveCurrent();
                BrokerConfig.showAnnouncement((LoginActivity) this.callback, Reply.lastError);
                return;
            } else {
                AccessMainActivityHolder.getInstance().archiveCurrent();
                loginActivity.userSession.clear();
                // str itself is the text shown, so the caller must supply a user-readable message
                // for every failure other than "DISABLE_STREAMING".
                DialogHelper.showError(loginActivity, str);
                // When the server asked for it, a confirmed stored account has its credentials cleared
                // and saved again, so the failed credentials are not offered next time.
                if (loginActivity.saveCredentials) {
                    AccountInfo account = StoragePrefs.loadAccount(AppContextHolder.getInstance().context,
                            str2, credentials.brokerId);
                    // loadAccount yields null when nothing is stored for this username and broker
                    // id; unconfirmed accounts are also left as they are.
                    if (account != null && account.isConfirmed()) {
                        account.clearCredentials();
                        StoragePrefs.saveAccount(loginActivity, account, true);
                    }
                }
            }
        }
        System.currentTimeMillis();
    }
}
