/*
 * Opens a PIN-confirmation dialog for one InstrumentDetail order when the bound view is pressed.
 * On ACTION_DOWN, onTouch inflates CancelOrderDialogBinding and copies its widgets into a
 * BuyPinDialogViews holder. It fills in the order's board, volume and price, and prefills or
 * clears the PIN field from the shared Session settings. It then shows the dialog and sends the
 * confirm button to PinConfirmListener with the order and the close button to ClickHandler. The
 * focus, cancel and confirm listeners all share that one holder, so they see the same widgets.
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
import app.session2.Session;
import app.ui.ClickHandler;
import com.brabetix.r2d2.message.InstrumentDetail;
import dialog.order.BuyPinDialogViews;
import dialog.order.PinCancelListener;
import dialog.order.PinConfirmListener;
import dialog.order.PinFocusListener;

public final class OrderDetailTouchListener implements View.OnTouchListener {

    /**
     * Supplies the Context used to inflate and build the dialog.
     */
    public final OrderDetailView parentView;
    public final InstrumentDetail order;

    public OrderDetailTouchListener(OrderDetailView parentView, InstrumentDetail order) {
        this.parentView = parentView;
        this.order = order;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press opens the dialog, and returning true consumes it; every other
        // action returns false and is left to other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Context context = parentView.getContext();

            final BuyPinDialogViews views;
            views = new BuyPinDialogViews();
            CancelOrderDialogBinding alertBinding =
                    CancelOrderDialogBinding.inflate(LayoutInflater.from(context));
            views.okButton = alertBinding.confirmButton;
            views.cancelButton = alertBinding.closeButton;
            views.pinInput = alertBinding.pinInput;
            TextView symbolView = alertBinding.symbolText;
            views.titleView = alertBinding.volumeText;
            views.messageView = alertBinding.priceText;

            symbolView.setText(order.board);
            views.titleView.setText(QuoteHelpers.formatDecimals(0, order.volume));
            // An empty or Limit price type shows the numeric price, formatted with
            // order.issuedShares as the helper's first argument. Any other type shows its name in
            // place of a price.
            if (order.priceType.isEmpty() || order.priceType.equals("Limit"))
                views.messageView.setText(QuoteHelpers.formatDecimals(order.issuedShares, order.price));
            else
                views.messageView.setText(order.priceType);


            // With a saved PIN, the field is prefilled with it and
            // locked. Otherwise it starts empty and focused for typing.
            if(Session.getInstance().settings.savePin){
                views.pinInput.setText(Session.getInstance().settings.savePinOption.label);
                views.pinInput.setEnabled(false);
            }
            else{
                views.pinInput.requestFocus();
                views.pinInput.setText("");
                views.pinInput.setEnabled(true);
            }
            views.pinInput.setOnFocusChangeListener(new PinFocusListener(views, context));

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(alertBinding.root)
                    .setCancelable(true);

            final AlertDialog dialog = builder.create();
            dialog.setOnCancelListener(new PinCancelListener(views, context));
            dialog.setCanceledOnTouchOutside(true);
            // Forces the soft keyboard open only when the PIN must be typed. getWindow() is usable
            // here because create() has already built the dialog.
            if(Session.getInstance().settings.savePin == false) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.show();

            views.okButton.setOnClickListener(new PinConfirmListener(views, dialog, order));

            views.cancelButton.setOnClickListener(new ClickHandler(dialog, 20));

            return true;
        }

        return false;
    }
}
