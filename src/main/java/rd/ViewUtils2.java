package rd;

import android.view.View;

import com.brabetix.streaming.util.EditTextHelper;

/**
 * The OTP screens' keyboard helper; the work is done by EditTextHelper.
 */
public final class ViewUtils2 {
    public static void hideKeyboard(View view) {
        EditTextHelper.hideKeyboard(view);
    }
}
