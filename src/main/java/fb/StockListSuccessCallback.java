package fb;

import app.message.ScreenerRequestHandler;
import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;

/**
 * Builds the quick screener list request (GET /screeners/pre-defined) anew for each attempt, as
 * the newer screen builds it.
 */
public final class StockListSuccessCallback implements RequestSource {
    public final BaseTwoFaFragment presenter;

    public StockListSuccessCallback(BaseTwoFaFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public ApiRequest getRequest() {
        return new ScreenerRequestHandler(presenter).getRequest();
    }
}
