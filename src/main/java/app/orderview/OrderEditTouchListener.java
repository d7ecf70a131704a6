/*
 * Opens a change-order dialog for one InstrumentDetail order when the bound view is pressed. On
 * ACTION_DOWN, onTouch inflates ChangeOrderDialogBinding and collects its widgets in an
 * OrderEditDialogViews holder. It fills in the symbol, board, volume and price, and sets the PIN
 * field from the Session settings. After showing the dialog it wires both buttons. The holder is
 * shared with the focus, cancel and click listeners, so the values typed into the inputs reach
 * NotificationClickListener together with the order.
 */
package app.orderview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.emoji2.text.QuoteHelpers;
import app.binding.ChangeOrderDialogBinding;
import app.dialog3.FocusChangeHandler;
import app.session2.Session;
import app.text.ThousandsSeparatorWatcher;
import app.ui.ActionClickListener5;
import com.brabetix.r2d2.message.InstrumentDetail;
import dialog.order.OrderEditCancelListener;
import dialog.order.OrderEditDialogViews;
import notificationview.NotificationClickListener;

public final class OrderEditTouchListener implements View.OnTouchListener {

    public final OrderDetailView parentView;
    public final InstrumentDetail order;

    public OrderEditTouchListener(OrderDetailView parentView, InstrumentDetail order) {
        this.parentView = parentView;
        this.order = order;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Context context = parentView.getContext();

            final OrderEditDialogViews views;
            views = new OrderEditDialogViews();
            ChangeOrderDialogBinding alertBinding =
                    ChangeOrderDialogBinding.inflate(LayoutInflater.from(context));
            // The holder's button names are crossed with the binding's: okButton holds the
            // binding's cancelButton and cancelButton holds its confirmButton. This decides which
            // listener each on-screen button gets below.
            views.okButton = alertBinding.cancelButton;
            views.cancelButton = alertBinding.confirmButton;
            views.pinInput = alertBinding.pinInput;
            views.titleView = alertBinding.orderNoText;
            views.messageView = alertBinding.symbolText;
            views.volumeInput = alertBinding.volumeInput;
            // The watcher is added before the volume text is set, so the initial value below also
            // passes through it.
            views.volumeInput.addTextChangedListener(new ThousandsSeparatorWatcher(views.volumeInput));
            views.priceInput = alertBinding.priceInput;

            views.titleView.setText(order.symbol);
            views.messageView.setText(order.board);
            views.volumeInput.setText(QuoteHelpers.formatDecimals(0, order.volume));
            // For a Limit or empty price type the price stays editable and is shown as a number.
            // Any other type is shown by name, and the field is disabled so it cannot be edited.
            if (order.priceType.isEmpty() || order.priceType.equals("Limit")) {
                views.priceInput.setText(QuoteHelpers.formatDecimals(order.issuedShares, order.price));
            } else {
                views.priceInput.setText(order.priceType);
                views.priceInput.setEnabled(false);
            }

            // With a saved PIN, the PIN field holds it and is
            // locked. Otherwise it is cleared and focused.
            if(Session.getInstance().settings.savePin){
                views.pinInput.setText(Session.getInstance().settings.savePinOption.label);
                views.pinInput.setEnabled(false);
            }
            else{
                views.pinInput.requestFocus();
                views.pinInput.setText("");
                views.pinInput.setSelected(true);
            }
            views.pinInput.setOnFocusChangeListener(new FocusChangeHandler(1, views, context));

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(alertBinding.root)
                    .setCancelable(true);
            final Dialog dialog = builder.create();
            dialog.setOnCancelListener(new OrderEditCancelListener(views, context));
            dialog.setCanceledOnTouchOutside(true);
            // Forces the keyboard visible only when the PIN has to be typed in.
            if(Session.getInstance().settings.savePin == false) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.show();

            views.okButton.setOnClickListener(new ActionClickListener5(dialog, 22));

            // The binding's confirm button, held in views.cancelButton, passes the views, the
            // order and the dialog to NotificationClickListener.
            views.cancelButton.setOnClickListener(new NotificationClickListener(views,order,dialog,1));

            return true;
        }

        return false;
    }
}
