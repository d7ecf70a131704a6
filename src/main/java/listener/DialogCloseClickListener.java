package listener;

import android.view.View;

import com.brabetix.streaming.buysell.BuySellEquityFragment;

/**
 * Kind 0: the equity form's submit button is disabled while the order is checked and placed, so a
 * second tap cannot start another order.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final BuySellEquityFragment fragment;
    public final int kind;

    public DialogCloseClickListener(BuySellEquityFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.setEnabledState(v, false);
        fragment.placeOrder();
    }
}
