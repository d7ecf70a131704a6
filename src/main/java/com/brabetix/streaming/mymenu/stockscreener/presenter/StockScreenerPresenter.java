package com.brabetix.streaming.mymenu.stockscreener.presenter;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.mymenu.stockscreener.network.StockScreenerApi;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.security.JWTTokenSession;

/**
 * Loads the two screener lists of the stock screener screen. The requests go out through
 * tokenSession (StockScreenerPresenter$1/$3 build them, $2/$4 take the replies), the lists land in
 * ScreenerSessionState and the view is told which tab to show.
 */
public class StockScreenerPresenter {

    /**
     * What the screen does with the presenter's results.
     */
    public interface View2 {
        /** The server answered with an error status. */
        void onServerError();

        /** The server could not be reached. */
        void onServerFailure();

        void showMessage(String message);

        /** The quick screener list is in ScreenerSessionState.currentResult. */
        void loadFirstTab();

        /** The user's screener list is in ScreenerSessionState.dateResult. */
        void loadSecondTab();

        void scheduleResumeCheck();
    }

    public final View2 view;
    public final FragmentActivity activity;
    public final R2d2Client connection;
    public final StockScreenerApi api;
    public final JWTTokenSession tokenSession;
    public final ScreenerSessionState state;

    public StockScreenerPresenter(View2 view, FragmentActivity activity, R2d2Client connection,
                                  StockScreenerApi api, JWTTokenSession tokenSession) {
        this.view = view;
        this.activity = activity;
        this.connection = connection;
        this.api = api;
        this.tokenSession = tokenSession;
        this.state = ScreenerSessionState.getInstance();
    }
}
