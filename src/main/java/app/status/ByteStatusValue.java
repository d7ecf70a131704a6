package app.status;

/**
 * Drops the registration of service serviceId from a topic.
 */
public final class ByteStatusValue extends StatusValue {
    public final byte serviceId;

    public ByteStatusValue(byte serviceId) {
        this.serviceId = serviceId;
        this.type = serviceId;
    }
}
