package marketdata;

/**
 * One point of an intraday chart (OptionMessageSchema): time, kind (NORMAL, BREAK or NONE) and
 * price, null where nothing traded.
 */
public final class IntradayRecord {
    private byte hour;
    private byte minute;
    private String dataType;
    private Double price;
    private boolean label;
    private boolean vLine;

    public byte getHour() { return hour; }
    public byte getMinute() { return minute; }
    public String getDataType() { return dataType; }
    public Double getPrice() { return price; }
    public boolean hasLabel() { return label; }
    public boolean isVLine() { return vLine; }
}
