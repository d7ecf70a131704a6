/*
 * View helpers. One hides the soft keyboard for a view's window and then clears that view's focus.
 * The other sets a view's enabled state and its opacity together: full when enabled, half when
 * disabled.
 */
package app.data;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

public final class ViewUtils {
    public static void hideKeyboard(FragmentActivity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static void setEnabledDimmed(View v, boolean enabled) {
        v.setAlpha(enabled ? 1.0f : 0.5f);
        v.setEnabled(enabled);
    }
}
