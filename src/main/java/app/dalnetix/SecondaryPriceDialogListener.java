/*
 * Handles the lower quick-price dialog of a bracket-order section. Clearing closes every input and
 * dismissing hides the lower dialog; both then null the stop order's trigger price and redraw the
 * condition fields. Selecting does nothing.
 */
package app.dalnetix;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class SecondaryPriceDialogListener implements QuickPriceDialog.QuickPriceListener {
        public final ConditionalOrderFragment.BracketOrderSection listener;

        public SecondaryPriceDialogListener(ConditionalOrderFragment.BracketOrderSection a) {
            listener = a;
        }

        @Override
        public final void onPriceSelected() {
        }

        @Override
        public final void onClear() {
            ConditionalOrderFragment.BracketOrderSection o = listener;
            o.owner.dismissInputs();
            ConditionalOrderFragment fragment = o.owner;
            // Only triggerPrice is reset here. The upper dialog's listener resets volumeText
            // instead.
            fragment.presenter.stopOrder.triggerPrice = null;
            fragment.updateConditionFields();
        }

        @Override
        public final void onDismiss() {
            ConditionalOrderFragment.BracketOrderSection listener = this.listener;
            listener.lowerQuickPrice.hide();
            ConditionalOrderFragment fragment = listener.owner;
            fragment.presenter.stopOrder.triggerPrice = null;
            fragment.updateConditionFields();
        }
    }
