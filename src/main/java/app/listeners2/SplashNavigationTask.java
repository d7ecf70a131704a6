package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;
import com.brabetix.streaming.util.AppConfig;

/**
 * Leaves the splash screen once startup finishes, either to main or to login, or shows the retry
 * state on failure.
 */
public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;
    public final boolean success;
    public final SplashActivity.LoginTarget postLoginAction;
    public final String message;

    public SplashNavigationTask(SplashActivity activity2, boolean success2, SplashActivity.LoginTarget stage, String message2) {
        this.activity = activity2;
        this.success = success2;
        this.postLoginAction = stage;
        this.message = message2;
    }

    @Override
    public final void run() {
        int postInit = SplashActivity.DEFAULT_STATE;
        SplashActivity base = this.activity;
        boolean success2 = this.success;
        String msg = this.message;
        if (success2) {
            base.getClass();
            SplashActivity.LoginTarget postLogin = SplashActivity.LoginTarget.POST_LOGIN;
            // Only POST_LOGIN goes to main. CLEAR_TOP (67108864) removes activities above an
            // existing main instance.
            if (this.postLoginAction == postLogin) {
                AppConfig.sessionActive = true;
                Intent goMain = new Intent(base, MainActivity.class);
                // The session is marked active before main starts.
                goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                base.startActivity(goMain);
                base.overridePendingTransition(R.anim.nothing, R.anim.nothing);
                base.finish();
                return;
            }
            // An optional message is shown as a long toast before going to login.
            if (!(msg == null || msg.isEmpty())) {
                Toast.makeText(base.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
            Intent intent = new Intent(base, LoginActivity.class);
            // NEW_TASK | CLEAR_TASK (268468224) makes login the only activity in a new task.
            // SHOW_LOGOUT_MSG is forwarded, defaulting to false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            boolean showLogoutMsg = base.getIntent().getBooleanExtra("SHOW_LOGOUT_MSG", false);
            intent.putExtra("SHOW_LOGOUT_MSG", showLogoutMsg);
            intent.putExtra("FROM_SPLASH", true);
            base.finish();
            base.startActivity(intent);
            base.overridePendingTransition(R.anim.nothing, R.anim.nothing);
        } else {
            // On failure the splash screen stays open. Version text and progress are hidden (GONE)
            // and the action button is made VISIBLE.
            Toast.makeText(base.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            base.versionLabel.setVisibility(View.GONE);
            base.loadingIndicator.setVisibility(View.GONE);
            base.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
