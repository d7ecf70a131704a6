package com.brabetix.streaming.portfolio.value;

import android.app.Dialog;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;

/**
 * Receivers of the order change dialogs: a confirmed change, and the resend after the user accepts
 * the server's warning. The order screen puts itself in the static fields when its view is created.
 */
public final class OrderChangeListeners {
    public static EquityChangeListener equityListener;
    public static DerivChangeListener derivListener;

    private OrderChangeListeners() {
    }

    public interface EquityChangeListener {
        void confirmChange(Dialog dialog, StreamingSeosOrderStatus order, String newPrice, String newVolume, String pin);

        void confirmChangeWarning(StreamingSeosOrderStatus order, String newPrice, String newVolume, String pin);
    }

    public interface DerivChangeListener {
        void confirmChange(Dialog dialog, StreamingDvOrderInfo order, String newPrice, String newVolume, String pin);

        void confirmChangeWarning(StreamingDvOrderInfo order, String newPrice, String newVolume, String pin);
    }
}
