package presenter;

import android.app.Activity;

import com.google.protobuf.TwoFaRequests;

import app.message.ResultHandler;
import contract.TelNoView;

/**
 * What the older phone-confirmation screen builds its requests from: the activity, the holder of
 * the HTTP dispatcher (helper), the screen that errors go to, and the user ref that the
 * /api/um/v1/{userRef}/user/... paths carry (languageCode there).
 */
public final class TelNoPresenter {
    public final Activity activity;
    public final ResultHandler appContext;
    public final TelNoView view;
    public final String languageCode;

    public TelNoPresenter(Activity activity, ResultHandler appContext, TwoFaRequests command, TelNoView view, String languageCode) {
        this.activity = activity;
        this.appContext = appContext;
        this.view = view;
        this.languageCode = languageCode;
    }

    /** The confirm-tel-no request in flight; ConfirmTelNoHandler moves the screen on when it succeeds. */
    public interface TelNoUpdateCallback {
    }
}
