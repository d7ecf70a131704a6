/*
 * Confirms a PIN dialog for one instrument: an empty PIN shows an error alert and keeps the dialog
 * open. Otherwise the dialog is dismissed and, when the session's default account is on the
 * derivative market, the instrument goes in a one-element list with the PIN to cancelDvOrders on
 * the writer held in ParseUtils.
 */
package dialog.order;

import android.app.AlertDialog;
import android.view.View;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ParseUtils;

import java.util.ArrayList;

import app.account4.AccountInfo;
import app.session2.Session;
import app.message.RealtimeDispatcher;
import app.portfolio3.PortfolioOrderFragment;

public final class PinConfirmListener implements View.OnClickListener {

    public final BuyPinDialogViews views;
    public final AlertDialog dialog;
    public final InstrumentDetail instrument;

    public PinConfirmListener(BuyPinDialogViews views, AlertDialog dialog, InstrumentDetail instrument) {
        this.views = views;
        this.dialog = dialog;
        this.instrument = instrument;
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
        PortfolioOrderFragment writer = ParseUtils.secondaryWriter;
        dialog.dismiss();
        // For any other market the dialog has already closed and no request is made.
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        // The single instrument is wrapped because cancelDvOrders takes a list.
        ArrayList<InstrumentDetail> list = new ArrayList<>();
        list.add(instrument);
        if (account.isDerivativeMarket()) {
            if (!list.isEmpty() && !pin.isEmpty()) {
                writer.cancelDvOrders(pin, list);
                return;
            }
            androidx.activity.UiText.showError("Please enter PIN.", (RealtimeDispatcher) writer.hub.helper);
        }
    }
}
