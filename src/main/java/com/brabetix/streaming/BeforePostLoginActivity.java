/*
 * Decides, once login has succeeded, whether to offer the fingerprint recommendation screen before
 * opening MainActivity. With no session connection it returns to SplashActivity and asks it to go
 * to login. The offer is made only when all of these hold: the broker uses AuthMode.ACCESS,
 * AuthFactory returned a launcher, the remember flag stored for this broker and user is unset, and
 * the account is either not stored or stored but unconfirmed. The offer is started with request
 * code 11, and onActivityResult then takes the same route to MainActivity as the direct path. Both
 * routes set SKIP_PROCESS_ACCESS_DATA and clear the task back to MainActivity.
 */
package com.brabetix.streaming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.deeplink.AuthMode;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.fingerprint.FingerprintRecommendActivity;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import fingerprint.AuthFactory;
import fingerprint.AuthLauncher;

import app.session2.Session;

/** Intermediate step after successful login */
public class BeforePostLoginActivity extends FragmentActivity {

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The result code is not checked, so declining or cancelling the recommendation still
    // continues to MainActivity.
    if (requestCode == 11) {
      final Intent newIntent = new Intent(this, MainActivity.class);
      newIntent.putExtra("SKIP_PROCESS_ACCESS_DATA", true);
      newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(newIntent);
      finish();
    }
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdgeUtil.enableEdgeToEdge(this);

    LayoutInflater layoutInflater = getLayoutInflater();
    View rootView = layoutInflater.inflate(R.layout.activity_before_post_login, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    setContentView((FrameLayout) rootView);

    Session session = Session.getInstance();
    // The early return matters, because every later line reads fields of the connection.
    if (session.connection == null) {
      final Intent intent = new Intent(this, SplashActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("SHOW_LOGOUT_MSG", false);
      intent.putExtra("TO_LOGIN", true);
      startActivity(intent);
      finish();
      return;
    }

    final String username = session.connection.username;
    final String brokerId = session.connection.brokerId;
    final AuthMode apiConfig = session.connection.brokerConfig;
    final AuthLauncher authLauncher = AuthFactory.create(this);
    final AccountInfo accountInfo = StoragePrefs.loadAccount(this, username, brokerId);

    final SharedPreferences preferences =
        getSharedPreferences(StoragePrefs.fingerprintRecommendGroup, Context.MODE_PRIVATE);
    // The key joins broker and user, so broker "B1" and user "u1" read "B1_u1". A missing key
    // counts as false, which allows the offer.
    final boolean rememberMe = preferences.getBoolean(brokerId + "_" + username, false);

    final boolean authAvailable = authLauncher != null;

    // The two branches start the same screen. Together they cover a missing stored account and a
    // stored but unconfirmed one. A confirmed account falls through to MainActivity.
    if (apiConfig == AuthMode.ACCESS && authAvailable && !rememberMe && accountInfo == null) {
      Intent intent = new Intent(this, FingerprintRecommendActivity.class);
      intent.putExtra("username", username);
      intent.putExtra("brokerId", brokerId);

      startActivityForResult(intent, 11);
    } else if (apiConfig == AuthMode.ACCESS
        && authAvailable
        && !rememberMe
        && accountInfo != null
        && !accountInfo.isConfirmed()) {
      Intent intent = new Intent(this, FingerprintRecommendActivity.class);
      intent.putExtra("username", username);
      intent.putExtra("brokerId", brokerId);

      startActivityForResult(intent, 11);
    } else {
      final Intent newIntent = new Intent(this, MainActivity.class);

      newIntent.putExtra("SKIP_PROCESS_ACCESS_DATA", true);
      newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(newIntent);

      finish();
    }

  }
}
