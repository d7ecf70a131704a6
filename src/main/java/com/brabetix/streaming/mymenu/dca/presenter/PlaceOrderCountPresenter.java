package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.mymenu.dca.data.PlaceOrderDataSource;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountResponse;

/**
 * Holds what the place-order tab needs to count the transactions of a schedule before the order
 * is confirmed: the client, the reply reader, the activity and the listener told the result.
 */
public class PlaceOrderCountPresenter {

    public interface Listener {
        /** The schedule was accepted; the order is shown for confirmation. */
        void showConfirmation(PlaceOrderCountResponse response);

        void showError(String message);

        void onConnectionError();

        void onFailure();
    }

    public final Listener listener;
    public final Activity activity;
    public R2d2Client client;
    public PlaceOrderDataSource dataSource;

    public PlaceOrderCountPresenter(Listener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }
}
