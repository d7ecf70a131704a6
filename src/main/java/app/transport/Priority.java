package app.transport;

/**
 * Delivery priority of a queued event; app.priority.PriorityMapping stores it as an int code.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
