package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.binding.CancelOrderDialogBinding;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;
import com.brabetix.streaming.portfolio.value.OrderCancelListeners;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;

import rd.ViewUtils;

/**
 * The cancel-order dialog of the order rows, shown as soon as it is built: the order's symbol,
 * volume and price, and a PIN (the saved one, locked, when the user keeps it). Confirm and close go
 * to the order screen registered in OrderCancelListeners.
 */
public final class CancelOrderDialog {
    public final CancelOrderDialogBinding views;
    public final AlertDialog dialog;

    /** An equity order; the price slot shows the price-type text when the order has one. */
    public CancelOrderDialog(Context context, final StreamingSeosOrderStatus order) {
        views = CancelOrderDialogBinding.inflate(LayoutInflater.from(context));
        views.symbolText.setText(order.symbol);
        views.volumeText.setText(ViewUtils.formatNumber(0, order.volume));
        boolean typed = order.cancelReason == null || order.cancelReason.length() == 0;
        views.priceText.setText(typed ? ViewUtils.formatNumber(2, order.price) : order.cancelReason);
        dialog = show(context, views);
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelListeners.equityListener.confirmCancel(dialog, order, views.pinInput.getText().toString());
            }
        });
        views.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelListeners.equityListener.dismissEquityCancel(dialog);
            }
        });
    }

    /** A derivatives order; only a "Limit" order shows a number, with the order's digits. */
    public CancelOrderDialog(Context context, final StreamingDvOrderInfo order) {
        views = CancelOrderDialogBinding.inflate(LayoutInflater.from(context));
        views.symbolText.setText(order.seriesId);
        views.volumeText.setText(ViewUtils.formatNumber(0, order.volume));
        views.priceText.setText("Limit".equals(order.priceType)
                ? ViewUtils.formatNumber(order.errorCode < 0 ? 2 : order.errorCode, order.price) : order.priceType);
        dialog = show(context, views);
        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelListeners.derivListener.confirmCancel(dialog, order, views.pinInput.getText().toString());
            }
        });
        views.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancelListeners.derivListener.dismissDerivCancel(dialog);
            }
        });
    }

    static AlertDialog show(Context context, CancelOrderDialogBinding views) {
        SettingManager settings = UserSession.getInstance().settingManager;
        if (settings.isSavePin) {
            views.pinInput.setText(settings.savePINOption.pin);
            views.pinInput.setEnabled(false);
        } else {
            views.pinInput.setText("");
            views.pinInput.requestFocus();
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(views.root).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        if (!settings.isSavePin) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        return dialog;
    }
}
