package com.brabetix.streaming.widget;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.session2.Session;
import app.widget.data.AccountState;
import app.widget.data.WidgetDataLoader;

/**
 * Loads the widget's data in the background for StreamingWidget.startUpdateService. The widget's
 * tab choice travels in the ACTION_PARAMETER extra: the favourites tab leaves maxRetries at 1,
 * the portfolio tab at 2. A finished load broadcasts TEXT_UPDATE_DATA to the widget; a failed one
 * resets it.
 */
public class StreamingWidgetService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String action = intent.getStringExtra("ACTION_PARAMETER");
        if ("com.brabetix.widget.TEXT_FAV_CLICK".equals(action)) {
            AccountState.getInstance().maxRetries = 1;
        } else if ("com.brabetix.widget.TEXT_PORT_CLICK".equals(action)) {
            AccountState.getInstance().maxRetries = 2;
        }
        WidgetDataLoader loader = new WidgetDataLoader();
        loader.widgetService = this;
        loader.fallbackService = this;
        loader.refreshWidget(Session.getInstance());
    }

    /** Loads the widget's data again from the session, for the tab already chosen. */
    public void refresh() {
        WidgetDataLoader loader = new WidgetDataLoader();
        loader.widgetService = this;
        loader.fallbackService = this;
        loader.refreshWidget(Session.getInstance());
    }

    public void onLoadFailed() {
        StreamingWidget.resetWidget(this);
    }
}
