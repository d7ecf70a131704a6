/*
 * OkHttp callback for the save-last-symbol request sent by SyncSymbolService. On a successful
 * reply it writes the symbol into the stored LastSelection, so the next sync finds no difference
 * and sends nothing.
 */
package com.brabetix.streaming.service.background;

import app.analytics.LastSelection;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class SyncSymbolService$2 implements Callback {
    final SyncSymbolService service;
    final LastSelection settings;
    final String symbol;

    SyncSymbolService$2(SyncSymbolService service, LastSelection settings, String symbol) {
        this.service = service;
        this.settings = settings;
        this.symbol = symbol;
    }

    /**
     * Failures change nothing, so the symbol still differs and a later sync sends it again.
     */
    @Override
    public final void onFailure(Request call, IOException e) {
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        // The body is closed before the status check, so it is released on both paths.
        response.body().close();
        // When response.isSuccessful() is false, the setting is left unchanged.
        if (!response.isSuccessful()) {
            return;
        }
        settings.setLastSelectedSymbol(symbol);
    }
}
