package app.response2;

/**
 * One ","-separated entry of a trade reply's account lists (TradeResponse): the account id, its
 * name, a type field and a true/false flag.
 */
public final class TradeEntry {
    public final String id;
    public final String name;
    public final String type;
    public final boolean flag;

    public TradeEntry(String id, String name, String type, boolean flag) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.flag = flag;
    }
}
