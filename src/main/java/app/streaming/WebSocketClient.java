package app.streaming;

import androidx.annotation.NonNull;

import app.callback.ScreenCallback;
import app.message.PushConnectTask;

import java.net.URI;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public final class WebSocketClient implements ScreenCallback {

    public WebSocket webSocket;
    public ConnectionState state;


    /**
     * Starts only from CLOSE. The call blocks until onOpen counts the latch down, and it holds the
     * monitor while waiting, so concurrent calls queue behind it.
     */
    public final synchronized void connect(@NonNull OkHttpClient httpClient, @NonNull URI uri, @NonNull PushConnectTask connectTask) throws InterruptedException {
        if(this.state != ConnectionState.CLOSE) return;
        CountDownLatch latch = new CountDownLatch(1);
        this.state = ConnectionState.CONNECTING;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri.toString());
        httpClient.newWebSocket(requestBuilder.build(), new ListLayoutBinding(this, connectTask, latch));
        latch.await();
    }
    @Override
    public final void onDismissed() {
        if ((webSocket != null) && (state == ConnectionState.OPEN)) {
            try {
                // 1000 is the WebSocket normal-closure status code.
                webSocket.close(1000, "Client closed connection.");
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        // Cleared even when the socket was not open. The state field is left unchanged.
        webSocket = null;
    }

    @Override
    public final void onMessage(String message) {
        if ((webSocket != null) && (state == ConnectionState.OPEN)) {
            try {
                webSocket.send(message);
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    }
    @Override
    public final boolean isActive() {
        return state == ConnectionState.OPEN;
    }
}
