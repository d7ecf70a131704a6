package n1;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.AppConfig;

/**
 * Confirmed actions of the older screens, chosen by kind. 7 logs out from the older page menu:
 * the logout flag is set and the splash screen is started over the activities above it, told to
 * show the logout message and go to the login.
 */
public final class ConfirmAction implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final Activity activity;

    public ConfirmAction(int kind, Fragment fragment, Activity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig.logoutRequested = true;
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_LOGOUT_MSG", true);
        intent.putExtra("TO_LOGIN", true);
        fragment.startActivity(intent);
    }
}
