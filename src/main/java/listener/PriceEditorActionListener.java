package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The IME action of an older price criterion's value: "next" (5) is consumed, any other action
 * gets the editor's default handling.
 */
public final class PriceEditorActionListener implements TextView.OnEditorActionListener {
    public final SmartPricePopup popup;

    public PriceEditorActionListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return actionId == 5;
    }
}
