package com.brabetix.streaming.moremenu.condiseos.view;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

/**
 * Clear and Cancel on the bracket's lower trigger dialog drop the lower limit price, whose band follows
 * that trigger, and redraw the price rows. Clear also closes the inputs; Cancel hides the dialog.
 */
public final class BracketLowerPriceListener implements QuickPriceDialog.QuickPriceListener {
    public final CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder;

    public BracketLowerPriceListener(CondiSeosPlaceOrderFragment.ConditionBracketOrderViewHolder holder) {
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
        holder.quickTriggerPriceLowerDialog.hide();
        dropPrice();
    }

    final void dropPrice() {
        holder.owner.orderController.order.price2 = null;
        holder.owner.refreshPriceRows();
    }
}
