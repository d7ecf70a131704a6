/*
 * Opens an order-modification dialog when a quote row is touched, prefilled from the PriceOrder
 * this listener was built with. onTouch inflates the dialog layout and copies its widgets into a
 * ModifyOrderDialogViews holder. It fills in the order number, symbol with client id, volume and
 * price, prepares the PIN field from the session settings, then builds and shows an AlertDialog.
 * The same holder is shared by the focus, cancel and confirm listeners, and the buttons get their
 * click listeners only after show().
 */
package app.orderview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.emoji2.text.QuoteHelpers;

import app.binding.ChangeOrderDialogBinding;
import com.brabetix.r2d2.message.PriceOrder;
import dialog.order.ModifyOrderCancelListener;
import dialog.order.ModifyOrderConfirmListener;
import dialog.order.ModifyOrderDialogViews;
import dialog.order.ModifyOrderFocusListener;
import app.session2.Session;
import app.text.ThousandsSeparatorWatcher;
import app.ui.SecondaryClickDispatcher;

public final class OrderEntryTouchListener implements View.OnTouchListener {
    /**
     * Only this row's Context is used, to inflate the layout and build the dialog.
     */
    public final QuoteRowView quoteView;
    public final PriceOrder order;

    public OrderEntryTouchListener(QuoteRowView view, PriceOrder order) {
        this.quoteView = view;
        this.order = order;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the first touch opens a dialog. Other actions
        // return false and are not consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Context context = this.quoteView.getContext();
        // Each touch builds a fresh holder and binding, so nothing carries over between dialogs.
        ModifyOrderDialogViews viewsHolder = new ModifyOrderDialogViews();
        ChangeOrderDialogBinding binding = ChangeOrderDialogBinding.inflate(LayoutInflater.from(context));
        viewsHolder.okButton = binding.cancelButton;
        viewsHolder.cancelButton = binding.confirmButton;
        viewsHolder.pinInput = binding.pinInput;
        viewsHolder.titleView = binding.orderNoText;
        viewsHolder.messageView = binding.symbolText;
        viewsHolder.volumeInput = binding.volumeInput;
        viewsHolder.priceInput = binding.priceInput;
        // The watcher is added before the volume text is set, so it also sees the initial value.
        viewsHolder.volumeInput.addTextChangedListener(new ThousandsSeparatorWatcher(viewsHolder.volumeInput));
        viewsHolder.titleView.setText(this.order.orderNo);
        viewsHolder.messageView.setText(this.order.symbol + this.order.clientId);
        // A non-empty validity label is shown in place of the numeric price and locks the price field.
        viewsHolder.volumeInput.setText(QuoteHelpers.formatDecimals(0, this.order.volume));
        // Enabled is reset to true first, so only the validity branch leaves the price field
        // locked.
        viewsHolder.priceInput.setEnabled(true);
        if (this.order.validity.isEmpty()) {
            // Numeric prices get two decimals, while the volume above gets none.
            viewsHolder.priceInput.setText(QuoteHelpers.formatDecimals(2, this.order.price));
        } else {
            viewsHolder.priceInput.setText(this.order.validity);
            viewsHolder.priceInput.setEnabled(false);
        }
        // With savePin set, the stored PIN is filled in and locked. Otherwise the user must type
        // it, so the field gets focus.
        if (Session.getInstance().settings.savePin) {
            viewsHolder.pinInput.setText(Session.getInstance().settings.savePinOption.label);
            viewsHolder.pinInput.setEnabled(false);
        } else {
            viewsHolder.pinInput.requestFocus();
            viewsHolder.pinInput.setText("");
            viewsHolder.pinInput.setSelected(true);
        }
        // The focus, cancel and confirm listeners all receive the same holder, so they read the
        // same input widgets.
        viewsHolder.pinInput.setOnFocusChangeListener(new ModifyOrderFocusListener(viewsHolder, context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.root).setCancelable(true).create();
        dialog.setOnCancelListener(new ModifyOrderCancelListener(viewsHolder, context));
        // Back or a tap outside cancels the dialog, and the cancel goes through
        // ModifyOrderCancelListener.
        dialog.setCanceledOnTouchOutside(true);
        // The keyboard opens only when a PIN has to be typed.
        if (!Session.getInstance().settings.savePin) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        viewsHolder.okButton.setOnClickListener(new SecondaryClickDispatcher(dialog, 20));
        // Both button listeners receive the shown dialog instance, and the confirm listener also
        // gets the order.
        viewsHolder.cancelButton.setOnClickListener(new ModifyOrderConfirmListener(viewsHolder, this.order, dialog));
        // Returning true consumes the ACTION_DOWN that opened the dialog.
        return true;
    }
}
