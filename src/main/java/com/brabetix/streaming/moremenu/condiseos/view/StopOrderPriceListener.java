package com.brabetix.streaming.moremenu.condiseos.view;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

import condition.ConditionOrder;

/**
 * Clear and Cancel on the stop trigger's quick dialog drop both limit prices, whose band follows
 * the trigger, and redraw the price rows. Clear also closes the inputs; Cancel hides the dialog.
 */
public final class StopOrderPriceListener implements QuickPriceDialog.QuickPriceListener {
    public final CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder;

    public StopOrderPriceListener(CondiSeosPlaceOrderFragment.ConditionStopOrderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPriceSelected() {
    }

    @Override
    public void onClear() {
        holder.owner.dismissPopups();
        dropPrices();
    }

    @Override
    public void onDismiss() {
        holder.quickTriggerPriceDialog.hide();
        dropPrices();
    }

    final void dropPrices() {
        ConditionOrder order = holder.owner.orderController.order;
        order.price = null;
        order.price2 = null;
        holder.owner.refreshPriceRows();
    }
}
