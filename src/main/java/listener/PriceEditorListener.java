package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brabetix.streaming.moremenu.condidgw.view.CondiPlaceOrderDGWFragment;

/**
 * Done on the price field closes the form's inputs; the action is not consumed.
 */
public final class PriceEditorListener implements TextView.OnEditorActionListener {
    public final CondiPlaceOrderDGWFragment fragment;

    public PriceEditorListener(CondiPlaceOrderDGWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.dismissInputs();
        }
        return false;
    }
}
