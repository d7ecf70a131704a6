package com.brabetix.streaming.moremenu.condiseos.view;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

/**
 * Clear and Cancel on the bracket's upper trigger dialog drop the upper limit price, whose band follows
 * that trigger, and redraw the price rows. Clear also closes the inputs; Cancel hides the dialog.
 */
public final class BracketUpperPriceListener implements QuickPriceDialog.QuickPriceListener {
    public final CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder;

    public BracketUpperPriceListener(CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPriceSelected() {
    }

    @Override
    public void onClear() {
        holder.owner.dismissPopups();
        dropPrice();
    }

    @Override
    public void onDismiss() {
        holder.quickTriggerPriceUpperDialog.hide();
        dropPrice();
    }

    final void dropPrice() {
        holder.owner.orderController.order.price = null;
        holder.owner.refreshPriceRows();
    }
}
