/*
 * Handles back presses on the disclaimer screen by finishing the activity instead of running the
 * default back navigation.
 */
package app.disclaimer;

import androidx.activity.OnBackPressedCallback;

import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;

public final class DisclaimerBackCallback extends OnBackPressedCallback {
    public final DisclaimerActivity activity;

    public DisclaimerBackCallback(DisclaimerActivity activity) {
        // Passing true makes the callback enabled from creation, so it intercepts back presses
        // without a later setEnabled call.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        DisclaimerActivity activity = this.activity;
        activity.finish();
    }
}
