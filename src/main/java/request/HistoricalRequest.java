package request;

import app.status.RequestItem;

/**
 * Subscribes the big chart's daily history, realtime service 18 (instHistoricalChart): one symbol
 * per item. Replies come back as type 18 frames (OrderBookMessage2).
 */
public final class HistoricalRequest extends ServiceRequest {

    public HistoricalRequest() {
        super((byte) 18);
    }

    public static HistoricalRequest create(String[] symbols) {
        HistoricalRequest request = new HistoricalRequest();
        for (String symbol : symbols) {
            request.parameters.add(new RequestItem<>(symbol));
        }
        return request;
    }
}
