/*
 * Handles the upper quick-price dialog of a bracket-order section. Clearing closes every input and
 * dismissing hides the upper dialog; both then null the stop order's volume text and redraw the
 * condition fields. Selecting does nothing.
 */
package app.dalnetix;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class PrimaryPriceDialogListener implements QuickPriceDialog.QuickPriceListener {
        public final ConditionalOrderFragment.BracketOrderSection listener;

        public PrimaryPriceDialogListener(ConditionalOrderFragment.BracketOrderSection a) {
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
            // Only volumeText is reset here. The lower dialog's listener resets triggerPrice
            // instead.
            fragment.presenter.stopOrder.volumeText = null;
            fragment.updateConditionFields();
        }

        @Override
        public final void onDismiss() {
            ConditionalOrderFragment.BracketOrderSection listener = this.listener;
            listener.upperQuickPrice.hide();
            ConditionalOrderFragment fragment = listener.owner;
            fragment.presenter.stopOrder.volumeText = null;
            fragment.updateConditionFields();
        }
    }
