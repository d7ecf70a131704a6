package com.brabetix.streaming.moremenu.condiseos.view;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

/**
 * A price picked or cleared in a price row's quick dialog is reported to the row's listener (blank
 * text as null); Clear also closes the inputs. Cancel only hides the dialog.
 */
public final class QuickPriceCallback implements QuickPriceDialog.QuickPriceListener {
    public final CondiSeosPlaceOrderFragment.PriceViewHolder holder;

    public QuickPriceCallback(CondiSeosPlaceOrderFragment.PriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPriceSelected() {
        report();
    }

    @Override
    public void onClear() {
        holder.owner.dismissPopups();
        report();
    }

    @Override
    public void onDismiss() {
        holder.quickPriceDialog.hide();
    }

    final void report() {
        if (holder.listener != null) {
            String text = holder.editPrice.getText().toString().trim();
            holder.listener.onPriceEdited(text.isEmpty() ? null : text);
        }
    }
}
