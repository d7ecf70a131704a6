/*
 * Names the three stop-order kinds. Gson writes and reads them as "STOP", "TRAILING_STOP" and
 * "BRACKET", lookup accepts short names, and toString gives the display labels.
 */
package app.order4;

import com.google.gson.annotations.SerializedName;

public enum OrderType {
    @SerializedName("STOP")
    STOP_ORDER,
    @SerializedName("TRAILING_STOP")
    TRAILING_STOP,
    @SerializedName("BRACKET")
    BRACKET_ORDER;

    /**
     * Compares case-insensitively with "stop", "trailing" and "bracket". For example, "Trailing"
     * gives TRAILING_STOP, while "TRAILING_STOP" or null gives null, because equalsIgnoreCase
     * called on a literal accepts null.
     */
    public static final OrderType lookup(String typeName) {
        OrderType result = null;
        if ("stop".equalsIgnoreCase(typeName)) {
            result = STOP_ORDER;
        } else if ("trailing".equalsIgnoreCase(typeName)) {
            result = TRAILING_STOP;
        } else if ("bracket".equalsIgnoreCase(typeName)) {
            result = BRACKET_ORDER;
        }
        return result;
    }

    @Override
    public String toString() {
        // These display strings feed OrderCodes.stopTypes, so editing them changes those labels
        // too. No current constant reaches the default branch.
        switch (this) {
            case STOP_ORDER:
                return "Stop Order";
            case TRAILING_STOP:
                return "Trailing Stop";
            case BRACKET_ORDER:
                return "Bracket Order";
            default:
                return super.toString();
        }
    }
}
