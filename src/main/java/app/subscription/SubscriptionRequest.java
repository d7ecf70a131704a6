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

    /**
     * No list: the market-wide figures instead, service 33, which takes no parameters (the main index, its trade
     * value and the market status that the header strip, the market summary and the click ladders show).
     */
    public static SubscriptionRequest create() {
        SubscriptionRequest request = new SubscriptionRequest();
        request.serviceId = 33;
        request.type = 33;
        request.parameters.add(new RequestItem<String>());
        return request;
    }

    public static SubscriptionRequest create(String mainListName, String subListName, String boardType, String boardSubType, String goldOnlyFlag, String subBrokerFlag) {
        SubscriptionRequest request = new SubscriptionRequest();
        request.parameters.add(new RequestItem<>(mainListName, subListName, boardType, boardSubType, goldOnlyFlag, subBrokerFlag));
        return request;
    }
}
