package com.brabetix.streaming.mymenu.dca.presenter;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;

/**
 * Holds what the order status tab needs to cancel the checked plans: the client that sends the
 * request, the activity the reply is shown on and the view told the result.
 */
public class DCACancelPresenter {

    public interface View {
        void onCancelSuccess(String message);

        /** The request could not reach the server. */
        void onNetworkError();

        /** The server answered, but not with a readable reply. */
        void onFailure();

        /** The server refused, with its own message. */
        void onError(String message);
    }

    public final R2d2Client client = EventDispatcher.getClient();
    public final Activity context;
    public final View view;

    public DCACancelPresenter(View view, Activity context) {
        this.view = view;
        this.context = context;
    }
}
