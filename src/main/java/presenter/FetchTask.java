package presenter;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;

/**
 * The template to edit: the quick screener's (pre-defined) in add mode, the own screener's
 * (myscreener) otherwise.
 */
public final class FetchTask implements RequestSource {
    public final ScreenerPresenter presenter;
    public final String screenerId;

    public FetchTask(ScreenerPresenter presenter, String screenerId) {
        this.presenter = presenter;
        this.screenerId = screenerId;
    }

    @Override
    public ApiRequest getRequest() {
        return ScreenerPresenter.screenerRequest((presenter.mode == 1 ? "/screeners/pre-defined/template/"
                : "/screeners/myscreener/template/") + screenerId);
    }
}
