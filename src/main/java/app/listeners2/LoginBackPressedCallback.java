package app.listeners2;

import androidx.activity.OnBackPressedCallback;

import com.brabetix.streaming.LoginActivity;

/**
 * Enabled from construction. Back on the login screen sends the whole task to the background
 * instead of finishing the activity.
 */
public final class LoginBackPressedCallback extends OnBackPressedCallback {
    public final LoginActivity activity;

    public LoginBackPressedCallback(LoginActivity activity2) {
        super(true);
        this.activity = activity2;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.moveTaskToBack(true);
    }
}
