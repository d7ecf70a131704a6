/*
 * Back-press handler that finishes its host activity; kind chooses the activity type host is cast
 * to, and kind 0 also sets RESULT_OK first.
 */
package app.settings;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.PopupAnnouncementImageActivity;

public final class FinishOnBackCallback
        extends OnBackPressedCallback {

    public final FragmentActivity host;
    public final int kind; // 0 = PopupAnnouncementImageActivity, otherwise TemplateCustomActivity

    public FinishOnBackCallback(FragmentActivity host, int kind) {
        // Passing true enables the callback from construction, so it takes over back presses as
        // soon as it is registered.
        super(true);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 0) {
            // host must really be this type, or the cast throws ClassCastException.
            PopupAnnouncementImageActivity a = (PopupAnnouncementImageActivity) host;
            a.setResult(Activity.RESULT_OK);
            a.finish();
        } else {
            ((TemplateCustomActivity) host).finish();
        }
    }
}
