/*
 * Handles a link that asks the app to log in to another service. It reads brokerId, brokerService
 * and urlCallBack from the link's query. It clears the stock screener's saved page, shows the
 * splash layout with the version hidden, and loads pre-login options if the session has not loaded
 * yet. It then requests SSO through SsoLauncher. A result is opened in whichever app can view its
 * URI, falling back to the Play Store listing for the result's clientId. A credentials failure
 * goes back to the callback URL when some app can open it, and otherwise shows an error dialog.
 */
package com.brabetix.streaming;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.UrlUtil;

import java.util.HashMap;

import databinding.ActivitySplashBinding;

import app.notify.FileOpener;

import bh.SsoResult;

import app.session2.Session;

import sso.SsoLauncher;

import app.twofa.TwoFaDialogClickListener;

public class LoginViaStreamingActivity extends Activity {
  // The splash views as LoginViaStreamingActivity_ViewBinding binds them.
  public ProgressBar loadingBar;
  public Button retryButton;
  public View txtVersion;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdgeUtil.enableEdgeToEdge(this);

    // Clear stock screener previous state.
    final SharedPreferences preferences = getSharedPreferences("stock.screener", MODE_PRIVATE);

    final SharedPreferences.Editor edit = preferences.edit();
    final String currentPageKey = "STOCK_SCREENER.CURRENT_PAGE";
    // Any "/" in the key is turned into "SlashSign" before removal. This key has none, so it is
    // removed exactly as written.
    edit.remove(currentPageKey.replaceAll("/", "SlashSign"));

    // commit writes synchronously, so the saved page is gone before the screen builds.
    edit.commit();

    var activitySplashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
    setContentView((LinearLayout) activitySplashBinding.root);
    TextView textView = (TextView) activitySplashBinding.versionText;
    // INVISIBLE hides the version text but keeps its space in the layout.
    textView.setVisibility(View.INVISIBLE);

    final Intent intent = getIntent();
    final Uri uri = intent.getData();

    // Each of these is null when its parameter is missing from the link.
    final String brokerId = uri.getQueryParameter("brokerId");
    final String brokerService = uri.getQueryParameter("brokerService");
    final String callbackUrl = uri.getQueryParameter("urlCallBack");

    final StreamingApplication app = (StreamingApplication) getApplicationContext();
    final Session session = Session.getInstance();

    // Pre-login options are loaded only when the shared session is not loaded yet, so a session
    // that is already prepared is left as it is.
    if (!session.loaded) {
      app.loadPreLoginOptions();
    }

    final SsoLauncher ssoLauncher = new SsoLauncher();
    ssoLauncher.requestSso(this,
                 brokerService,
                 "",
                 brokerId,
                 new SsoLauncher.SsoListener() {

                   @Override
                   public void onResult(final SsoResult ssoResult) {
                     // The clientId is used only as the Play Store identifier, and only when no
                     // installed app can view the returned URI.
                     final String googlePlayLink = (String) ssoResult.clientId;
                     final Uri uri = (Uri) ssoResult.uri;

                     final Activity activity = LoginViaStreamingActivity.this;
                     // The activity finishes in both cases, so this screen never stays behind the
                     // opened app or store page.
                     if (FileOpener.canResolveView(activity, uri)) {
                       FileOpener.viewUri(activity, uri);
                     } else {
                       FileOpener.openPlayStoreListing(activity, googlePlayLink);
                     }

                     activity.finish();
                   }

                   @Override
                   public void onError(final String message) {
                     showError(message);
                   }

                   @Override
                   public void onCredentials(String callbackMessage, String failedMessage) {
                     // Without a callback URL, or when no app can open it, the failure falls
                     // through to showError.
                     if (callbackUrl != null) {

                       final HashMap params = new HashMap<>();
                       params.put("errorMessage", failedMessage);
                       // The callback URL gains an errorMessage parameter that carries
                       // failedMessage.
                       final String urlWithParams = UrlUtil.appendQueryParams(callbackUrl, params);
                       final Uri callbackUri = Uri.parse(urlWithParams);
                       final Activity activity = LoginViaStreamingActivity.this;
                       if (FileOpener.canResolveView(activity, callbackUri)) {
                         FileOpener.viewUri(activity, Uri.parse(urlWithParams));

                         activity.finish();
                         return;
                       }
                     }

                     showError(failedMessage);
                   }

                   // The dialog cannot be cancelled, so only its OK button, through
                   // TwoFaDialogClickListener, can dismiss it.
                   public final void showError(final String message) {
                     new AlertDialog.Builder(LoginViaStreamingActivity.this)
                             .setPositiveButton(R.string.ok, new TwoFaDialogClickListener(this, 1))
                             .setTitle(R.string.alert_error)
                             .setMessage(message)
                             .setCancelable(false)
                             .show();
                   }
                 });
  }
}
