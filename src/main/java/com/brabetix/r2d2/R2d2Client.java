package com.brabetix.r2d2;

import com.brabetix.r2d2.impl.ClientContext;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.streaming.util.ApiRequest;
import app.status.StatusValue;
import request.ServiceRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * The legacy realtime client the oldest screens and LoginActivity hold (impl.EventDispatcher hands
 * out the one instance). It joins the engine (DeviceApi: firmware, push/pull, topics, OkHttp 2
 * calls) with the client's own EventBus, which is separate from EventBus.getDefault().
 *
 * The screens reach the same client under many accessor and field names (getConnection(),
 * getSender(), connection, lifecycle ...); each of them is this client.
 */
public class R2d2Client {

    public final EventBus bus;
    public final R2d2Client connection = this;
    public final R2d2Client session = this;
    public final R2d2Client lifecycle = this;
    public final R2d2Client lifecycleListener = this;

    private final ClientContext context;
    private final DeviceApi core;

    public R2d2Client(ClientContext context, DeviceApi core) {
        this.context = context;
        this.core = core;
        this.bus = context.bus;
    }

    /* ---------- the same client under the names the screens use ---------- */

    public R2d2Client getConnection() { return this; }

    public R2d2Client getSender() { return this; }

    public R2d2Client getCore() { return this; }

    public R2d2Client getBus() { return this; }

    public R2d2Client getClient() { return this; }

    public R2d2Client getService() { return this; }

    public R2d2Client getChannel() { return this; }

    public R2d2Client getApi() { return this; }

    public R2d2Client getEventDispatcher() { return this; }

    public R2d2Client getInstance() { return this; }

    public R2d2Client getDispatcher() { return this; }

    public R2d2Client getEventBus() { return this; }

    public R2d2Client getRequestManager() { return this; }

    public R2d2Client getHttpService() { return this; }

    public R2d2Client getApiClient() { return this; }

    public R2d2Client getExecutor() { return this; }

    public R2d2Client events() { return this; }

    /** The OkHttp client (and its cookie handler) that every call of this client goes through. */
    public OkHttpClient getHttpClient() {
        return this.context.httpClient();
    }

    /* ---------- events on the client's bus ---------- */

    public void post(Object event) { this.bus.post(event); }

    public void send(Object event) { this.bus.post(event); }

    public void dispatch(Object event) { this.bus.post(event); }

    public void publish(Object event) { this.bus.post(event); }

    public void postError(Object event) { this.bus.post(event); }

    public void register(Object subscriber) { this.bus.register(subscriber); }

    public void unregister(Object subscriber) { this.bus.unregister(subscriber); }

    /**
     * A screen may be added under several listener kinds; it is registered on the bus once, so its
     * onEvent methods get each event once.
     */
    private void listen(Object listener) {
        if (!this.bus.isRegistered(listener)) {
            this.bus.register(listener);
        }
    }

    private void unlisten(Object listener) {
        if (this.bus.isRegistered(listener)) {
            this.bus.unregister(listener);
        }
    }

    public void addListener(TopicListener listener) { listen(listener); }

    public void addListener(StreamingListener listener) { listen(listener); }

    public void removeListener(TopicListener listener) { unlisten(listener); }

    public void removeListener(StreamingListener listener) { unlisten(listener); }

    public void addRequestListener(RequestListener listener) { listen(listener); }

    public void removeRequestListener(RequestListener listener) { unlisten(listener); }

    public void addSessionListener(SessionListener listener) { listen(listener); }

    public void removeSessionListener(SessionListener listener) { unlisten(listener); }

    public void registerRefreshListener(RefreshListener listener) { listen(listener); }

    public void unregisterRefreshListener(RefreshListener listener) { unlisten(listener); }

    public void registerPermissionListener(PermissionListener listener) { listen(listener); }

    public void unregisterPermissionListener(PermissionListener listener) { unlisten(listener); }

    /* ---------- HTTP: a POST unless named get ---------- */

    public void send(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void post(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void sendPost(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void sendRequest(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void enqueue(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void execute(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void dispatch(ApiRequest request, Callback callback) { this.core.sendAsyncWithCallback(request, callback); }

    public void get(ApiRequest request, Callback callback) { this.core.getAsync(request, callback); }

    public void sendGet(ApiRequest request, Callback callback) { this.core.getAsync(request, callback); }

    /* ---------- the realtime engine ---------- */

    /** Publishes a topic request; the engine batches it into its next pull. */
    public void send(String tag, StatusValue payload) { this.core.publishPayload(tag, payload); }

    public void subscribe(String tag, StatusValue payload) { this.core.publishPayload(tag, payload); }

    public void requestData(String tag, byte type) { this.core.publishByte(tag, type); }

    /** Pulls one request's messages at once. */
    public List<TypedMessage> execute(ServiceRequest request) throws IOException { return this.core.fetchMessages(request); }

    /** Starts the engine with a login's settings; the client counts as logged in from here. */
    public void applyFirmware(Firmware firmware) { this.core.updateFirmware(firmware); }

    public Firmware getFirmware() { return this.core.getFirmware(); }

    /** The login's settings, or null when no one is logged in. */
    public Firmware getActiveSession() { return this.core.getFirmware(); }

    public Firmware getSession() { return this.core.getFirmware(); }

    public Firmware getToken() { return this.core.getFirmware(); }

    public Firmware getLoggedInUser() { return this.core.getFirmware(); }

    public Firmware getUser() { return this.core.getFirmware(); }

    public Firmware getLoginInfo() { return this.core.getFirmware(); }

    /** Stops the engine and drops the login's settings. */
    public void disconnect() { this.core.restoreFactorySettings(); }

    public void resume() { this.core.resumePolling(); }

    public void onResume() { this.core.resumePolling(); }

    public void pause() { this.core.pausePolling(); }

    public void onPause() { this.core.pausePolling(); }
}
