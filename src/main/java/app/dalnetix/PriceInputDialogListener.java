/*
 * Reports a price section's quick-price dialog events to the section's listener. Selecting or
 * clearing sends the trimmed text of the price field, and dismissing hides the section's
 * quick-price dialog.
 */
package app.dalnetix;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class PriceInputDialogListener implements QuickPriceDialog.QuickPriceListener {
        public final ConditionalOrderFragment.PriceSection holder;

        public PriceInputDialogListener(ConditionalOrderFragment.PriceSection section) {
            holder = section;
        }

        @Override
        public final void onPriceSelected() {
            ConditionalOrderFragment.PriceSection section = holder;
            // With no listener set, the price is not reported at all.
            if (section.listener != null) {
                String text = section.priceEdit.getText().toString().trim();
                // Blank text becomes null. For example, " 12.5 " is reported as "12.5", and "   "
                // as null.
                String val = text.isEmpty() ? null : text;
                section.listener.onPriceChanged(val);
            }
        }

        @Override
        public final void onClear() {
            ConditionalOrderFragment.PriceSection section = holder;
            // Inputs are dismissed first, then the field is read and reported exactly as in
            // onPriceSelected.
            section.owner.dismissInputs();
            if (section.listener != null) {
                String text = section.priceEdit.getText().toString().trim();
                String val = text.isEmpty() ? null : text;
                section.listener.onPriceChanged(val);
            }
        }

        @Override
        public final void onDismiss() {
            holder.quickPrice.hide();
        }
    }
