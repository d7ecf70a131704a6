/*
 * IntentService that debounces changes to the selected symbol. Each CHANGE_SYMBOL intent cancels
 * any pending task and schedules a new one on a shared static Timer five seconds later, so only
 * the last change in a burst runs. The task saves the symbol to the server when it differs from
 * the stored setting, then counts and reports it for analytics. The pendingSymbolTask field is
 * read and written under the SyncSymbolService.class lock.
 */
package com.brabetix.streaming.service.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.analytics.SenseEventFactory;
import app.session2.Session;
import app.analytics.AppSettings;
import app.analytics.LastSelection;
import app.sense.action.ActionClient;
import app.session2.PortEqStats;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequestFactory;

import java.util.Timer;
import java.util.TimerTask;

public class SyncSymbolService extends IntentService {
    private static final String ACTION_CHANGE_SYMBOL = "com.brabetix.streaming.service.background.action.CHANGE_SYMBOL";
    /**
     * Static, so it is shared by every instance of the service; it holds the one task still
     * waiting to run.
     */
    static TimerTask pendingSymbolTask;

    private static final long SYMBOL_SYNC_DELAY_MS = 5000; // 5 secs
    /**
     * One Timer thread runs all scheduled tasks in order and outlives each onHandleIntent call.
     */
    private static final Timer taskScheduler = new Timer();

    public SyncSymbolService() {
        super("SyncSymbolService");
    }

    public static void startSymbolSync(Context context) {
        Intent intent = new Intent(context, SyncSymbolService.class);
        intent.setAction(ACTION_CHANGE_SYMBOL);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CHANGE_SYMBOL.equals(action)) {
                // Cancel-and-replace under the lock: with changes at 0 s and 2 s, only the second
                // task runs, at 7 s.
                synchronized (SyncSymbolService.class) {
                if (pendingSymbolTask != null) {
                    pendingSymbolTask.cancel();
                    pendingSymbolTask = null;
                }
                pendingSymbolTask = new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (SyncSymbolService.class) {
                            // The field is cleared only if it still points to this task, so a
                            // newer task stays reachable and the next intent can still cancel it.
                            if (pendingSymbolTask == this) {
                                pendingSymbolTask = null;
                            }
                        }
                        syncLastSelectedSymbol(SyncSymbolService.this);
                        trackSelectedSymbol();
                    }
                };
                taskScheduler.schedule(pendingSymbolTask, SYMBOL_SYNC_DELAY_MS);
                }
            }
        }
    }

    // Saves the selected symbol to the server when it differs from the stored setting
    private static void syncLastSelectedSymbol(SyncSymbolService service) {
        UserSession session = UserSession.getInstance();
        if (session.userLoginInfo != null) {
            AppSettings afterLoginMessage = session.afterLoginMessage;
            if (afterLoginMessage != null) {
                LastSelection fvIOSSettings = afterLoginMessage.getFvIOSSettings();
                if (fvIOSSettings != null) {
                    String symbol = session.lastSelectedSymbol;
                    // The comparison is case-sensitive: a stored "ABC" with a selected "abc" still
                    // sends the save request.
                    if (symbol != null && !symbol.equals(fvIOSSettings.getLastSelectedSymbol())) {
                        ApiRequest request = ApiRequestFactory.buildSaveLastSymbolRequest(symbol);
                        // The callback updates fvIOSSettings only after a successful reply.
                        EventDispatcher.getInstance().getClient().send(request,
                                new SyncSymbolService$2(service, fvIOSSettings, symbol));
                    }
                }
            }
        }
    }

    // Counts the symbol view and reports it once per change of the selected symbol
    private static void trackSelectedSymbol() {
        UserSession session = UserSession.getInstance();
        if (session != null) {
            String symbol = session.lastSelectedSymbol;
            // Unlike the save step, this check ignores case, so "abc" after a tracked "ABC" is not
            // reported again.
            if (symbol != null && (session.lastTrackedSymbol == null || !session.lastTrackedSymbol.equalsIgnoreCase(symbol))) {
                // The per-symbol count is kept only when the symbol equals
                // PortEqStats.lastAccount; the event below is recorded either way.
                if (PortEqStats.getInstance().lastAccount.equals(symbol)) {
                    try {
                        PortEqStats collector = PortEqStats.getInstance();
                        if (Session.getInstance().dataCache.getSenseAnalyticsConfig().isEnableTrack() && !"".equals(symbol)) {
                            Integer count = collector.pendingCounts.get(symbol);
                            // A symbol with no entry starts at 1, otherwise its count goes up by
                            // one, and dirty marks the pending counts as changed.
                            Integer newCount = count == null ? Integer.valueOf(1)
                                    : Integer.valueOf(count.intValue() + 1);
                            collector.pendingCounts.put(symbol, newCount);
                            collector.dirty = true;
                        }
                    } catch (Exception e) {
                        // A failure while counting is only logged and does not stop the event from
                        // being recorded.
                        Log.e("SenseCollectStat", String.valueOf(e.getMessage()));
                    }
                }
                ActionClient.getInstance();
                ActionClient.getInstance().recordEvent(SenseEventFactory.createSymbolEvent(symbol));
                // Set after recording, so the same symbol is not reported again until the
                // selection changes.
                session.lastTrackedSymbol = symbol;
            }
        }
    }
}
