package com.brabetix.streaming.analytics;

import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;

/**
 * Sense events that SyncSymbolService reports, built like the CHANGE_SYMBOL event of
 * MessageUtils.saveLastSymbol.
 */
public final class SenseEventFactory {

    private SenseEventFactory() {
    }

    /**
     * A CHANGE_SYMBOL track event carrying the symbol; an empty symbol gives no event (null).
     */
    public static ApiEvent createSymbolEvent(String symbol) {
        if (symbol.isEmpty()) {
            return null;
        }
        TrackEvent.TrackEventBuilder trackEvent = StatBuilderFactory.createTrackBuilder("CHANGE_SYMBOL", null, null);
        StatBuilderFactory.putIfPresent(trackEvent, "symbol", symbol);
        return StatBuilderFactory.buildFromTrack(trackEvent);
    }
}
