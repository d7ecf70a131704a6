package listener;

import android.content.DialogInterface;

import com.brabetix.streaming.moremenu.condidgw.view.CondiPlaceOrderDGWFragment;

import app.order2.StopOrder;
import trade.conditional.SingleConditionOrder;

/**
 * Confirm on the trailing-stop confirmation: closes it, shows the processing dialog and posts the
 * order to the derivatives trailing-order endpoint of the order's account.
 */
public final class ConfirmStopOrderListener implements DialogInterface.OnClickListener {
    public final CondiPlaceOrderDGWFragment fragment;
    public final SingleConditionOrder request;

    public ConfirmStopOrderListener(CondiPlaceOrderDGWFragment fragment, SingleConditionOrder request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConfirmOrderListener.submit(fragment, "trailing-order", request, new StopOrder(request));
    }
}
