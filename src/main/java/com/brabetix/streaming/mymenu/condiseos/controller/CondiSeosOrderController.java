package com.brabetix.streaming.mymenu.condiseos.controller;

import com.brabetix.r2d2.R2d2Client;

/**
 * What the place-order screen's send needs: the client that sends, the loading view shown while
 * the order is on its way, and the listener told how it ended.
 */
public final class CondiSeosOrderController {

    public interface LoadingView {
        void showLoading();

        void hideLoading();
    }

    public interface OrderListener {
        void onOrderPlaced(String message);

        void onOrderFailed(String message);
    }

    public final OrderListener listener;
    public final LoadingView loadingView;
    public final R2d2Client clientProvider;

    public CondiSeosOrderController(OrderListener listener, LoadingView loadingView, R2d2Client clientProvider) {
        this.listener = listener;
        this.loadingView = loadingView;
        this.clientProvider = clientProvider;
    }
}
