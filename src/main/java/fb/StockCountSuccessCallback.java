package fb;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;

import request.ScreenerListRequestHandler;

/**
 * Builds the user's screener list request (GET /screeners/myscreener) anew for each attempt, as
 * the newer screen builds it.
 */
public final class StockCountSuccessCallback implements RequestSource {
    public final BaseTwoFaFragment presenter;

    public StockCountSuccessCallback(BaseTwoFaFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public ApiRequest getRequest() {
        return new ScreenerListRequestHandler(null).getRequest();
    }
}
