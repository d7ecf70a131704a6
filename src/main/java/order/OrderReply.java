package order;

/**
 * Result of a derivatives order placement: the new order's number.
 */
public final class OrderReply {
    public Object orderReference;
}
