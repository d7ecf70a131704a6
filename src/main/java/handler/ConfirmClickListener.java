package handler;

import android.content.DialogInterface;

import com.brabetix.streaming.buysell.ClickFragment;

/**
 * "Confirm" of the click ladder's order confirmation (kind 0): the order is sent at the confirmed
 * price and side, as a derivative order for a derivative account and as an equity order otherwise.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ClickFragment fragment;
    public final String price;
    public final String side;

    public ConfirmClickListener(int kind, ClickFragment fragment, String price, String side) {
        this.kind = kind;
        this.fragment = fragment;
        this.price = price;
        this.side = side;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.sessionManager.getDefaultInstrument().isDerivativeMarket()) {
            fragment.placeOrder(price, side);
        } else {
            fragment.placeOrder2(price, side);
        }
    }
}
