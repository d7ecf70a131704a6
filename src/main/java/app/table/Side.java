package app.table;

/**
 * The two option sides of the option-summary table: calls on the left, puts on the right.
 */
public enum Side {
    LEFT,
    RIGHT
}
