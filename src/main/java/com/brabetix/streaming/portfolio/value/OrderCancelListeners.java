package com.brabetix.streaming.portfolio.value;

import android.app.Dialog;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;

/**
 * Receivers of the order cancel dialogs' buttons. The order screen puts itself in the static
 * fields when its view is created, so the latest one gets every confirm and dismiss.
 */
public final class OrderCancelListeners {
    public static EquityCancelListener equityListener;
    public static DerivCancelListener derivListener;

    private OrderCancelListeners() {
    }

    public interface EquityCancelListener {
        void confirmCancel(Dialog dialog, StreamingSeosOrderStatus order, String pin);

        void dismissEquityCancel(Dialog dialog);
    }

    public interface DerivCancelListener {
        void confirmCancel(Dialog dialog, StreamingDvOrderInfo order, String pin);

        void dismissDerivCancel(Dialog dialog);
    }
}
