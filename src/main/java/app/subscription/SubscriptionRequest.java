package app.subscription;

import app.status.RequestItem;
import request.ServiceRequest;

/**
 * Subscribes one instrument list, realtime service 12: main list, sub list, board type, board
 * sub-type (stock types), gold-only flag and sub-broker flag, in that order.
 */
public final class SubscriptionRequest extends ServiceRequest {
    public SubscriptionRequest() {
        super((byte) 12);
    }

    /** No list: a screen registers the topic for service 12 with nothing to subscribe yet. */
    public static SubscriptionRequest create() {
        return new SubscriptionRequest();
    }

    public static SubscriptionRequest create(String mainListName, String subListName, String boardType, String boardSubType, String goldOnlyFlag, String subBrokerFlag) {
        SubscriptionRequest request = new SubscriptionRequest();
        request.parameters.add(new RequestItem<>(mainListName, subListName, boardType, boardSubType, goldOnlyFlag, subBrokerFlag));
        return request;
    }
}
