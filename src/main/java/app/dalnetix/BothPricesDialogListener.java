/*
 * Relays quick-price dialog events from a stop-order section to its fragment. Selecting a price
 * does nothing. Clearing or dismissing wipes both the volume text and the trigger price of the
 * presenter's stop order, then redraws the condition fields.
 */
package app.dalnetix;

import app.order4.StopOrder;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class BothPricesDialogListener implements QuickPriceDialog.QuickPriceListener {
        public final ConditionalOrderFragment.StopOrderSection listener;

        public BothPricesDialogListener(ConditionalOrderFragment.StopOrderSection a) {
            listener = a;
        }

        @Override
        public final void onPriceSelected() {
        }

        @Override
        public final void onClear() {
            ConditionalOrderFragment.StopOrderSection o = listener;
            // Clearing closes every input through the owner fragment. Dismissing, below, hides
            // only this section's quick-price dialog. Both then null the same two fields.
            o.owner.dismissInputs();
            ConditionalOrderFragment fragment = o.owner;
            StopOrder order = fragment.presenter.stopOrder;
            order.volumeText = null;
            order.triggerPrice = null;
            // Redrawing comes after the nulling so the fields show the cleared values instead of
            // the old ones.
            fragment.updateConditionFields();
        }

        @Override
        public final void onDismiss() {
            ConditionalOrderFragment.StopOrderSection listener = this.listener;
            listener.quickPrice.hide();
            ConditionalOrderFragment fragment = listener.owner;
            StopOrder order = fragment.presenter.stopOrder;
            order.volumeText = null;
            order.triggerPrice = null;
            fragment.updateConditionFields();
        }
    }
