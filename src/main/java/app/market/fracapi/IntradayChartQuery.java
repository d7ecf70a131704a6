/*
 * A market query that fetches an intraday chart over HTTP with OkHttp. buildRequests forms the
 * URL, and fetchMessages executes it on the calling thread, parses the JSON body and converts it
 * into an IntradayChart. The result list holds at most one chart. Unsuccessful, empty or
 * unconvertible responses add nothing.
 */
package app.market.fracapi;

import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.MessageUtils;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import marketdata.OptionMessageSchema;

public final class IntradayChartQuery implements MarketQuery {
    public final int requestId;
    public final String baseUrl;
    public final String brokerPath;
    public final String[] symbols;

    public IntradayChartQuery(int requestId, String baseUrl, String brokerPath, String[] symbols) {
        this.requestId = requestId;
        this.baseUrl = baseUrl;
        this.brokerPath = brokerPath;
        this.symbols = symbols;
    }

    @Override
    public final int getRequestId() { return requestId; }

    @Override
    public final int getKind() { return 32; }

    @Override
    public final String[] getSymbols() { return symbols; }

    @Override
    public final ArrayList fetchMessages(OkHttpClient client) {
        ArrayList messages = new ArrayList();
        try {
            Iterator<Request> iterator = buildRequests().iterator();
            while (iterator.hasNext()) {
                Request request = iterator.next();
                // try-with-resources closes the response even when parsing or conversion throws.
                try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        OptionMessageSchema message = (OptionMessageSchema) MessageUtils.fromJson(OptionMessageSchema.class, body.string());
                        IntradayChart chart = IntradayChart.fromFeed(message);
                        // A null conversion result is skipped rather than added.
                        if (chart != null) {
                            messages.add(chart);
                        }
                    }
                }
                }
            }
        } catch (Throwable th) {
            // Any failure, network or parse, is printed and swallowed, so callers get the list as
            // filled so far, which here is empty.
            th.printStackTrace();
        }
        return messages;
    }

    // Only the first symbol is requested
    public final ArrayList buildRequests() {
        ArrayList requests = new ArrayList();
        // An empty symbols array throws here; inside fetchMessages that is caught and yields an
        // empty list.
        String str = this.symbols[0];
        Request.Builder builder = new Request.Builder();
        // With base "B", brokerPath "b" and symbol "S", the URL is
        // "B/api/frac/v1/b/market/intraday-chart/S"; the symbol is inserted without encoding.
        builder.url(this.baseUrl + "/api/frac/v1/" + this.brokerPath + "/market/intraday-chart/" + str);
        Request request = builder.build();
        requests.add(request);
        return requests;
    }
}
