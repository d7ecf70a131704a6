package presenter;

import android.app.Activity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCABackTestFragment;

import app.portfolio4.HoldingSummary;
import errors.ErrorResponse;
import model.BackTestResult;
import network.JsonCallback;

/** The back-test reply: the result is shown, or an error status shows the server's message. */
public final class BackTestResponseHandler extends JsonCallback<HoldingSummary> {
    private final DCABackTestPresenter presenter;
    private final DCABackTestFragment view;

    public BackTestResponseHandler(DCABackTestPresenter presenter, Activity context, DCABackTestFragment view) {
        super(context, HoldingSummary.class, presenter);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        view.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(HoldingSummary holding) {
        view.showBacktestResult(new BackTestResult(holding));
    }
}
