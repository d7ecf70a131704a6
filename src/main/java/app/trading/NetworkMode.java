/*
 * Pairs each network mode with a display string and maps that string back to its mode.
 */
package app.trading;

public enum NetworkMode {
    AUTO_NET("Auto Net"),
    MANUAL("Manual"),
    NA("N/A");

    private final String stringValue;

    NetworkMode(final String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    /**
     * Matches exactly and case-sensitively: "Auto Net" gives AUTO_NET, while "auto net" or null
     * gives NA.
     */
    public static NetworkMode fromStringValue(final String stringValue) {
        final NetworkMode[] values = values();
        for (int i = 0; i < values.length; ++i) {
            final NetworkMode networkMode = values[i];
            if (networkMode.stringValue.equals(stringValue)) {
                return networkMode;
            }
        }
        return NetworkMode.NA;
    }
}
