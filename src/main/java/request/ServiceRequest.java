package request;

import app.status.RequestItem;
import app.status.StatusValue;

import java.util.HashSet;

/**
 * Subscribes a topic to one realtime service with a set of parameters; type defaults to the
 * service id.
 */
public class ServiceRequest extends StatusValue {
    public byte serviceId;
    public final HashSet<RequestItem<String>> parameters = new HashSet<>();

    public ServiceRequest(byte serviceId) {
        this.serviceId = serviceId;
        this.type = serviceId;
    }

    public final byte getServiceId() {
        return serviceId;
    }

    public final HashSet<RequestItem<String>> getParameters() {
        return parameters;
    }
}
