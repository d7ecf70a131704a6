package app.buysell;

import android.content.DialogInterface;

import java.util.ArrayList;

import alert.criteria.StockSummaryCriteriaFragment;
import app.adapter2.CriteriaAdapter;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

/**
 * The Confirm/Yes button of a confirmation dialog. Mode 0 places the equity order with the side the
 * dialog was built for, mode 1 deletes the criteria row at position, mode 2 places the derivatives
 * order with the side the dialog was built for, and mode 3 places the order of the combined
 * buy/sell screen with the price and side its dialog showed.
 */
public final class ConfirmOrderListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int value;
    public final int mode;
    public final String price;
    public final String side;

    public ConfirmOrderListener(Object target, int value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
        this.price = null;
        this.side = null;
    }

    public ConfirmOrderListener(BuySellDerivFragment target, int side) {
        this(target, side, 2);
    }

    public ConfirmOrderListener(BuySellFragment2 target, String price, String side) {
        this.target = target;
        this.value = 0;
        this.mode = 3;
        this.price = price;
        this.side = side;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                BuySellEquityFragment fragment = (BuySellEquityFragment) target;
                fragment.side = value;
                fragment.submitOrder();
                break;
            }
            case 1: {
                CriteriaAdapter adapter = ((StockSummaryCriteriaFragment) target).adapter;
                ArrayList items = adapter.items;
                if (value >= 0 && value < items.size()) {
                    items.remove(value);
                    adapter.notifyDataSetChanged();
                    adapter.updateTitle();
                }
                break;
            }
            case 2: {
                BuySellDerivFragment fragment = (BuySellDerivFragment) target;
                fragment.currentSide = value;
                fragment.placeOrder();
                break;
            }
            default: {
                BuySellFragment2 fragment = (BuySellFragment2) target;
                if (fragment.getSession2().getDefaultInstrument().isDerivativeMarket()) {
                    fragment.placeDerivOrder(price, side);
                } else {
                    fragment.placeEquityOrder(price, side);
                }
                break;
            }
        }
    }
}
