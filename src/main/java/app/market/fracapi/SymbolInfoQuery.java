/*
 * Requests the same per-symbol symbol-info URLs as SymbolInfoDetailQuery, one blocking GET each,
 * but converts every body into a SessionMessage and reports kind 1. Responses that fail, have no
 * body or convert to null add nothing.
 */
package app.market.fracapi;

import com.brabetix.r2d2.message.MessageUtils;
import com.brabetix.r2d2.message.SessionMessage;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import marketdata.DepthResponse;

public final class SymbolInfoQuery implements MarketQuery {
    public final int requestId;
    public final String baseUrl;
    public final String brokerPath;
    public final String[] symbols;

    public SymbolInfoQuery(int requestId, String baseUrl, String brokerPath, String[] symbols) {
        this.requestId = requestId;
        this.baseUrl = baseUrl;
        this.brokerPath = brokerPath;
        this.symbols = symbols;
    }

    @Override
    public final int getRequestId() { return requestId; }

    @Override
    public final int getKind() { return 1; }

    @Override
    public final String[] getSymbols() { return symbols; }

    @Override
    public final ArrayList fetchMessages(OkHttpClient client) {
        ArrayList messages = new ArrayList();
        try {
            Iterator<Request> iterator = buildRequests().iterator();
            while (iterator.hasNext()) {
                Request request = iterator.next();
                // try-with-resources closes each response, including when the body read or the
                // conversion throws.
                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        DepthResponse message = (DepthResponse) MessageUtils.fromJson(DepthResponse.class, body.string());
                        SessionMessage sessionMessage = SessionMessage.fromReader(message);
                        if (sessionMessage != null) {
                            messages.add(sessionMessage);
                        }
                    }
                }
                }
            }
        } catch (Throwable th) {
            // Any throwable is printed and ends the loop, and messages gathered from earlier
            // symbols are still returned.
            th.printStackTrace();
        }
        return messages;
    }

    public final ArrayList buildRequests() {
        ArrayList requests = new ArrayList();
        // Requests follow the order of the symbols array, so results keep that order minus the
        // skipped ones.
        for (String str : this.symbols) {
            Request.Builder builder = new Request.Builder();
            // With base "B", brokerPath "b" and symbol "S", the URL is
            // "B/api/frac/v1/b/market/symbol-infos/S".
            builder.url(this.baseUrl + "/api/frac/v1/" + this.brokerPath + "/market/symbol-infos/" + str);
            Request request = builder.build();
            requests.add(request);
        }
        return requests;
    }
}
