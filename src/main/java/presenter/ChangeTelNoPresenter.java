package presenter;

import android.app.Activity;

import com.google.protobuf.TwoFaRequests;

import app.message.ResultHandler;
import navigation.TelNoView;

/**
 * What the older phone-number editor's change-tel-no request is built from: the activity, the
 * holder of the HTTP dispatcher (helper), the screen that errors go to, and the user ref that the
 * /api/um/v1/{userRef}/user/change-tel-no path carries (token there).
 */
public final class ChangeTelNoPresenter {
    public final Activity activity;
    public final ResultHandler appContext;
    public final TelNoView view;
    public final String token;

    public ChangeTelNoPresenter(Activity activity, ResultHandler appContext, TwoFaRequests command, TelNoView view, String token) {
        this.activity = activity;
        this.appContext = appContext;
        this.view = view;
        this.token = token;
    }

    /** The change-tel-no request in flight; ChangeTelNoResponseHandler moves the screen on when it succeeds. */
    public interface Callback {
    }
}
