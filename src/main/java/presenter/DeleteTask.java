package presenter;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;

/** DELETE /screeners/myscreener/{id}. */
public final class DeleteTask implements RequestSource {
    public final ScreenerPresenter presenter;
    public final String screenerId;

    public DeleteTask(ScreenerPresenter presenter, String screenerId) {
        this.presenter = presenter;
        this.screenerId = screenerId;
    }

    @Override
    public ApiRequest getRequest() {
        return ScreenerPresenter.screenerRequest("/screeners/myscreener/" + screenerId);
    }
}
