// Main-thread task that the code names under this library package but that the served firebase-messaging does not
// have (it sits here because the code names it here and uses app classes), chosen by kind. Kind 5: a derivatives
// order (JsonOrderCallback) got no reply, so its dialog closes and the connection error is shown. Kinds 6
// (PortfolioPortsFragment) and 7 (DownloadCallback) belong to other screens and are not written yet.
package com.google.firebase.messaging;

import android.app.AlertDialog;

import com.brabetix.streaming.R;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.portfolio3.JsonOrderCallback;

public final class l_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object payload;

    public l_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 5) {
            JsonOrderCallback callback = (JsonOrderCallback) target;
            ((AlertDialog) payload).dismiss();
            ((RealtimeDispatcher) callback.fragment.hub.helper)
                    .publishEvent(new ErrorMessage(callback.fragment.getString(R.string.cannot_connectserver)));
        }
    }
}
