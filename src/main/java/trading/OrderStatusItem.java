package trading;

/**
 * One order of GET .../accounts/{account}/orders.
 */
public final class OrderStatusItem {
    private String reference;
    private String clientId;
    private String symbol;
    private String orderDate;
    private String orderTime;
    private String side;
    private String validity;
    private double price;
    private long openVolume;
    private long matchedVolume;
    private long cancelledVolume;
    private long timestamp;
    private String orderType;
    private boolean amend;
    private String remark;
    private int priority;
    private String exchange;
    private String orderNo;
    private boolean cancelled;
    private int volume;
    private String note;

    public String getReference() { return reference; }
    public String getClientId() { return clientId; }
    public String getSymbol() { return symbol; }
    public String getOrderDate() { return orderDate; }
    public String getOrderTime() { return orderTime; }
    public String getSide() { return side; }
    public String getValidity() { return validity; }
    public double getPrice() { return price; }
    public long getOpenVolume() { return openVolume; }
    public long getMatchedVolume() { return matchedVolume; }
    public long getCancelledVolume() { return cancelledVolume; }
    public long getTimestamp() { return timestamp; }
    public String getOrderType() { return orderType; }
    public boolean isAmend() { return amend; }
    public String getRemark() { return remark; }
    public int getPriority() { return priority; }
    public String getExchange() { return exchange; }
    public String getOrderNo() { return orderNo; }
    public boolean isCancelled() { return cancelled; }
    public int getVolume() { return volume; }
    public String getNote() { return note; }
}
