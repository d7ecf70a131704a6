package com.brabetix.streaming.mymenu.condiseos.controller;

import android.os.Handler;
import android.os.Looper;

import com.brabetix.streaming.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import appcontext.AppContextHolder;
import errors.ErrorResponse;

/**
 * Answer of the place-order request, handed to the listener on the main thread after the loading
 * view is hidden. A successful status means the order was submitted; otherwise the server's error
 * message is shown, or the invalid-response text when the body has none.
 */
public final class OrderResponseCallback implements Callback {
    public final CondiSeosOrderController controller;
    public final CondiSeosOrderController.OrderListener listener;
    public final CondiSeosOrderController.LoadingView loadingView;
    final Handler handler = new Handler(Looper.getMainLooper());

    public OrderResponseCallback(CondiSeosOrderController controller, CondiSeosOrderController.OrderListener listener,
                                 CondiSeosOrderController.LoadingView loadingView) {
        this.controller = controller;
        this.listener = listener;
        this.loadingView = loadingView;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        final String message = AppContextHolder.getString(R.string.cannot_connectserver);
        handler.post(() -> {
            loadingView.hideLoading();
            listener.onOrderFailed(message);
        });
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final boolean ok = response.isSuccessful();
        final String body = response.body().string();
        handler.post(() -> {
            loadingView.hideLoading();
            if (ok) {
                listener.onOrderPlaced(AppContextHolder.getString(R.string.msg_cond_seos_order_submitted));
            } else {
                ErrorResponse error = ErrorResponse.parse(body);
                listener.onOrderFailed(error != null ? error.getMessage()
                        : AppContextHolder.getString(R.string.msg_invalid_response));
            }
        });
    }
}
