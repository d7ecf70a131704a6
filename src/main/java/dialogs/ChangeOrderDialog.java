package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.binding.ChangeOrderDialogBinding;
import app.text.ThousandsSeparatorWatcher;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;
import com.brabetix.streaming.portfolio.value.OrderChangeListeners;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;

import rd.ViewUtils;

/**
 * The change-order dialog of the order rows, shown as soon as it is built: order number and symbol,
 * the volume and price to edit (a price-type order keeps its type, locked), and a PIN (the saved
 * one, locked, when the user keeps it). Confirm hands the new values to the order screen registered
 * in OrderChangeListeners; close just closes.
 */
public final class ChangeOrderDialog {
    public final ChangeOrderDialogBinding views;
    public final AlertDialog dialog;

    public ChangeOrderDialog(Context context, final StreamingSeosOrderStatus order) {
        views = ChangeOrderDialogBinding.inflate(LayoutInflater.from(context));
        views.orderNoText.setText(order.orderNo);
        views.symbolText.setText(order.symbol);
        boolean typed = order.cancelReason == null || order.cancelReason.length() == 0;
        fill(views, order.volume, typed ? ViewUtils.formatNumber(2, order.price) : order.cancelReason, typed);
        dialog = show(context, views);
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderChangeListeners.equityListener.confirmChange(dialog, order, text(views.priceInput), text(views.volumeInput), views.pinInput.getText().toString());
            }
        });
    }

    public ChangeOrderDialog(Context context, final StreamingDvOrderInfo order) {
        views = ChangeOrderDialogBinding.inflate(LayoutInflater.from(context));
        views.orderNoText.setText(order.note2);
        views.symbolText.setText(order.seriesId);
        boolean limit = "Limit".equals(order.priceType);
        fill(views, order.volume, limit ? ViewUtils.formatNumber(order.errorCode < 0 ? 2 : order.errorCode, order.price) : order.priceType, limit);
        dialog = show(context, views);
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderChangeListeners.derivListener.confirmChange(dialog, order, text(views.priceInput), text(views.volumeInput), views.pinInput.getText().toString());
            }
        });
    }

    /** The typed number without its thousands separators. */
    static String text(android.widget.EditText input) {
        return input.getText().toString().replace(",", "");
    }

    static void fill(ChangeOrderDialogBinding views, long volume, String price, boolean priceEditable) {
        views.volumeInput.addTextChangedListener(new ThousandsSeparatorWatcher(views.volumeInput));
        views.volumeInput.setText(ViewUtils.formatNumber(0, volume));
        views.priceInput.setText(price);
        views.priceInput.setEnabled(priceEditable);
    }

    static AlertDialog show(Context context, ChangeOrderDialogBinding views) {
        SettingManager settings = UserSession.getInstance().settingManager;
        if (settings.isSavePin) {
            views.pinInput.setText(settings.savePINOption.pin);
            views.pinInput.setEnabled(false);
        } else {
            views.pinInput.setText("");
            views.pinInput.requestFocus();
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(views.root).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        if (!settings.isSavePin) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
