package app.popup;

import androidx.activity.OnBackPressedCallback;

import com.brabetix.streaming.popupactivity.CategoryListActivity;

/**
 * Back on the watch-list category screen (also its close button) closes the screen.
 */
public final class ActivityBackCallback extends OnBackPressedCallback {
    public final CategoryListActivity activity;

    public ActivityBackCallback(CategoryListActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
