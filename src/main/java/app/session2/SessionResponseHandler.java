/*
 * Handles the reply to the instrument group request. A 2xx body is parsed as a SymbolCatalog and
 * applied to the shared session catalog's filters, and a 401 asks the MainActivity held by the
 * profile store to show the expired-session notice. Other statuses are ignored, and IO failures
 * are only printed.
 */
package app.session2;

import app.analytics.SymbolCatalog;
import app.nav.ResponseCallback;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;

import java.io.IOException;

import okhttp3.Headers;

public final class SessionResponseHandler
        extends ResponseCallback {
    public final StreamingSession session;

    public SessionResponseHandler(StreamingSession session) {
        this.session = session;
    }

    @Override
    public final void onFailure(IOException error) {
        error.printStackTrace();
    }

    @Override
    public final void onResponse(int statusCode, Headers headers, String body) {
        // Inclusive range: 204 parses its body, while 300 falls through and does nothing.
        if (200 <= statusCode && statusCode <= 299) {
            try {
                SymbolCatalog catalog = (SymbolCatalog) new Gson().fromJson(body, SymbolCatalog.class);
                Session.getInstance().catalog.applyFilters(catalog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (statusCode == 401) {
            ((MainActivity) this.session.profileStore.owner).showSessionExpired();
        }

    }
}
