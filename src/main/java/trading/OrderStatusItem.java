package trading;

import com.google.gson.annotations.SerializedName;

/**
 * One order of GET .../accounts/{account}/orders, read from the gateway's OrderDetail keys
 * (trading/model/OrderDetail).
 */
public final class OrderStatusItem {
    @SerializedName(value = "orderNo", alternate = "reference")
    private String reference;
    private String clientId;
    private String symbol;
    @SerializedName(value = "tradeDate", alternate = "orderDate")
    private String orderDate;
    @SerializedName(value = "entryTime", alternate = "orderTime")
    private String orderTime;
    private String side;
    private String validity;
    private double price;
    @SerializedName(value = "balanceQty", alternate = "openVolume")
    private long openVolume;
    @SerializedName(value = "matchQty", alternate = "matchedVolume")
    private long matchedVolume;
    @SerializedName(value = "cancelQty", alternate = "cancelledVolume")
    private long cancelledVolume;
    private long timestamp;
    @SerializedName(value = "statusMeaning", alternate = "orderType")
    private String orderType;
    @SerializedName(value = "canCancel", alternate = "amend")
    private boolean amend;
    private String remark;
    private int priority;
    private String exchange;
    @SerializedName("extOrderNo")
    private String orderNo;
    @SerializedName(value = "canChange", alternate = "cancelled")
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
