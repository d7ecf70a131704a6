/*
 * Checks with the server whether the session's broker has accepted the disclaimer for one kind of
 * streaming request, and reports the answer to a DisclaimerCallback. showDisclaimer maps a request
 * code to a StreamingRequestType and builds two things for that type: the check request and the
 * accept URL. It sends the check asynchronously through the shared ResultHandler's dispatcher. On
 * success it calls onAccepted or onRejected with the same request code, and passes the accept URL
 * only on rejection.
 */
package disclaimer;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.util.ApiRequest;

import app.account4.HostConfig;
import app.auth2.DisclaimerState;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order.types.StreamingRequestType;
import app.session2.Session;

import com.brabetix.streaming.util.ApiRequestFactory;

import network.JsonCallback;
import network.JsonCallbackListener;

import pool.RequestUrlPair;

public final class DisclaimerRequester {

    /**
     * Shared instance whose helper is cast to RealtimeDispatcher to send the check.
     */
    public final transient ResultHandler requestManager = ResultHandler.instance;

    public final DisclaimerCallback callback;

    public final Activity activity;

    public DisclaimerRequester(final DisclaimerCallback disclaimerCallback, final FragmentActivity activity) {
        callback = disclaimerCallback;
        this.activity = activity;
    }

    /**
     * Joins the stream host base, the accept path and two query parameters: with base X, symbol B1
     * and a type whose value is V, the result is X followed by
     * disclaimer/accept?brokerId=B1&type=V. With no host config the base is null, which
     * StringBuilder writes as the text null.
     */
    public static String buildDisclaimerUrl(final String symbol, final StreamingRequestType type) {
        final HostConfig host = Session.getInstance().streamHandler;
        String host1 = host != null ? host.sessionId : null;
        final StringBuilder sb = new StringBuilder();
        sb.append(host1).append("disclaimer/accept?");
        sb.append("brokerId=").append(symbol).append("&");
        sb.append("type=").append(type.getValue());
        return sb.toString();
    }

    public final void showDisclaimer(final int requestCode) {
        final Session session = Session.getInstance();
        final String brokerId = session.connection.brokerId;
        ApiRequest request = new ApiRequest();
        String disclaimerUrl = null;
        // Only codes 18, 21, 20 and 36 are mapped; any other code keeps the empty ApiRequest and a
        // null URL, and that request is still sent.
        if (18 == requestCode) {
            disclaimerUrl = DisclaimerRequester.buildDisclaimerUrl(brokerId, StreamingRequestType.DCA);
            request = ApiRequestFactory.buildCheckDisclaimerRequest(brokerId, StreamingRequestType.DCA);
        } else if (21 == requestCode) {
            disclaimerUrl = DisclaimerRequester.buildDisclaimerUrl(brokerId, StreamingRequestType.CONDY);
            request = ApiRequestFactory.buildCheckDisclaimerRequest(brokerId, StreamingRequestType.CONDY);
        } else if (20 == requestCode) {
            disclaimerUrl = DisclaimerRequester.buildDisclaimerUrl(brokerId, StreamingRequestType.DGWCONDY);
            request = ApiRequestFactory.buildCheckDisclaimerRequest(brokerId, StreamingRequestType.DGWCONDY);
        } else if (36 == requestCode) {
            disclaimerUrl = DisclaimerRequester.buildDisclaimerUrl(brokerId, StreamingRequestType.TDX_ACC_REQUEST);
            request = ApiRequestFactory.buildCheckDisclaimerRequest(brokerId, StreamingRequestType.TDX_ACC_REQUEST);
        }

        // Pairs the request with its URL so the anonymous callback can read the URL once the
        // answer arrives.
        final RequestUrlPair pair = new RequestUrlPair<>(request, disclaimerUrl);
        ((RealtimeDispatcher) requestManager.helper).getAsync(request,
                new JsonCallback(activity, DisclaimerState.class, callback) {
                    @Override
                    public final void onSuccess(final Object result) {
                        DisclaimerState disclaimerState = (DisclaimerState) result;
                        final DisclaimerCallback listener = DisclaimerRequester.this.callback;
                        // Both branches hand back the original request code, so one callback can
                        // serve several disclaimer kinds.
                        if (disclaimerState.getAcceptDisclaimer()) {
                            listener.onAccepted(requestCode);
                        } else {
                            listener.onRejected(requestCode, (String) pair.url);
                        }
                    }
                });

    }

    public interface DisclaimerCallback extends JsonCallbackListener {

        void onRejected(final int param, String param2);

        void onAccepted(final int param);

    }
}
