package app.streaming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.event.PushConnectedEvent;
import app.message.HttpClientHolder;
import app.message.PushConnectTask;
import app.message.PushManager;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;

import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Serves two unrelated roles: a view binding for the list layout, and the WebSocket open listener
 * created by WebSocketClient.connect. Each role casts the shared fields back to its own types.
 */
public final class ListLayoutBinding extends WebSocketListener implements androidx.viewbinding.ViewBinding {
    // The fields hold either the bound views or, when used as the WebSocket listener,
    // the connect task, the latch and the client.
    @NonNull
    public final Object rootView;
    @NonNull
    public final Object listView;
    @NonNull
    public final Object portEqLoading;

    /**
     * Listener role: the client goes into portEqLoading, the task into rootView and the latch into
     * listView. onOpen relies on exactly this placement.
     */
    public ListLayoutBinding(@NonNull WebSocketClient webSocketClient, @NonNull PushConnectTask connectTask, @NonNull CountDownLatch latch) {
        this.portEqLoading = webSocketClient;
        this.rootView = connectTask;
        this.listView = latch;
    }

    public ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull RefreshListView listView, @NonNull RelativeLayout portEqLoading) {
        this.rootView = rootView;
        this.listView = listView;
        this.portEqLoading = portEqLoading;
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View view) {
        // id always holds the last ID looked up, so the exception names the view that was not
        // found.
        int id = R.id.listView;

        RefreshListView listView = ViewBindings.findChildViewById(view,id);
        if(listView != null) {
            id = R.id.port_eq_loading;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
            if(relativeLayout != null) {
                return new ListLayoutBinding((LinearLayout) view, listView, relativeLayout);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only valid for the view-binding role. On a listener instance this cast throws
        // ClassCastException.
        return (LinearLayout) rootView;
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        WebSocketClient webSocketClient = (WebSocketClient) this.portEqLoading;
        // The socket and OPEN state are set before the latch is released, so the thread waiting in
        // connect sees an open client.
        webSocketClient.webSocket = webSocket;
        webSocketClient.state = ConnectionState.OPEN;
        PushManager pushManager = (PushManager) ((PushConnectTask) this.rootView).pushManager;
        HttpClientHolder httpClientHolder = pushManager.client;

        httpClientHolder.apiService = pushManager.options;
        httpClientHolder.pullBus.post(new PushConnectedEvent());
        ((CountDownLatch) this.listView).countDown();
    }
}
