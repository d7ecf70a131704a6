/*
 * Price-pad listener for AddSimulateDialog that acts only on clear, reformatting the typed price
 * with the dialog's priceDigits.
 */
package app.payoff;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class QuickPriceListener implements QuickPriceDialog.QuickPriceListener {

    public final AddSimulateDialog owner;

    public QuickPriceListener(AddSimulateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onPriceSelected() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onClear() {
        AddSimulateDialog dialog = this.owner;
        try {
            // Empty or non-numeric text throws NumberFormatException, which is caught and printed,
            // leaving the text as it was.
            double price = Double.parseDouble(dialog.priceInput.getText().toString());
            dialog.priceInput.setText(androidx.emoji2.text.QuoteHelpers.formatDecimals(dialog.priceDigits, price));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
