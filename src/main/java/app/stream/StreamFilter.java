package app.stream;

import app.status.RequestItem;

import request.ServiceRequest;

/**
 * Subscribes the realtime ticker to realtime service 4, the trades of whole markets: per market
 * ("E" equity, "D" derivatives) its summary flag and the market.
 */
public final class StreamFilter extends ServiceRequest {

    public StreamFilter() {
        super((byte) 4);
    }

    public static StreamFilter of(boolean[] summaryFlags, String[] markets) {
        StreamFilter request = new StreamFilter();
        for (int i = 0; i < markets.length; i++) {
            request.parameters.add(new RequestItem<>(String.valueOf(summaryFlags[i]), markets[i]));
        }
        return request;
    }
}
