/*
 * Runs a push/pull connection state machine for a message stream: each inner Runnable sets one
 * PushState through setState, may close the current channel, and queues its follow-up on the
 * single-thread executor, so transitions happen one after another. connectToPush fetches a key
 * over HTTP from the primary or secondary GEN_KEY URL and then opens either a WebSocket or a Netty
 * channel, while requestUserCheck asks the USER_CHECK URL which mode to use. UserCheckTask turns
 * that answer into the next task, and onEventBackgroundThread re-enters the cycle when a
 * PushDisconnectedEvent arrives. The HttpClientHolder is shared state: setState writes its network
 * type and firmware.useFirstMap, and the live channel is kept in its apiService field.
 */
package app.message;

import android.util.Log;

import app.callback.ScreenCallback;
import app.event.DispatchHostUpdateEvent;
import app.event.PushConnectedEvent;
import app.event.PushDisconnectedEvent;
import app.event.PushOfflineEvent;
import app.i18n.TranslationTable;
import app.trading.ConnectionState;
import app.trading.RequestType;
import app.streaming.WebSocketClient;

import com.brabetix.r2d2.message.LoginResult;
import com.brabetix.r2d2.message.UserCheck;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.net.URI;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PushManager {

    public static final int NONE = 0;
    /**
     * Shared holder that supplies the OkHttpClient, the firmware table and pullBus, and keeps the
     * live channel in apiService.
     */
    public final HttpClientHolder client;
    /**
     * Holds the Netty Bootstrap in value and, after a handshake, the Channel in target; it is also
     * installed as holder.apiService, which closeChannel dismisses.
     */
    public final TwoFaNetworkHandler transport;
    /**
     * One worker thread, so queued tasks run one at a time, and a blocking connect or user check
     * delays every task queued after it.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Used only when firmware.enabled selects the WebSocket path; it starts in the CLOSE state.
     */
    public final WebSocketClient options;
    public int timeoutSeconds;
    /**
     * Gates onEventBackgroundThread: while false, disconnect events are ignored.
     */
    public boolean enabled;
    /**
     * Current state, written only through setState so the holder's network type and useFirstMap
     * stay in step with it.
     */
    public PushState state;

    /**
     * Starts OFFLINE with push handling disabled; setState is called last because it reads
     * this.client, which must be assigned first.
     */
    public PushManager(HttpClientHolder client) {
        WebSocketClient webSocketClient = new WebSocketClient();
        webSocketClient.state = app.streaming.ConnectionState.CLOSE;
        this.options = webSocketClient;
        this.timeoutSeconds = 300;
        this.enabled = false;
        this.client = client;
        // Registers this instance on the holder's pullBus, the same bus the tasks post their
        // events to.
        client.pullBus.register(this);
        this.transport = new TwoFaNetworkHandler(client);
        this.setState(PushState.OFFLINE);
    }

    // Either a WebSocket or a raw TCP channel carries the push stream, depending on the firmware flag.
    public static boolean connectToPush(PushManager manager, boolean primary) {
        // Returns true once a key was obtained and a connection was started; every failure,
        // including the exceptions thrown below, is logged and turned into false.
        TwoFaNetworkHandler transport = manager.transport;
        HttpClientHolder holder = manager.client;
        OkHttpClient httpClient = holder.currentClient();
        TranslationTable firmware = holder.firmware;
        boolean webSocketEnabled = firmware.enabled;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("clientType", "android");
        formBuilder.add("txtSETNET3", "F");
        formBuilder.add("time", "" + System.currentTimeMillis());
        formBuilder.add("APIVersion", "13");
        FormBody formBody = formBuilder.build();
        RequestType requestType = RequestType.GEN_KEY;
        // primary picks firstMap and otherwise secondMap; useFirstMap is not read here, so callers
        // name the side explicitly.
        String url = primary ? (String) firmware.firstMap.get(requestType) : (String) firmware.secondMap.get(requestType);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();
        try {
            // Blocking OkHttp call, so it occupies the executor's only thread until the server
            // answers or the call fails.
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // Reading the body as a string also consumes and closes it, so this branch needs
                // no separate close.
                String responseBody = response.body().string();
                LoginResult loginResult = LoginResult.parse(responseBody);
                if (loginResult == null) {
                    // Thrown only to reach the outer catch, which logs it and returns false.
                    throw new IllegalArgumentException("Invalid response format: " + responseBody);
                }
                if (loginResult.success) {
                    if (webSocketEnabled) {
                        Locale locale = Locale.US;
                        // The returned token serves as the WebSocket host and sessionId as the
                        // password parameter; opentime is the moment the URL is built.
                        String socketUrl = "wss://" + loginResult.token + "/websocket/dispatch?userref=" + firmware.userRef
                                + "&brokerid=" + firmware.brokerId + "&opentime=" + System.currentTimeMillis()
                                + "&clienttype=android&password=" + loginResult.sessionId + "&version=13";
                        // The outcome of the socket is handled by PushConnectTask; true is
                        // returned as soon as connect returns.
                        manager.options.connect(holder.currentClient(), new URI(socketUrl), new PushConnectTask(manager));
                    } else {
                        // token is passed as the host and expiresIn as the port; sync blocks until
                        // the TCP connect completes or throws.
                        ChannelFuture future = ((Bootstrap) transport.value).connect(loginResult.token, loginResult.expiresIn).sync();
                        // With userRef u1, brokerId b2 and sessionId s3 at time 1000 this builds
                        // u1|b2|s3|1000|android|13.
                        String handshake = firmware.userRef + "|" + firmware.brokerId + "|" + loginResult.sessionId + "|"
                                + System.currentTimeMillis() + "|android|13";
                        Channel channel;
                        try {
                            // The handshake write is awaited, and the resulting channel is stored
                            // in transport.target.
                            channel = (Channel) (transport.target = future.channel().writeAndFlush(handshake).sync().channel());
                        } catch (Exception handshakeError) {
                            // Closing here keeps a connected but unauthenticated channel from
                            // staying open before the error reaches the outer catch.
                            future.channel().close();
                            throw handshakeError;
                        }
                        // Installing transport as apiService is what lets Push1Task and Push2Task
                        // see an active channel and lets closeChannel dismiss it.
                        holder.apiService = transport;
                        holder.pullBus.post(new PushConnectedEvent());
                        channel.toString();
                    }
                    return true;
                }
                // A parsed reply with success false falls through to return false.
                Log.w("k", "Connect to push fail: " + loginResult.errorMessage);
            } else {
                // The body of an unsuccessful response is never read, so it is closed explicitly.
                response.close();
                Log.w("k", "Connect to push fail");
            }
        } catch (Exception e) {
            Log.w("k", "Connect to push fail", e);
        }
        return false;
    }

    /**
     * Posts cmd (PUSH, PULL or FORCEPULL from UserCheckTask) to the primary or secondary
     * USER_CHECK URL; parse failures, non-2xx codes and exceptions inside the try all come back as
     * an ofHttpError result, so callers only branch on getStatus.
     */
    public static UserCheck requestUserCheck(PushManager manager, boolean primary, String command) {
        HttpClientHolder holder = manager.client;
        OkHttpClient httpClient = holder.currentClient();
        TranslationTable firmware = holder.firmware;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("clientType", "android");
        formBuilder.add("cmd", command);
        formBuilder.add("APIVersion", "13");
        FormBody formBody = formBuilder.build();
        RequestType requestType = RequestType.USER_CHECK;
        String url = primary ? (String) firmware.firstMap.get(requestType) : (String) firmware.secondMap.get(requestType);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", formBody);
        Request request = requestBuilder.build();

        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                UserCheck userCheck = UserCheck.parse(response.body().string());
                if (userCheck == null) {
                    return UserCheck.ofHttpError("Cannot parse user check");
                }
                return userCheck;
            }
            response.close();
            // For example, a 503 reply yields the message Http error: 503.
            return UserCheck.ofHttpError("Http error: " + response.code());
        } catch (Exception e) {
            return UserCheck.ofHttpError("Http error: " + e);
        }
    }

    /**
     * PUSH1, PUSH2 and WAIT_TO_PUSH1 report PUSH; PULL1, PULL2 and both FORCE_PULL states report
     * PULL; OFFLINE reports DISCONNECTED; every other state reports SWITCHING.
     */
    public final void setState(PushState newState) {
        Objects.toString(newState);
        this.state = newState;
        HttpClientHolder holder = this.client;
        TranslationTable firmware = holder.firmware;
        // useFirstMap becomes true for INITIAL_PUSH_1, PUSH1, PULL1, FORCE_PULL1, WAIT_TO_PUSH2,
        // WAIT_TO_INITIAL_PUSH1 and PAUSE_PUSH1, and false for the other non-OFFLINE states.
        switch(newState) {
            case INITIAL_PUSH_1:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = true;
                break;
            case PUSH1:
                holder.setNetworkType(ConnectionState.PUSH);
                firmware.useFirstMap = true;
                break;
            case PULL1:
                holder.setNetworkType(ConnectionState.PULL);
                firmware.useFirstMap = true;
                break;
            case FORCE_PULL1:
                holder.setNetworkType(ConnectionState.PULL);
                firmware.useFirstMap = true;
                break;
            case INITIAL_PUSH_2:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = false;
                break;
            case PUSH2:
                holder.setNetworkType(ConnectionState.PUSH);
                firmware.useFirstMap = false;
                break;
            case WAIT_TO_PUSH1:
                holder.setNetworkType(ConnectionState.PUSH);
                firmware.useFirstMap = false;
                break;
            case PULL2:
                holder.setNetworkType(ConnectionState.PULL);
                firmware.useFirstMap = false;
                break;
            case FORCE_PULL2:
                holder.setNetworkType(ConnectionState.PULL);
                firmware.useFirstMap = false;
                break;
            case WAIT_TO_PULL1:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = false;
                break;
            case WAIT_TO_PUSH2:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = true;
                break;
            case WAIT_TO_INITIAL_PUSH1:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = true;
                break;
            case PAUSE_PUSH1:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = true;
                break;
            case PAUSE_PUSH2:
                holder.setNetworkType(ConnectionState.SWITCHING);
                firmware.useFirstMap = false;
                break;
            // OFFLINE keeps whatever useFirstMap value the previous state set.
            case OFFLINE:
                holder.setNetworkType(ConnectionState.DISCONNECTED);
                break;
            // Every PushState constant has its own case, so this branch is reached only if a
            // constant is added to the enum without one.
            default:
                Log.e("k", "Should not be here!");
                throw new IllegalStateException();
        }

    }

    /**
     * Only announces the new host pair on the bus; callers schedule the next connection attempt
     * themselves.
     */
    public static void updateDispatchHost(PushManager manager, String dispatchHost, String dispatchHostUpdate) {
        manager.client.pullBus.post(new DispatchHostUpdateEvent(dispatchHost, dispatchHostUpdate));
    }

    /**
     * Dismisses the installed channel, if any, and always clears apiService so the next Push1Task
     * or Push2Task finds no channel and reconnects.
     */
    public final void closeChannel() {
        HttpClientHolder ref = this.client;
        ScreenCallback apiService = ref.apiService;
        if (apiService != null) {
            apiService.onDismissed();
        }

        ref.apiService = (ScreenCallback)null;
    }

    /**
     * Otherwise the channel is dropped; a lost PUSH1 connection retries on the secondary side
     * through WaitToPushTask, a lost PUSH2 connection falls back to pull through WaitToPullTask,
     * and any other state only closes the channel.
     */
    public void onEventBackgroundThread(PushDisconnectedEvent event) {
        if (this.enabled) {
            this.closeChannel();
            if (this.state == PushState.PUSH1) {
                this.executor.execute((Runnable)this.new WaitToPushTask());
            } else if (this.state == PushState.PUSH2) {
                this.executor.execute((Runnable)this.new WaitToPullTask());
            }

        }
    }

    /**
     * Drops only tasks still waiting in the queue; a task already running on the worker thread
     * continues and may queue new follow-ups. The first purge removes cancelled entries and the
     * last one sweeps any cancelled meanwhile.
     */
    public final synchronized void clearQueuedTasks() {
        this.executor.purge();
        for (Runnable runnable : this.executor.getQueue()) {
            this.executor.remove(runnable);
        }
        this.executor.purge();
    }

    /**
     * Moves to FORCE_PULL2 without closing the channel, unlike ForcePullTask.
     */
    public final class ForcePull2Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.FORCE_PULL2);
        }
    }

    /**
     * Sets FORCE_PULL1 first, so the network type already reads PULL when the channel is
     * dismissed.
     */
    public final class ForcePullTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.FORCE_PULL1);
            PushManager.this.closeChannel();
        }
    }

    /**
     * Falls back to pull on the primary side after a random pause.
     */
    public final class WaitToPullTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.WAIT_TO_PULL1);
            PushManager.this.closeChannel();
            // nextInt(10) gives 0 to 9, so the delay is 1 to 10 seconds: 0 becomes 1 s and 9
            // becomes 10 s.
            int randomWaitTime = (new Random()).nextInt(10) + 1;
            ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
            long delay = (long)randomWaitTime;
            TimeUnit unit = TimeUnit.SECONDS;
            PushManager.Pull1Task task = PushManager.this.new Pull1Task();
            scheduler.schedule(task, delay, unit);
        }
    }

    /**
     * Only changes state; no channel is opened in pull mode.
     */
    public final class Pull1Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PULL1);
        }
    }

    /**
     * Pauses push on the primary side and drops the channel.
     */
    public final class PausePushTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PAUSE_PUSH1);
            PushManager.this.closeChannel();
        }
    }

    /**
     * Performs the same steps as PausePushTask and also lands in PAUSE_PUSH1.
     */
    public final class PausePushAltTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PAUSE_PUSH1);
            PushManager.this.closeChannel();
        }
    }

    /**
     * Waits 1 to 10 seconds, computed as in WaitToPullTask, before restarting the whole connect
     * sequence with InitialPushTask.
     */
    public final class WaitToInitialPushTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.WAIT_TO_INITIAL_PUSH1);
            PushManager.this.closeChannel();
            int randomWaitTime = (new Random()).nextInt(10) + 1;
            ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
            long delay = (long)randomWaitTime;
            TimeUnit unit = TimeUnit.SECONDS;
            PushManager.InitialPushTask task = PushManager.this.new InitialPushTask();
            scheduler.schedule(task, delay, unit);
        }
    }

    /**
     * Second step of the initial sequence: tries the secondary GEN_KEY URL, then continues with
     * Push2Task on success or the pull fallback otherwise.
     */
    public final class InitialPush2Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.INITIAL_PUSH_2);
            if (PushManager.connectToPush(PushManager.this, false)) {
                PushManager.this.executor.execute((Runnable)PushManager.this.new Push2Task());
            } else {
                PushManager.this.executor.execute((Runnable)PushManager.this.new WaitToPullTask());
            }

        }
    }

    /**
     * Connects on the primary side only when no active channel is installed; if one is already
     * active, only the state changes. A failed connect hands over to WaitToPushTask, which retries
     * on the secondary side.
     */
    public final class Push1Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PUSH1);
            ScreenCallback channel = PushManager.this.client.apiService;
            if (channel == null || !channel.isActive()) {
                if (!PushManager.connectToPush(PushManager.this, true)) {
                    ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
                    PushManager.WaitToPushTask task = PushManager.this.new WaitToPushTask();
                    scheduler.execute(task);
                }
            }
        }
    }

    /**
     * Secondary-side counterpart of Push1Task; a failed connect falls back to pull through
     * WaitToPullTask.
     */
    public final class Push2Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PUSH2);
            ScreenCallback channel = PushManager.this.client.apiService;
            if (channel == null || !channel.isActive()) {
                if (!PushManager.connectToPush(PushManager.this, false)) {
                    ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
                    PushManager.WaitToPullTask task = PushManager.this.new WaitToPullTask();
                    scheduler.execute(task);
                }
            }
        }
    }

    /**
     * WAIT_TO_PUSH2 sets useFirstMap to true while waiting; after 1 to 10 seconds Push2Task
     * connects to the secondary side.
     */
    public final class WaitToPushTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.WAIT_TO_PUSH2);
            PushManager.this.closeChannel();
            int randomWaitTime = (new Random()).nextInt(10) + 1;
            ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
            PushManager.Push2Task task = PushManager.this.new Push2Task();
            long delay = (long)randomWaitTime;
            TimeUnit unit = TimeUnit.SECONDS;
            scheduler.schedule(task, delay, unit);
        }
    }

    /**
     * Returns to the primary side after a fixed 1-second delay instead of the random 1 to 10
     * seconds used by the other waits.
     */
    public final class WaitToPush1Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.WAIT_TO_PUSH1);
            PushManager.this.closeChannel();
            ScheduledThreadPoolExecutor scheduler = PushManager.this.executor;
            PushManager.Push1Task task = PushManager.this.new Push1Task();
            scheduler.schedule(task, 1L, TimeUnit.SECONDS);
        }
    }

    /**
     * Only changes state, to pull on the secondary side.
     */
    public final class Pull2Task implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.PULL2);
        }
    }

    /**
     * Entry point of the connect sequence: the primary side first, then InitialPush2Task for the
     * secondary.
     */
    public final class InitialPushTask implements Runnable {
        @Override
        public void run() {
            PushManager.this.setState(PushState.INITIAL_PUSH_1);
            PushManager manager = PushManager.this;
            ScheduledThreadPoolExecutor scheduler = manager.executor;
            // Unlike Push1Task this always drops the current channel first, so a fresh key and
            // connection are fetched even if a channel is active.
            manager.closeChannel();
            if (PushManager.connectToPush(PushManager.this, true)) {
                PushManager.Push1Task task = PushManager.this.new Push1Task();
                scheduler.execute(task);
            } else {
                PushManager.InitialPush2Task task = PushManager.this.new InitialPush2Task();
                scheduler.execute(task);
            }

        }
    }

    // Asks the server which mode to use; where the primary server gives no decision, the secondary one is asked.
    public final class UserCheckTask implements Runnable {
        @Override
        public void run() {
            // State is read once, and the branch taken follows that snapshot even though each
            // requestUserCheck call blocks. Follow-ups are queued on the executor rather than run
            // inline, and a status a branch does not match queues nothing and leaves the state as
            // it is.
            PushManager manager = PushManager.this;
            PushState currentState = manager.state;
            ScheduledThreadPoolExecutor scheduler = manager.executor;
            // In PUSH1 an unavailable dispatch or an HTTP error moves to the secondary side
            // through WaitToPushTask; DISPATCH_AVAILABLE keeps PUSH1.
            if (currentState == PushState.PUSH1) {
                UserCheck check = PushManager.requestUserCheck(manager, true, "PUSH");
                // Session expiry leads to OFFLINE in every branch, and a host update is announced
                // before the sequence restarts.
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    scheduler.execute(manager.new WaitToPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    scheduler.execute(manager.new WaitToPushTask());
                }
            } else if (currentState == PushState.PUSH2) {
                // PUSH2 also asks the primary URL first; if the primary dispatch is available
                // again, WaitToPush1Task moves back to it after one second.
                UserCheck check = PushManager.requestUserCheck(manager, true, "PUSH");
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    scheduler.execute(manager.new WaitToPush1Task());
                } else {
                    // On the secondary side an unavailable dispatch or an HTTP error drops to pull
                    // through WaitToPullTask, while DISPATCH_AVAILABLE there keeps PUSH2.
                    UserCheck fallback = PushManager.requestUserCheck(manager, false, "PUSH");
                    if (fallback.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                        PushManager.updateDispatchHost(manager, fallback.dispatchHost, fallback.dispatchHostUpdate);
                        scheduler.execute(manager.new WaitToInitialPushTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                        scheduler.execute(manager.new WaitToPullTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                        scheduler.execute(manager.new WaitToPullTask());
                    }
                }
            } else if (currentState == PushState.PULL1) {
                // From PULL1 an available primary dispatch resumes push on that side, while an
                // HTTP error switches to PULL2.
                UserCheck check = PushManager.requestUserCheck(manager, true, "PULL");
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    scheduler.execute(manager.new Push1Task());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    scheduler.execute(manager.new Pull2Task());
                } else {
                    // Reached for any other status, such as DISPATCH_UNAVAILABLE; here only a
                    // secondary-side DISPATCH_AVAILABLE starts Push2Task.
                    UserCheck fallback = PushManager.requestUserCheck(manager, false, "PULL");
                    if (fallback.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                        PushManager.updateDispatchHost(manager, fallback.dispatchHost, fallback.dispatchHostUpdate);
                        scheduler.execute(manager.new WaitToInitialPushTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                        scheduler.execute(manager.new Push2Task());
                    }
                }
            } else if (currentState == PushState.PULL2) {
                // From PULL2 an unavailable primary dispatch returns to PULL1, while an available
                // one starts push on the primary side.
                UserCheck check = PushManager.requestUserCheck(manager, true, "PULL");
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    scheduler.execute(manager.new Push1Task());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    scheduler.execute(manager.new Pull1Task());
                } else {
                    // This fallback covers HTTP errors and any other status; a second HTTP error,
                    // from the secondary side, gives up and goes offline.
                    UserCheck fallback = PushManager.requestUserCheck(manager, false, "PULL");
                    if (fallback.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                        PushManager.updateDispatchHost(manager, fallback.dispatchHost, fallback.dispatchHostUpdate);
                        scheduler.execute(manager.new WaitToInitialPushTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                        scheduler.execute(manager.new Push2Task());
                    }
                }
            } else if (currentState == PushState.FORCE_PULL1) {
                // FORCEPULL keeps pull mode: in FORCE_PULL1 an HTTP error only moves to
                // FORCE_PULL2, and neither availability answer changes anything.
                UserCheck check = PushManager.requestUserCheck(manager, true, "FORCEPULL");
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    scheduler.execute(manager.new ForcePull2Task());
                }
            } else if (currentState == PushState.FORCE_PULL2) {
                // In FORCE_PULL2 either availability answer returns to FORCE_PULL1 through
                // ForcePullTask, which also closes the channel.
                UserCheck check = PushManager.requestUserCheck(manager, true, "FORCEPULL");
                if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    scheduler.execute(manager.new OfflineTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                    PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                    scheduler.execute(manager.new WaitToInitialPushTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    scheduler.execute(manager.new ForcePullTask());
                } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    scheduler.execute(manager.new ForcePullTask());
                } else {
                    // Only an HTTP error or another unmatched status gets here; an HTTP error from
                    // the secondary side as well ends in OFFLINE.
                    UserCheck fallback = PushManager.requestUserCheck(manager, false, "FORCEPULL");
                    if (fallback.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                        PushManager.updateDispatchHost(manager, fallback.dispatchHost, fallback.dispatchHostUpdate);
                        scheduler.execute(manager.new WaitToInitialPushTask());
                    } else if (fallback.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                        scheduler.execute(manager.new OfflineTask());
                    }
                }
            } else {
                // The INITIAL_PUSH and WAIT_TO states are only logged and skipped.
                if (currentState != PushState.PAUSE_PUSH1 && currentState != PushState.PAUSE_PUSH2) {
                    if (currentState == PushState.OFFLINE) {
                        // OFFLINE reruns OfflineTask, so a PushOfflineEvent is posted again on
                        // each check.
                        scheduler.execute(manager.new OfflineTask());
                    } else {
                        Log.w("k", "Skip user check state" + manager.state);
                    }

                } else {
                    // From either pause state, an available dispatch or a host update restarts at
                    // once through InitialPushTask, without the random wait used elsewhere.
                    UserCheck check = PushManager.requestUserCheck(manager, true, "PUSH");
                    if (check.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                        scheduler.execute(manager.new OfflineTask());
                    } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                        PushManager.updateDispatchHost(manager, check.dispatchHost, check.dispatchHostUpdate);
                        scheduler.execute(manager.new InitialPushTask());
                    } else if (check.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                        scheduler.execute(manager.new InitialPushTask());
                    } else {
                        // On the secondary side an unavailable dispatch drops to PULL1, while an
                        // HTTP error retries the full sequence after a random wait.
                        UserCheck fallback = PushManager.requestUserCheck(manager, false, "PUSH");
                        if (fallback.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                            scheduler.execute(manager.new OfflineTask());
                        } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_HOST_UPDATE) {
                            PushManager.updateDispatchHost(manager, fallback.dispatchHost, fallback.dispatchHostUpdate);
                            scheduler.execute(manager.new InitialPushTask());
                        } else if (fallback.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                            scheduler.execute(manager.new Pull1Task());
                        } else if (fallback.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                            scheduler.execute(manager.new WaitToInitialPushTask());
                        }
                    }

                }
            }
        }
    }

    /**
     * End of the cycle: goes OFFLINE, drops the channel and announces it with PushOfflineEvent,
     * queuing no follow-up task.
     */
    public final class OfflineTask implements Runnable {
        @Override
        public void run() {
            PushState targetState = PushState.OFFLINE;
            PushManager.this.setState(targetState);
            PushManager.this.closeChannel();
            PushManager.this.client.pullBus.post(new PushOfflineEvent());
        }
    }

    /**
     * setState has its own case for each constant and throws for any that lacks one.
     */
    public enum PushState {
        INITIAL_PUSH_1,
        PUSH1,
        PULL1,
        FORCE_PULL1,
        INITIAL_PUSH_2,
        PUSH2,
        WAIT_TO_PUSH1,
        PULL2,
        FORCE_PULL2,
        WAIT_TO_PULL1,
        WAIT_TO_PUSH2,
        WAIT_TO_INITIAL_PUSH1,
        PAUSE_PUSH1,
        PAUSE_PUSH2,
        OFFLINE
    }
}
