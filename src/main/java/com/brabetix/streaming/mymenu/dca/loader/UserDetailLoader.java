package com.brabetix.streaming.mymenu.dca.loader;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.mymenu.model.DCAUserDetail;

/** Reads the user's DCA plans and has the callback hand them to the DCA tabs. */
public class UserDetailLoader {

    public interface Callback {
        /** The plans have been read; the screen's page tracking starts again. */
        void onLoadingStarted();

        /** Hands the limits and the plans to the tabs. */
        void dispatchDataToPages();

        /** The server refused, with its own message. */
        void showErrorMessage(String errorMessage);

        /** The server answered, but not with a readable reply. */
        void onSessionExpired();

        /** The request could not reach the server. */
        void onRequestCancelled();
    }

    public final R2d2Client client = EventDispatcher.getClient();
    public final Callback callback;
    public final Activity context;
    /** The last plans read, or null before the first reply. */
    public DCAUserDetail userDetail;

    public UserDetailLoader(Callback callback, Activity context) {
        this.callback = callback;
        this.context = context;
    }
}
