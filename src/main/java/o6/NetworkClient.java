package o6;

import app.http.HttpCallback;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequest;

/** The older screens' name for the app's request sender: execute sends a request asynchronously. */
public final class NetworkClient {
    public final RealtimeDispatcher dispatcher;

    public NetworkClient(RealtimeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void execute(ApiRequest request, HttpCallback callback) {
        dispatcher.fetch(request, callback);
    }
}
