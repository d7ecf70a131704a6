/*
 * Requests a one-time password for a 2FA session, then asks the streaming host for its time so the
 * caller learns the resend window. requestOtp picks the device-registration or plain OTP endpoint
 * and sends it asynchronously through the network helper. On success it starts a sync-time
 * request, handled by TimeSyncResponseHandler and then TimeSyncTask on the UI thread. The
 * activity, network handler, user reference and progress view set in the constructor are shared
 * with RegisterDeviceCallback and SaveDeviceCallback, which read them through their owner field.
 */
package app.auth;

import android.app.Activity;

import app.http.HttpCall;
import okhttp3.Request;
import app.message.HttpClientHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ApiCallback;
import app.nav.ErrorListener;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;
import app.task.UrlBuilder;
import app.twofa.ProgressFragment;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.model.OtpRequestInfo;
import com.brabetix.streaming.twofa.model.OtpResponse;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

public class DeviceRegistrationPresenter {
    public final Activity activity;
    public final ResultHandler network;
    /**
     * User reference placed in every 2FA URL path, and the key under which SaveDeviceCallback
     * stores the device credential.
     */
    public final String userRef;
    public final ProgressFragment view;

    public DeviceRegistrationPresenter(androidx.fragment.app.FragmentActivity activity, ResultHandler network, TwoFaRequests extra, ErrorListener listener, String userRef) {
        this.activity = activity;
        this.network = network;
        this.userRef = userRef;
        // The listener must be a ProgressFragment; any other ErrorListener makes this cast throw
        // during construction.
        this.view = (ProgressFragment) listener;
    }

    public final void requestOtp(DeviceAction action, String token, OtpCallback callback) {
        ApiRequest request;
        DeviceAction target = DeviceAction.REGISTER_DEVICE;
        String url = this.userRef;
        if (action == target) {
            AccountRequests helper = ApiRequestFactory.tradingSessionHelper;
            ClientInfoParams params = new ClientInfoParams();
            String session = SessionUtils.getSessionAccount();
            StringBuilder uri = UrlBuilder.begin("https://", session, "/api/um/v1/", url, "/2fa/");
            params.url = androidx.concurrent.futures.AppendText.append(uri, token, "/DEVICE");
            params.headers.put("methodType", "OTP");
            params.tag = com.google.firebase.UniqueTag.of(new StringBuilder("prepareOtpForRegisterDevice."));
            request = params;
        } else {
            AccountRequests helper = ApiRequestFactory.tradingSessionHelper;
            ClientInfoParams params = new ClientInfoParams();
            String account = SessionUtils.getSessionAccount();
            StringBuilder uri = UrlBuilder.begin("https://", account, "/api/um/v1/", url, "/2fa/");
            params.url = androidx.concurrent.futures.AppendText.append(uri, token, "/OTP");
            params.tag = com.google.firebase.UniqueTag.of(new StringBuilder("prepareOtp."));
            request = params;
        }

        ((RealtimeDispatcher) this.network.helper).getAsync(request, new ApiCallback(this.activity, OtpResponse.class, "LOGIN-%cF007", (ErrorListener) this.view) {
            @Override
            public final void handleError(int statusCode, Object response) {
                OtpResponse outcome = (OtpResponse) response;
                String errCode = ApiCallback.errorCode(outcome);
                // A 403 with U-603 ends the flow through onSessionInvalid instead of the generic
                // error path.
                if (statusCode == 403 && "U-603".equals(errCode)) {
                    callback.onSessionInvalid();
                } else {
                    super.handleError(statusCode, outcome);
                }
            }

            @Override
            public final void deliver(int statusCode, Object response) {
                OtpResponse outcome = (OtpResponse) response;
                // A missing result or OTP info leaves the phone null, the reference code empty and
                // the resend limit zero, and the time sync still runs.
                OtpRequestInfo registerInfo = outcome.getResult() != null ? outcome.getResult().getOtpInfo() : null;
                String maskedPhone = registerInfo != null ? registerInfo.getTelNo() : null;
                String otpToken = registerInfo != null && registerInfo.getRefCode() != null ? registerInfo.getRefCode().trim() : "";
                
                long syncLimit = 0L;
                if (outcome.getResult() != null && outcome.getResult().getOtpInfo() != null) {
                    syncLimit = outcome.getResult().getOtpInfo().getResendableTime();
                }

                // Fetch the server time to work out how long ago the OTP was issued
                Request.Builder req = new Request.Builder();
                // The sync URL uses the host of the current session's stream handler, so a host
                // config must already be set.
                String pathUrl = "https://" + Session.getInstance().streamHandler.getHost() + "/realtime/iphone/synctime.jsp";
                req.url(pathUrl);
                Request finalReq = req.build();

                HttpClientHolder client = (HttpClientHolder) ResultHandler.instance.state;
                okhttp3.Call connection = client.currentClient().newCall(finalReq);
                // The OtpCallback is reached only through this handler, after the sync request
                // completes.
                connection.enqueue(new TimeSyncResponseHandler(DeviceRegistrationPresenter.this, callback, maskedPhone, otpToken, syncLimit));
            }
        });
    }

    /**
     * onTimeSynced receives the phone from the OTP info, the trimmed reference code and the whole
     * seconds worked out by TimeSyncTask; onSessionInvalid is called on a 403 U-603 reply.
     */
    public interface OtpCallback {
        public void onTimeSynced(String sessionRef, String token, long generic_seconds);
        public void onSessionInvalid();
    }
}
