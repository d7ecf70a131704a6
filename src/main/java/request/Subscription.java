package request;

import java.util.HashSet;

import app.status.RequestItem;

/**
 * Subscribes a topic to one realtime service; its topics are the service's parameters.
 */
public final class Subscription extends ServiceRequest {
    public final HashSet<RequestItem<String>> topics = parameters;

    public Subscription(int serviceId) {
        super((byte) serviceId);
    }

    /** The price snapshot (service 2) of each symbol. */
    public static Subscription forSymbols(String[] symbols) {
        Subscription subscription = new Subscription(2);
        for (String symbol : symbols) {
            subscription.topics.add(new RequestItem<>(symbol));
        }
        return subscription;
    }
}
