package presenter;

import android.app.Activity;

import com.brabetix.streaming.R;

import java.util.ArrayList;

import app.session2.Session;
import errors.ErrorResponse;
import model.DcaInitData;
import network.JsonCallback;
import network.JsonCallbackListener;

/**
 * The init-data reply. The limits are kept on the presenter; a non-empty errorMsg is shown; the DCA
 * data is loaded when the default account is one of the accounts allowed to use DCA (an exact
 * match), otherwise the reply's unauthorized message is shown.
 */
public final class DcaInitDataHandler extends JsonCallback<DcaInitData> {
    private final DcaInitPresenter presenter;
    private final DcaInitPresenter.DcaInitCallback callback;

    public DcaInitDataHandler(DcaInitPresenter presenter, DcaInitPresenter.DcaInitCallback callback, Activity context) {
        super(context, DcaInitData.class, new Failures(callback));
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        callback.showError(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(DcaInitData data) {
        presenter.initData = data;
        if (data.getErrorMsg() != null && !data.getErrorMsg().isEmpty()) {
            callback.showError(data.getErrorMsg());
            return;
        }
        String defaultAccount = Session.getInstance().getDefaultInstrument().accountNo;
        ArrayList<String> allowed = data.getCanUseEQAccountNumbers();
        if (allowed != null && allowed.contains(defaultAccount)) {
            callback.loadDcaData();
        } else {
            callback.showNoPermission(data.getUnAuthorizedMessage());
        }
    }

    /** Failed calls hide the screen's content; a text reply is shown as an error. */
    static final class Failures implements JsonCallbackListener {
        private final DcaInitPresenter.DcaInitCallback callback;

        Failures(DcaInitPresenter.DcaInitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onHttpError() {
            callback.onHideRequested();
        }

        @Override
        public void onTextResult(String payload) {
            callback.showError(payload);
        }

        @Override
        public void onNetworkError() {
            callback.onHideRequested();
        }
    }
}
