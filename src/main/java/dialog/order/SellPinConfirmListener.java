/*
 * Confirms a PIN dialog for one price order: an empty PIN shows an error alert and keeps the
 * dialog open. Otherwise the dialog is dismissed and, when the session's default account is on the
 * equity market, the order goes in a one-element list with the PIN to cancelEqOrders on the
 * primary writer held in ParseUtils.
 */
package dialog.order;

import android.app.AlertDialog;
import android.view.View;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ParseUtils;

import java.util.ArrayList;

import app.account4.AccountInfo;
import app.session2.Session;
import app.message.RealtimeDispatcher;
import app.portfolio3.PortfolioOrderFragment;

public final class SellPinConfirmListener implements View.OnClickListener {

    public final SellPinDialogViews views;
    public final AlertDialog dialog;
    public final PriceOrder order;

    public SellPinConfirmListener(SellPinDialogViews views, AlertDialog dialog, PriceOrder order) {
        this.views = views;
        this.dialog = dialog;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        String pin = views.pinInput.getText().toString();
        if (pin.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(R.string.alert_error);
            builder.setMessage(R.string.bs_validate_pin);
            builder.setPositiveButton(R.string.alert_ok, null);
            builder.show();
            return;
        }
        PortfolioOrderFragment writer = ParseUtils.primaryWriter;
        dialog.dismiss();
        // For any other market the dialog has already closed and no request is made.
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        // The single order is wrapped because cancelEqOrders takes a list.
        ArrayList<PriceOrder> list = new ArrayList<>();
        list.add(order);
        if (account.isEquityMarket()) {
            if (!list.isEmpty() && !pin.isEmpty()) {
                writer.cancelEqOrders(pin, list);
                return;
            }
            androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) writer.hub.helper);
        }
    }
}
