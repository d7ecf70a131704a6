/*
 * Opens a PIN dialog for one PriceOrder from a QuoteRowView row when that row is pressed. On
 * ACTION_DOWN, onTouch inflates CancelOrderDialogBinding into a SellPinDialogViews holder. It
 * shows the symbol with the client id, the open volume, and either the price or the validity text,
 * and sets the PIN field from the Session settings. It then shows the dialog and wires its buttons
 * and PIN focus listener. The confirm button leads to SellPinConfirmListener with the order, and
 * the close button to ClickActionHandler.
 */
package app.orderview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.emoji2.text.QuoteHelpers;
import app.binding.CancelOrderDialogBinding;
import app.buysell.KeyboardFocusListener;
import app.session2.Session;
import app.ui.ClickActionHandler;
import com.brabetix.r2d2.message.PriceOrder;
import dialog.order.SellPinCancelListener;
import dialog.order.SellPinConfirmListener;
import dialog.order.SellPinDialogViews;

public final class OrderInfoTouchListener implements View.OnTouchListener {

    public final QuoteRowView parentView;
    public final PriceOrder order;

    public OrderInfoTouchListener(QuoteRowView parentView, PriceOrder order) {
        this.parentView = parentView;
        this.order = order;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Context context = parentView.getContext();

            final SellPinDialogViews views;
            views = new SellPinDialogViews();
            CancelOrderDialogBinding alertBinding =
                    CancelOrderDialogBinding.inflate(LayoutInflater.from(context));
            // The holder's okButton is the binding's close button and its cancelButton is the
            // confirm button, which fixes the listener each one gets below.
            views.okButton = alertBinding.closeButton;
            views.cancelButton = alertBinding.confirmButton;
            views.pinInput = alertBinding.pinInput;
            TextView symbolView = alertBinding.symbolText;
            views.titleView = alertBinding.volumeText;
            views.messageView = alertBinding.priceText;

            // The symbol and the client id are joined with no separator.
            symbolView.setText(order.symbol + order.clientId);
            views.titleView.setText(QuoteHelpers.formatDecimals(0, order.openVolume));
            // An empty validity shows the price formatted with 2 as the helper's first argument;
            // otherwise the validity text replaces the price.
            if (order.validity.isEmpty())
                views.messageView.setText(QuoteHelpers.formatDecimals(2, order.price));
            else
                views.messageView.setText(order.validity);


            // With a saved PIN, the field shows it and is locked.
            // Otherwise it starts empty and focused.
            if(Session.getInstance().settings.savePin){
                views.pinInput.setText(Session.getInstance().settings.savePinOption.label);
                views.pinInput.setEnabled(false);
            }
            else{
                views.pinInput.requestFocus();
                views.pinInput.setText("");
                views.pinInput.setSelected(true);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(alertBinding.root)
                    .setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.setOnCancelListener(new SellPinCancelListener(views, context));
            dialog.setCanceledOnTouchOutside(true);
            if(Session.getInstance().settings.savePin == false) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.show();

            views.okButton.setOnClickListener(new ClickActionHandler(dialog, 21));

            views.cancelButton.setOnClickListener(new SellPinConfirmListener(views, dialog, order));

            // Unlike the other order dialogs, this one attaches the PIN focus listener only after
            // the dialog is shown.
            views.pinInput.setOnFocusChangeListener(new KeyboardFocusListener(1, views, context));

            return true;
        }

        // Actions other than the initial press are not consumed.
        return false;
    }
}
