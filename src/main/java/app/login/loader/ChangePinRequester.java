/*
 * Sends a two-factor PIN change: changePin puts the old and new PIN in a request model, serializes
 * it to JSON and posts it asynchronously to a URL built from the session account and the 2FA type.
 * ChangePinResponseHandler handles the reply. The same ChangePinCallback is passed as both error
 * listener and success callback, so one object gets onSuccess and any errors the base ApiCallback
 * reports.
 */
package app.login.loader;

import android.app.Activity;

import androidx.fragment.app.ConcatText;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ApiCallback;
import app.nav.ErrorListener;

import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.twofa.model.BaseResponse;
import com.brabetix.streaming.twofa.model.ChangePinRequest;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import com.brabetix.streaming.util.ApiRequest;

public final class ChangePinRequester {
    public final Activity activity;
    public final ResultHandler client;

    public ChangePinRequester(final Activity activity, final ResultHandler client, final TwoFaRequests serviceProxy) {
        this.activity = activity;
        this.client = client;
    }

    /** Changes the PIN of the 2FA user */
    public final void changePin(String twoFactorAuthType, String oldPin, String newPin, final ChangePinCallback callback) {
        final ChangePinRequest requestModel = new ChangePinRequest();
        requestModel.setOldPin(oldPin);
        requestModel.setNewPin(newPin);

        AccountRequests accountRequests = ApiRequestFactory.tradingSessionHelper;
        ApiRequest changePinRequest = new ClientInfoParams();
        // The type is inserted exactly as given. Example: with type "sms" the URL is https, then
        // the session account, then /api/um/v1/sms/user/change-pin.
        changePinRequest.url = ConcatText.concat("https://", SessionUtils.getSessionAccount(), "/api/um/v1/", twoFactorAuthType, "/user/change-pin");

        // A new Gson instance serializes the model, so the body holds the old and new PIN fields
        // as JSON.
        changePinRequest.setBody(new Gson().toJson(requestModel));
        changePinRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("changePin."));
        ((RealtimeDispatcher) client.helper).postAsync(changePinRequest, new ChangePinResponseHandler(activity, callback, callback));
    }

    public static final class ChangePinResponseHandler extends ApiCallback {
        public final ChangePinCallback callback;

        public ChangePinResponseHandler(final Activity activity, final ChangePinCallback errorListener, final ChangePinCallback callback) {
            super(activity, BaseResponse.class, "UN-%c000", errorListener);
            this.callback = callback;
        }

        @Override
        public final void deliver(final int statusCode, final Object response) {
            // deliver reports success without reading any field of the body.
            final BaseResponse res = (BaseResponse) response;
            callback.onSuccess();
        }

    }

    /**
     * Callers implement onSuccess plus the error methods inherited from ErrorListener.
     */
    public interface ChangePinCallback extends ErrorListener {
        void onSuccess();
    }

}
