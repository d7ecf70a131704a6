package com.brabetix.streaming.service.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brabetix.r2d2.impl.ServiceManager;
import com.brabetix.r2d2.request.ServiceRequest;
import com.brabetix.streaming.analytics.SenseEventFactory;
import com.brabetix.streaming.analytics.TaskScheduler;
import app.analytics.AppSettings;
import app.analytics.LastSelection;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.user.SenseStatCollector;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.RequestUtils;

import java.util.TimerTask;

/**
 * Waits until the selected symbol stops changing, then saves it to the server and reports it to
 * analytics.
 */
public class SyncSymbolService extends IntentService {
    private static final String ACTION_CHANGE_SYMBOL = "com.brabetix.streaming.service.background.action.CHANGE_SYMBOL";
    /**
     * Static, so it is shared across service instances and holds at most one pending task.
     */
    static TimerTask pendingSymbolTask;

    private static final long SYMBOL_SYNC_DELAY_MS = 5000; // 5 secs
    private static final TaskScheduler taskScheduler = new TaskScheduler();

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
                // Cancelling the earlier task restarts the 5 s wait on each change. Only the last
                // symbol picked within 5 s is synced.
                if (pendingSymbolTask != null) {
                    pendingSymbolTask.cancel();
                    pendingSymbolTask = null;
                }
                pendingSymbolTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Cleared first so a new intent does not cancel a task that has already
                        // started.
                        pendingSymbolTask = null;
                        syncLastSelectedSymbol(SyncSymbolService.this);
                        trackSelectedSymbol();
                    }
                };
                taskScheduler.schedule(pendingSymbolTask, SYMBOL_SYNC_DELAY_MS);
            }
        }
    }

    // Saves the selected symbol to the server when it differs from the stored setting
    private static void syncLastSelectedSymbol(SyncSymbolService service) {
        UserSession session = UserSession.getInstance();
        if (session.loginData != null) {
            AppSettings afterLoginMessage = session.afterLoginMessage;
            if (afterLoginMessage != null) {
                LastSelection fvIOSSettings = afterLoginMessage.getFvIOSSettings();
                if (fvIOSSettings != null) {
                    String symbol = session.selectedSymbol;
                    // Skips the save when the symbol matches the stored setting. The setting only
                    // changes after the server accepts the save, so a failed save is tried again
                    // on the next change.
                    if (symbol != null && !symbol.equals(fvIOSSettings.getLastSelectedSymbol())) {
                        ServiceRequest request = RequestUtils.buildSaveSymbolRequest(symbol);
                        ServiceManager.getInstance().getClient().send(request,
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
            String symbol = session.selectedSymbol;
            // A change of case alone is not counted as a new symbol.
            if (symbol != null && (session.lastTrackedSymbol == null || !session.lastTrackedSymbol.equalsIgnoreCase(symbol))) {
                // The view count is kept only when the collector's active symbol is the one being
                // reported; the event is still tracked either way.
                if (SenseStatCollector.getInstance().activeSymbol.equals(symbol)) {
                    try {
                        SenseStatCollector collector = SenseStatCollector.getInstance();
                        if (SenseStatCollector.isEnabled() && !"".equals(symbol)) {
                            Integer count = collector.symbolCounts.get(symbol);
                            // The first view of a symbol stores 1, and each later one adds 1.
                            Integer newCount = count == null ? Integer.valueOf(1)
                                    : Integer.valueOf(count.intValue() + 1);
                            collector.symbolCounts.put(symbol, newCount);
                            // Marks the counts as having unsaved changes.
                            collector.changed = true;
                        }
                    } catch (Exception e) {
                        Log.e("SenseCollectStat", e.getMessage());
                    }
                }
                SenseManager.getInstance();
                SenseManager.getInstance().track(SenseEventFactory.createSymbolEvent(symbol));
                // Recorded last, so this symbol is not reported again until a different one is
                // selected.
                session.lastTrackedSymbol = symbol;
            }
        }
    }
}
