/*
 * Runs the client's push/pull connection state machine on one single-threaded scheduled executor,
 * so its tasks run one at a time in queue order. Each inner task calls setState, which records the
 * new State and sets the context's network mode and the firmware's primary flag. Some tasks also
 * drop or open the push channel: connectPush asks an HTTP GEN_KEY endpoint for connection details,
 * connects with Netty and writes a registration line. A periodic UserCheckTask posts to the
 * USER_CHECK endpoint and, based on the current state and the reply status, queues the next task.
 * A PushDisconnectedEvent from the bus restarts the flow from the primary side, and start must run
 * before any periodic check exists.
 */
package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.Firmware;
import app.event.PushConnectedEvent;
import app.event.PushOfflineEvent;
import app.event.PushDisconnectedEvent;
import com.brabetix.r2d2.util.UrlFormatter;
import com.brabetix.r2d2.message.LoginResult;
import com.brabetix.r2d2.message.UserCheck;
import app.trading.RequestType;
import com.brabetix.r2d2.type.DeathStarNetwork;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PushPullManagerImpl implements PushPullManager {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(PushPullManagerImpl.class);

    /**
     * Names ending in 1 set firmware.primary to true, names ending in 2 (and PUSH2_1) set it to
     * false, and BUFFER1 and BUFFER2 set it the other way round, as setState shows.
     */
    enum State {
        INITIAL_PUSH_1, PUSH1, PULL1, FORCE_PULL1,
        INITIAL_PUSH_2, PUSH2, PUSH2_1, PULL2, FORCE_PULL2,
        BUFFER1, BUFFER2, OFFLINE
    }

    /**
     * Has exactly one worker thread, so a task that blocks on HTTP or on a Netty sync call delays
     * every queued or scheduled task behind it.
     */
    private final ScheduledThreadPoolExecutor executor;
    private final ClientContext context;
    private final Bootstrap bootstrap;
    /**
     * Written by tasks on the executor thread and read by onEventBackgroundThread on the bus's
     * thread, hence volatile.
     */
    private volatile State state;

    /**
     * Period of the user check in seconds; the default is 300, which is five minutes.
     */
    private int interval = 5 * 60; // sec
    private boolean running = false;

    /**
     * Registers with the bus before the first setState, so the first state is OFFLINE and the
     * network shows DISCONNECTED until start runs.
     */
    public PushPullManagerImpl(final ClientContext context) {
        this.executor = new ScheduledThreadPoolExecutor(1);
        this.context = context;
        this.context.bus.register(this);
        this.bootstrap = new Bootstrap();
        bootstrap.group(new NioEventLoopGroup());
        bootstrap.channel(NioSocketChannel.class);
        // Every channel that connectPush opens gets its pipeline from this initializer, which is
        // given the same bus.
        bootstrap.handler(new app.push.PushChannelInitializer(context.bus));
        this.setState(State.OFFLINE);
    }

    /**
     * Only start and resume read the new value, so a check that is already scheduled keeps its old
     * period; for example, setInterval(60) after start leaves the running check at 300 s.
     */
    @Override
    public final void setInterval(final int newInterval) {
        // Zero or a negative value would give an immediate or invalid fixed delay, so both are
        // rejected.
        if (newInterval <= 0) {
            throw new IllegalArgumentException("Invalid interval");
        }
        this.interval = newInterval;
    }


    /**
     * Shares its lock with stop and purgeQueue, so the check of running and the setting of running
     * cannot interleave with them.
     */
    @Override
    public final synchronized void start() {
        if (this.running) {
            logger.warn("PushPullManager has already started!");
            return; // Ignore
        }
        // The first check waits one full interval while the initial push runs at once; a fixed
        // delay is counted from the end of the previous run, so slow HTTP calls stretch the
        // period.
        this.executor.scheduleWithFixedDelay(new UserCheckTask(), interval,
            interval, TimeUnit.SECONDS);
        this.executor.execute(new InitialPush1Task());
        this.running = true;
    }

    /**
     * Removes every queued task, including the periodic user check, but keeps running true and
     * leaves the channel and state as they are; a task that is already running finishes.
     */
    @Override
    public final void pause() {
        if (this.running) {
            this.purgeQueue();
        }
    }

    /**
     * Schedules a new user check that runs at once and then repeats every interval, which restores
     * the check that pause removed.
     */
    @Override
    public final void resume() {
        if (this.running) {
            this.executor.scheduleWithFixedDelay(new UserCheckTask(), 0,
                interval, TimeUnit.SECONDS);
        }
    }

    /**
     * Removing the queued tasks also cancels the periodic check, so no later task changes state;
     * the state itself is left at its last value.
     */
    @Override
    public final synchronized void stop() {
        if (!this.running) {
            logger.warn("PushPullManager has already stopped!");
            return; // Ignore
        }
        this.purgeQueue();
        this.running = false;
        this.disconnectChannel(); 
    }

    /**
     * Queued behind any pending tasks rather than run at once, and it runs whether or not start
     * was called.
     */
    @Override
    public final void initialPush() {
        this.executor.execute(new InitialPush1Task());
    }

    @Override
    public final void forcePull() {
        this.executor.execute(new ForcePull1Task());
    }

    /**
     * Maps each state to a network mode: INITIAL_PUSH and BUFFER states give SWITCHING, PUSH
     * states give PUSH, PULL and FORCE_PULL states give PULL, and OFFLINE gives DISCONNECTED.
     * OFFLINE leaves firmware.primary at its previous value.
     */
    private void setState(final State newState) {
        logger.info("Set State: {}", newState);
        this.state = newState;

        final Firmware pp = this.context.firmware;
        switch (this.state) {
            case INITIAL_PUSH_1:
                context.setNetwork(DeathStarNetwork.SWITCHING);
                pp.primary = true;
                break;
            case PUSH1:
                context.setNetwork(DeathStarNetwork.PUSH);
                pp.primary = true;
                break;
            case PULL1:
                context.setNetwork(DeathStarNetwork.PULL);
                pp.primary = true;
                break;
            case FORCE_PULL1:
                context.setNetwork(DeathStarNetwork.PULL);
                pp.primary = true;
                break;
            case INITIAL_PUSH_2:
                context.setNetwork(DeathStarNetwork.SWITCHING);
                pp.primary = false;
                break;
            case PUSH2:
                context.setNetwork(DeathStarNetwork.PUSH);
                pp.primary = false;
                break;
            case PUSH2_1:
                context.setNetwork(DeathStarNetwork.PUSH);
                pp.primary = false;
                break;
            case PULL2:
                context.setNetwork(DeathStarNetwork.PULL);
                pp.primary = false;
                break;
            case FORCE_PULL2:
                context.setNetwork(DeathStarNetwork.PULL);
                pp.primary = false;
                break;
            case BUFFER1:
                context.setNetwork(DeathStarNetwork.SWITCHING);
                pp.primary = false;
                break;
            case BUFFER2:
                context.setNetwork(DeathStarNetwork.SWITCHING);
                pp.primary = true;
                break;
            case OFFLINE:
                context.setNetwork(DeathStarNetwork.DISCONNECTED);
                break;
            default:
                logger.error("Should not be here!");
                throw new IllegalStateException();
        }
    }

    /**
     * Blocks without interruption until the disconnect finishes. The shared channel is cleared
     * only when it was active, so a non-null but inactive channel stays in the context.
     */
    private void disconnectChannel() {
        final Channel channel = this.context.channel;
        if (channel != null && channel.isActive()) {
            channel.disconnect().syncUninterruptibly();
            this.context.channel = null;
        }
    }

    /**
     * Never throws: a non-2xx code, a body that cannot be parsed or any exception becomes an
     * HTTP_ERROR result. For example, a 503 reply gives "Http error: 503". The cmd value PUSH,
     * PULL or FORCEPULL tells the server which mode the client is in.
     */
    private UserCheck requestUserCheck(final boolean primary,
            final String cmd) {
        final OkHttpClient http = this.context.createHttpClient();
        final Firmware firmware = this.context.firmware;
        final RequestBody requestBody = new FormEncodingBuilder()
            .add("clientType", "android")
            .add("cmd", cmd)
            .add("APIVersion", "7")
            .build();
        final String url = firmware.buildUrl(primary, RequestType.USER_CHECK);
        final Request request = new Request.Builder().url(url).method("POST", requestBody)
            .build();

        try {
            logger.info("DEBUG_URL {}", UrlFormatter.format(request));
            final Response response = http.newCall(request).execute();
            // On success, string() reads the whole body; on failure the body is closed so the
            // connection is released.
            if (response.isSuccessful()) {
                final String jsonString = response.body().string();
                final UserCheck userCheck = UserCheck.parse(jsonString);
                if (userCheck == null) {
                    return UserCheck.ofHttpError("Cannot parse user check");
                }
                return userCheck;
            } else {
                response.body().close();
                return UserCheck.ofHttpError("Http error: " + response.code());
            }
        } catch (Exception e) {
            return UserCheck.ofHttpError("Http error: " + e);
        }
    }

    /**
     * Returns true only after the GEN_KEY reply parses, reports success, the Netty connect
     * completes and the registration line is written; only then do context.channel and
     * PushConnectedEvent change.
     */
    private boolean connectPush(final boolean primary) {
        logger.info("Connecting push[{}]", primary);
        final OkHttpClient http = this.context.createHttpClient();
        final Firmware firmware = this.context.firmware;
        final RequestBody requestBody = new FormEncodingBuilder()
            .add("clientType", "android")
            .add("txtSETNET3", "F")
            .add("time", "" + System.currentTimeMillis())
            .add("APIVersion", "7")
            .build();

        final String url = firmware.buildUrl(primary, RequestType.GEN_KEY);
        final Request request = new Request.Builder().url(url).method("POST", requestBody).build();

        logger.info("Request GenKey...");
        try {
            logger.info("DEBUG_URL {}", UrlFormatter.format(request));
            final Response response = http.newCall(request).execute();
            if (response.isSuccessful()) {
                final String responseBody = response.body().string();
                final LoginResult dispatcherInfo = LoginResult
                    .parse(responseBody);
                // This exception is caught by the outer catch below, so an unparsable reply also
                // ends as false.
                if (dispatcherInfo == null) {
                    throw new IllegalArgumentException(
                        "Invalid response format: " + responseBody);
                }

                if (dispatcherInfo.success == false) {
                    logger.warn("Connect to push fail: {}", dispatcherInfo.errorMessage);
                    return false;
                }

                logger.info("Connect to dispatcher...");
                // Blocks the executor thread until the connect attempt completes, using the host
                // and port fields from the parsed reply.
                final ChannelFuture channelFuture = this.bootstrap.connect(
                    dispatcherInfo.token, dispatcherInfo.expiresIn).sync();
                logger.info("Register to dispatcher...");

                // Do registration
                final String registerCmd = firmware.userId
                        + "|"
                        + firmware.brokerId
                        + "|"
                        + dispatcherInfo.sessionId
                        + "|"
                        + System.currentTimeMillis()
                        + "|android|7";

                // Example of the register line:
                // "<userId>|<brokerId>|<token>|<currentMillis>|android|7".
                final Channel channel;
                // If the write fails, the half-set-up channel is closed before the exception goes
                // to the outer catch, so no unregistered channel is left open and context.channel
                // is not set.
                try {
                    channel = channelFuture.channel()
                        .writeAndFlush(registerCmd).sync().channel();
                } catch (Exception e) {
                    channelFuture.channel().close();
                    throw e;
                }
                // Push1Task and Push2Task treat a non-null channel as already connected and skip
                // reconnecting.
                context.channel = channel;
                context.bus.post(new PushConnectedEvent());

                logger.info("Registered to dispatcher[{}]", channel);
                return true;
            } else {
                response.body().close();
                logger.warn("Connect to push fail");
            }
        } catch (Exception e) {
            logger.warn("Connect to push fail", e);
        }
        return false;
    }

    // //////////////////////////////////////////////
    // State Flow //
    // //////////////////////////////////////////////

    final class InitialPush1Task implements Runnable {
        /**
         * Drops any current channel first, so a restart never keeps a stale connection. It then
         * tries the primary, falls back to the secondary, and after that falls back to forced
         * pull.
         */
        @Override
        public final void run() {
            setState(State.INITIAL_PUSH_1);
            disconnectChannel();
            if (connectPush(true)) {
                executor.execute(new Push1Task());
            } else {
                executor.execute(new InitialPush2Task());
            }
        }
    }

    /**
     * Does not disconnect, because it only runs after the primary attempt in InitialPush1Task has
     * failed.
     */
    final class InitialPush2Task implements Runnable {
        @Override
        public final void run() {
            setState(State.INITIAL_PUSH_2);
            if (connectPush(false)) {
                executor.execute(new Push2Task());
            } else {
                executor.execute(new ForcePull1Task());
            }
        }
    }

    /**
     * Also used to switch from pull or from the secondary back to the primary. If a channel
     * already exists it only changes state, and if a new connection fails it moves to Buffer2Task,
     * which later tries the secondary.
     */
    final class Push1Task implements Runnable {
        @Override
        public final void run() {
            setState(State.PUSH1);
            if (context.channel == null) {
                if (!connectPush(true)) {
                    executor.execute(new Buffer2Task());
                }
            }
        }
    }

    /**
     * If the secondary cannot be reached, Buffer1Task waits and then falls back to pull on the
     * primary.
     */
    final class Push2Task implements Runnable {
        @Override
        public final void run() {
            setState(State.PUSH2);
            if (context.channel == null) {
                if (!connectPush(false)) {
                    executor.execute(new Buffer1Task());
                }
            }
        }
    }

    /**
     * Closes the secondary channel and waits one second before reconnecting to the primary, so
     * Push1Task finds a null channel and opens a new one.
     */
    final class PushSwitchTask implements Runnable {

        @Override
        public final void run() {
            setState(State.PUSH2_1);
            disconnectChannel();
            executor.schedule(new Push1Task(), 1, TimeUnit.SECONDS);
        }

    }

    /**
     * Only changes state; the next periodic user check decides whether to leave pull mode.
     */
    final class Pull1Task implements Runnable {
        @Override
        public final void run() {
            setState(State.PULL1);
        }
    }

    final class Pull2Task implements Runnable {
        @Override
        public final void run() {
            setState(State.PULL2);
        }
    }

    /**
     * Entered when neither push endpoint connects or when forcePull is called. It drops the
     * channel so that only user checks drive further changes.
     */
    final class ForcePull1Task implements Runnable {
        @Override
        public final void run() {
            setState(State.FORCE_PULL1);
            disconnectChannel();
        }
    }

    final class ForcePull2Task implements Runnable {
        @Override
        public final void run() {
            setState(State.FORCE_PULL2);
        }
    }

    /**
     * nextInt(10) yields 0 to 9, so the delay is 1 to 10 seconds; for example, a draw of 0 gives a
     * 1 s wait before Pull1Task.
     */
    final class Buffer1Task implements Runnable {
        @Override
        @SuppressWarnings("boxing")
        public final void run() {
            setState(State.BUFFER1);
            disconnectChannel();
            final int delay = new Random().nextInt(10) + 1; // random
            executor.schedule(new Pull1Task(), delay, TimeUnit.SECONDS);
        }

    }

    /**
     * Same random 1 to 10 second wait, then the secondary push is tried after the primary failed.
     */
    final class Buffer2Task implements Runnable {
        @Override
        @SuppressWarnings("boxing")
        public final void run() {
            setState(State.BUFFER2);
            disconnectChannel();
            final int delay = new Random().nextInt(10) + 1; // random
            executor.schedule(new Push2Task(), delay, TimeUnit.SECONDS);
        }

    }

    final class OfflineTask implements Runnable {
        @Override
        public final void run() {
            // PushOfflineEvent is posted on every run. In OFFLINE the periodic check reruns this
            // task, so the event repeats once per interval.
            setState(State.OFFLINE);
            disconnectChannel();
            context.bus.post(new PushOfflineEvent());
        }
    }

    /**
     * Runs on the executor thread and reads the state once per branch. A status not matched in a
     * branch leaves the state unchanged until the next interval.
     */
    final class UserCheckTask implements Runnable {

        @Override
        public final void run() {
            // Only a failed check on the primary leaves PUSH1; a DISPATCH_AVAILABLE reply keeps
            // the current connection.
            if (state == State.PUSH1) {
                final UserCheck response = requestUserCheck(true, "PUSH");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    executor.execute(new Buffer2Task());
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new Buffer2Task());
                }
            } else if (state == State.PUSH2) {
                // While on the secondary, the primary is asked first, and if it is available again
                // the flow switches back to it. Only when the primary is not available is the
                // secondary checked, and a failure there leads to Buffer1Task.
                UserCheck response = requestUserCheck(true, "PUSH");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new PushSwitchTask());
                    return;
                }
                
                response = requestUserCheck(false, "PUSH");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    executor.execute(new Buffer1Task());
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new Buffer1Task());
                }
            } else if (state == State.PULL1) {
                // Primary availability leads back to push on the primary, and a primary HTTP error
                // moves to PULL2. A DISPATCH_UNAVAILABLE reply falls through to the secondary
                // check, where an available secondary leads to Push2Task.
                UserCheck response = requestUserCheck(true, "PULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new Push1Task());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new Pull2Task());
                    return;
                }
                
                response = requestUserCheck(false, "PULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new Push2Task());
                    return;
                }
            } else if (state == State.PULL2) {
                // Mirrors PULL1, except that a primary that answers unavailable returns to PULL1,
                // and an HTTP error from the secondary ends in OFFLINE.
                UserCheck response = requestUserCheck(true, "PULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new Push1Task());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    executor.execute(new Pull1Task());
                    return;
                }

                response = requestUserCheck(false, "PULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new Push2Task());
                    return;
                }
            } else if (state == State.FORCE_PULL1) {
                // Forced pull only asks the primary: expiry goes offline and an HTTP error moves
                // to FORCE_PULL2, while other replies keep the forced pull.
                UserCheck response = requestUserCheck(true, "FORCEPULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new ForcePull2Task());
                    return;
                }
            } else if (state == State.FORCE_PULL2) {
                // Any reachable primary reply, available or not, returns to FORCE_PULL1. Only an
                // HTTP error from the primary leads to the secondary check, where expiry or an
                // HTTP error ends in OFFLINE.
                UserCheck response = requestUserCheck(true, "FORCEPULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_AVAILABLE) {
                    executor.execute(new ForcePull1Task());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.DISPATCH_UNAVAILABLE) {
                    executor.execute(new ForcePull1Task());
                    return;
                }
                
                response = requestUserCheck(false, "FORCEPULL");
                if (response.getStatus() == UserCheck.UserCheckStatus.SESSION_EXPIRE) {
                    executor.execute(new OfflineTask());
                    return;
                } else if (response.getStatus() == UserCheck.UserCheckStatus.HTTP_ERROR) {
                    executor.execute(new OfflineTask());
                    return;
                }
            } else if (state == State.OFFLINE) {
                executor.execute(new OfflineTask());
            } else {
                logger.info("Skip user check state[{}]", state);
            }
        }
    }

    /**
     * Handler for PushDisconnectedEvent, delivered through the bus the constructor registered
     * with; it is ignored once stop has cleared running.
     */
    public void onEventBackgroundThread(PushDisconnectedEvent t) {
        if (this.running == false) {
            return;
        }
        
        final Channel channel = this.context.channel;
        // Clears a closed channel so that later push tasks see null and open a new connection.
        if (channel != null && !channel.isOpen()) {
            this.context.channel = null; 
        }
        
        // The switching, forced-pull, buffer and offline states ignore the event. In PUSH1, PUSH2,
        // PULL1, PULL2 and INITIAL_PUSH_2 it queues a full restart from the primary.
        if (state == State.INITIAL_PUSH_1
                || state == State.PUSH2_1
                || state == State.FORCE_PULL1
                || state == State.FORCE_PULL2
                || state == State.BUFFER1
                || state == State.BUFFER2
                || state == State.OFFLINE) {
            // Ignore event
        } else {
            executor.execute(new InitialPush1Task());
        }
    }

    /**
     * First drops cancelled tasks, then removes every task still queued, including the periodic
     * user check, and purges again. It does not stop a task that is already running.
     */
    private synchronized void purgeQueue() {
        this.executor.purge();
        BlockingQueue<Runnable> queue = this.executor.getQueue();
        for (Runnable r : queue) {
            this.executor.remove(r);
        }
        this.executor.purge();
    }
    
}
