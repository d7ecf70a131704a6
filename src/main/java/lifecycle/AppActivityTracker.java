/*
 * Counts started activities to detect when the app as a whole enters or leaves the foreground. The
 * 0-to-1 transition in onActivityStarted restarts the push user-check task and, if the streaming
 * session was paused, its refresh timer. The 1-to-0 transition in onActivityStopped pauses that
 * timer, flushes statistics and action events, rewrites the user-check URLs and runs a push task.
 * Both paths lock the same RealtimeDispatcher before touching the push manager, and the isBusy
 * flag set on leaving is what the entering path checks.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.account4.HostConfig;
import analytics.StatTracker;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;
import app.analytics.AppSettings;
import app.i18n.TranslationTable;
import app.listeners2.ExitMenuItem;
import app.menu2.AccessMainActivityHolder;
import app.message.PushManager;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.message.TimerHolder;
import app.trading.RequestType;
import app.sense.action.ActionClient;
import app.session2.PortEqStats;
import app.session2.RefreshTask;
import app.session2.Session;
import app.session2.StreamingSession;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * A new activity starts before the previous one stops, so switching screens takes the count
     * from 1 to 2 and back to 1 without ever reaching 0.
     */
    public int startedCount;
    public int type;
    /**
     * Context used on the stop path for enqueueing work and broadcasting, so it must be set before
     * the last activity stops.
     */
    public StreamingApplication application;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ++this.startedCount;
        // Any count other than 1 means another activity was already started, so nothing restarts.
        if (this.startedCount != 1) {
            return;
        }

        RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
        synchronized (dispatcher) {
            if (dispatcher.clientHolder.firmware != null) {
                PushManager pushManager = dispatcher.pushPullManager;
                if (pushManager.enabled) {
                    // The first run comes after 5 seconds, then each later run starts
                    // timeoutSeconds after the previous one ends.
                    pushManager.executor.scheduleWithFixedDelay(pushManager.new UserCheckTask(), 5L, pushManager.timeoutSeconds, TimeUnit.SECONDS);
                }
            }
        }

        Session session = Session.getInstance();
        if (!session.loaded) {
            return;
        }
        StreamingSession streamingSession = StreamingSession.getInstance();
        long lastRefreshTime = streamingSession.lastRefreshTime;
        // A non-positive lastRefreshTime or a disconnected session leaves no timer to resume.
        if (lastRefreshTime <= 0L || !streamingSession.connected) {
            return;
        }
        if (streamingSession.isBusy) {
            streamingSession.isBusy = false;
            long now = System.currentTimeMillis();
            // lastRefreshTime serves as the period in ms, and the first run waits only for what is
            // left of it. With a period of 10000 and a last update 4000 ms ago the delay is 6000;
            // at 15000 ms ago it is -5000, clamped to 0, so the task fires at once.
            long interval = streamingSession.lastRefreshTime - (now - streamingSession.lastUpdateTime);
            long delay;
            if (interval >= 0L) {
                delay = interval;
            } else {
                delay = 0L;
            }
            TimerHolder dispatcher2 = streamingSession.dispatcher;
            RefreshTask task = new RefreshTask(streamingSession);
            long period = streamingSession.lastRefreshTime;
            // The old timer is cancelled before the new one is stored, so only one RefreshTask
            // schedule runs; Timer(true) runs on a daemon thread.
            dispatcher2.cancel();
            Timer timer = new Timer(true);
            dispatcher2.timer = timer;
            timer.scheduleAtFixedRate(task, delay, period);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        --this.startedCount;
        // Only the last stop pauses work, and the holder is cleared even if the session never
        // loaded.
        if (this.startedCount == 0) {
            AccessMainActivityHolder.getInstance().clear();
            Session session = Session.getInstance();
            if (session.loaded) {
                StreamingSession streamingSession = StreamingSession.getInstance();
                if (streamingSession.connected && !streamingSession.isBusy) {
                    // Setting isBusy here is what lets onActivityStarted resume the timer later.
                    streamingSession.isBusy = true;
                    streamingSession.dispatcher.cancel();
                }
                if (PortEqStats.getInstance().dirty) {
                    int flags = SenseStatCollectorIntentService.defaultFlags;
                    Intent intent = new Intent();
                    intent.setAction("com.brabetix.streaming.service.background.action.SEND_STAT");
                    // Statistics are sent only when PortEqStats is marked dirty, whereas the
                    // broadcast below runs on every last stop.
                    SenseStatCollectorIntentService.enqueueWork(this.application, intent);
                }
                PortEqStats.getInstance().broadcastPortEq(this.application);
                ActionClient client = ActionClient.getInstance();
                if (client.isSessionActive()) {
                    client.scheduler.cancel();
                }
                // The exit event is tracked before the action streamer sends its pending events.
                StatTracker.getInstance().track(new ExitMenuItem(), true);
                ActionClient client2 = ActionClient.getInstance();
                if (client2.isSessionActive()) {
                    client2.streamer.sendPending(true);
                }
            }

            // This URL rewrite runs whether or not the session is loaded.
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
            TranslationTable table = dispatcher.clientHolder.firmware;
            HostConfig streamHandler = session.streamHandler;
            AppSettings settings = session.dataCache;
            boolean enableWssDispatcher;

            if (settings != null) {
                // Without cached settings the option counts as off, and the URLs stay unchanged.
                enableWssDispatcher = settings.getEnableWssDispatcher();
            } else {
                enableWssDispatcher = false;
            }

            // Point the user-check request at the primary and secondary hosts
            if (streamHandler != null && table != null && enableWssDispatcher) {
                String primaryHost = "https://" + (String) streamHandler.hosts.get(0);
                StringBuilder secondary = new StringBuilder("https://");
                List<String> hosts = streamHandler.hosts;
                String secondaryHost;
                // With one host both maps get the same URL; hosts must hold at least one entry,
                // since get(0) is always read.
                if (hosts.size() > 1) {
                    secondaryHost = hosts.get(1);
                } else {
                    secondaryHost = hosts.get(0);
                }
                secondary.append(secondaryHost);
                String secondaryBase = secondary.toString();
                // Both URLs share this path, so firstMap and secondMap differ only in host.
                String path = session.dataCache.getNewUserCheckUrl() + "?isReloadHost=true";
                table.firstMap.put(RequestType.USER_CHECK, primaryHost + path);
                table.secondMap.put(RequestType.USER_CHECK, secondaryBase + path);
            }

            synchronized (dispatcher) {
                if (dispatcher.clientHolder.firmware != null) {
                    PushManager pushManager = dispatcher.pushPullManager;
                    ScheduledThreadPoolExecutor executor = pushManager.executor;
                    if (pushManager.enabled) {
                        // Queued tasks are cleared, then one task matching the current push state
                        // runs once; any other state runs nothing.
                        pushManager.clearQueuedTasks();
                        PushManager.PushState state = pushManager.state;
                        if (state == PushManager.PushState.PUSH1) {
                            executor.execute(pushManager.new Push1Task());
                        } else if (state == PushManager.PushState.PUSH2) {
                            executor.execute(pushManager.new Push2Task());
                        }
                    }
                }
            }
        }
    }
}
