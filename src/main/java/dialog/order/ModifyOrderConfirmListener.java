/*
 * Validates the modify-order dialog's volume, price and PIN fields in that order, showing an error
 * alert and stopping at the first check that fails. When all pass, the price text is either
 * replaced by the order's stored price or parsed and rebuilt with two decimals. The dialog is then
 * dismissed and the change goes to the fragment held in a static field of BackgroundExecutor.
 */
package dialog.order;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.BackgroundExecutor;

import app.portfolio3.PortfolioOrderFragment;

public final class ModifyOrderConfirmListener implements View.OnClickListener {

    public final ModifyOrderDialogViews views;
    public final PriceOrder order;
    /**
     * Dismissed only after every check passes, so a failed check leaves the user's entries in
     * place for correction.
     */
    public final AlertDialog dialog;

    public ModifyOrderConfirmListener(ModifyOrderDialogViews views, PriceOrder order, AlertDialog dialog) {
        this.views = views;
        this.order = order;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {

        ModifyOrderDialogViews v = this.views;

        String volumeStr = v.volumeInput.getText().toString();
        // Only an empty string or exactly "0" is rejected; "0.0" or "00" pass this check and are
        // sent as typed.
        if (volumeStr.isEmpty() || "0".equals(volumeStr)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());// view is a view from the clicked button
            builder.setTitle(R.string.alert_error);
            builder.setMessage(R.string.bs_validate_volume);
            builder.setPositiveButton(R.string.alert_ok, null);
            builder.show();
            return;
        }
        String priceStr = v.priceInput.getText().toString();
        // Same rule as for volume; a price that passes is then parsed below unless it matches the
        // order's validity text.
        if (priceStr.isEmpty() || "0".equals(priceStr)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());// view is a view from the clicked button
            builder.setTitle(R.string.alert_error);
            builder.setMessage(R.string.bs_validate_price);
            builder.setPositiveButton(R.string.alert_ok, null);
            builder.show();
            return;
        }
        String pin = v.pinInput.getText().toString();
        if ("".equals(pin)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());// view is a view from the clicked button
            builder.setTitle(R.string.alert_error);
            builder.setMessage(R.string.bs_validate_pin);
            builder.setPositiveButton(R.string.alert_ok, null);
            builder.show();
            return;
        }
        PriceOrder o = this.order;
        double price =  0.0;
        // When the typed price text equals the order's validity field, the stored numeric price is
        // sent in its String.valueOf form and no parsing happens.
        if (priceStr.equals(o.validity)) {
            priceStr = String.valueOf(o.price);
        } else {
            // Commas are stripped first, so "1,234.5" parses to 1234.5. On a parse failure the price
            // error dialog shows and nothing is sent.
            try {
                price = Double.parseDouble(priceStr.replace(",", ""));
            } catch (Exception ex) {
                Log.w("Parse Price Error: ", ex);
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());// view is a view from the clicked button
                builder.setTitle(R.string.alert_error);
                builder.setMessage(R.string.bs_validate_price);
                builder.setPositiveButton(R.string.alert_ok, null);
                builder.show();
                return;
            }
            // The sent price text is rebuilt from the parsed number by formatDecimals with a
            // decimal count of 2.
            priceStr = QuoteHelpers.formatDecimals(2, price);
        }
        // The cast throws ClassCastException if the static listener is not a
        // PortfolioOrderFragment; volume is passed as the raw typed text.
        PortfolioOrderFragment writer = (PortfolioOrderFragment) BackgroundExecutor.primaryListener;
        dialog.dismiss();
        writer.changeEqOrder(pin, o, priceStr, volumeStr, false);
    }
}
