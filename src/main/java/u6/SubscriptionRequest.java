package u6;

import java.util.HashSet;

import app.status.RequestItem;
import request.ServiceRequest;

/**
 * Subscribes a topic to one realtime service; topics are the service's parameters.
 */
public final class SubscriptionRequest extends ServiceRequest {
    public final HashSet<RequestItem<String>> topics = parameters;

    public SubscriptionRequest(int serviceId) {
        super((byte) serviceId);
    }
}
