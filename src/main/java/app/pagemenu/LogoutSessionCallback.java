/*
 * Serves two roles, and each role casts the two Object fields differently. As a logout listener
 * they are a PageMenuFragment and its FragmentActivity. As a Sentry scope callback they are a
 * result holder and the SentryOptions. onLogout restarts the app at SplashActivity and asks it to
 * show the logout message and go to login.
 */
package app.pagemenu;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.AppConfig;

import io.sentry.ScopeCallback;
import io.sentry.IScope;
import io.sentry.SentryOptions;
import io.sentry.util.q_2;

import logout.LogoutDialogFragment;

public final class LogoutSessionCallback implements LogoutDialogFragment.LogoutListener, ScopeCallback {
    public final Object fragment;
    public final Object activity;

    public LogoutSessionCallback(Object fragment, Object activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        PageMenuFragment pageMenuFragment = (PageMenuFragment) this.fragment;
        FragmentActivity host = (FragmentActivity) this.activity;
        pageMenuFragment.getClass();
        // The global flag is set before the activity starts, so it is already set when
        // SplashActivity runs.
        AppConfig.logoutRequested = true;
        Intent intent = new Intent(host, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing SplashActivity in the
        // task instead of stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_LOGOUT_MSG", true);
        intent.putExtra("TO_LOGIN", true);
        pageMenuFragment.startActivity(intent);
    }

    @Override
    public void run(IScope scope) {
        final q_2.a_2 resultHolder = (q_2.a_2) this.fragment;
        final SentryOptions sentryConfig = (SentryOptions) this.activity;
        // Stores the result of maybeUpdateBaggage for this scope and these options in the holder's
        // field a.
        resultHolder.a = io.sentry.util.TracingUtils.maybeUpdateBaggage(scope, sentryConfig);
    }
}
