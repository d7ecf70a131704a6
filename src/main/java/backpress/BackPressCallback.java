package backpress;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

/**
 * Back on the pre-login web pages (kind 1 forgot password, 2 open account): the page closes and
 * the login screen below it shows again.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final FragmentActivity activity;
    public final int kind;

    public BackPressCallback(FragmentActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
