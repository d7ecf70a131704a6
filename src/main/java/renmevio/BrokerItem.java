package renmevio;

/**
 * One row of the broker picker. viewType 0 is a header (name is its text), 1 a remembered
 * account (with its username) and 2 a broker; logoPath is the broker logo file, null for headers.
 */
public final class BrokerItem {
    public final int viewType;
    public final String name;
    public final String logoPath;
    public final String username;
    /** Marks the row of the broker or account that is currently chosen. */
    public boolean selected;

    public BrokerItem(int viewType, String name, String logoPath, String username) {
        this.viewType = viewType;
        this.name = name;
        this.logoPath = logoPath;
        this.username = username;
    }
}
