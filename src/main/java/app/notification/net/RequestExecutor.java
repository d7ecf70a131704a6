package app.notification.net;

import android.app.Activity;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.retry.RequestSource;
import com.brabetix.streaming.moremenu.dca.presenter.DcaDetailCallback2;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import network.JsonCallbackListener;
import okhttp3.Callback;
import root.detection.TokenExpiry;

/**
 * Sends the screener screens' requests. While the screener token is still valid a request goes out at
 * once; after it expired, a fresh token is fetched first and the request goes out from that token's
 * callback (DcaDetailCallback2, kind 1), whose failure text reaches listener.
 */
public final class RequestExecutor {
    public final Activity activity;
    public final JsonCallbackListener listener;
    public final ResultHandler resultHandler;
    public final kotlin.jvm.internal.AnalyticsAndTextHelpers worker;
    public final TokenExpiry tokenExpiry;

    public RequestExecutor(Activity activity, JsonCallbackListener listener, ResultHandler resultHandler,
                           kotlin.jvm.internal.AnalyticsAndTextHelpers worker, TokenExpiry tokenExpiry) {
        this.activity = activity;
        this.listener = listener;
        this.resultHandler = resultHandler;
        this.worker = worker;
        this.tokenExpiry = tokenExpiry;
    }

    public void execute(HttpMethod method, RequestSource source, Callback callback) {
        if (TokenExpiry.isTokenExpired()) {
            io.sentry.instrumentation.file.PendingRequest call = new io.sentry.instrumentation.file.PendingRequest(method, source, callback, this);
            ((RealtimeDispatcher) resultHandler.helper).postAsync(ApiRequestFactory.buildStockScreenerRequest(),
                    new DcaDetailCallback2(resultHandler, activity, listener, call, listener));
        } else {
            execute(this, method, source, callback);
        }
    }

    /** Sends the source's request now with the given method. */
    public static void execute(RequestExecutor executor, HttpMethod method, RequestSource source, Callback callback) {
        ApiRequest request = source.getRequest();
        request.method = method;
        ((RealtimeDispatcher) executor.resultHandler.helper).dispatchAsync(request, callback);
    }
}
