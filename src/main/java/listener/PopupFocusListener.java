package listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * Keeps the soft keyboard in step with the focus of an older smart price popup: shown when it
 * gains focus, hidden when it loses it.
 */
public final class PopupFocusListener implements View.OnFocusChangeListener {
    public final SmartPricePopup popup;

    public PopupFocusListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
