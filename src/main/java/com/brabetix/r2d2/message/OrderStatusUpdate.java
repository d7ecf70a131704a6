package com.brabetix.r2d2.message;

/**
 * A streamed equity order status as the order screen reads it. It is the type-35 frame
 * (ConfigMessage, which the newer order screen reads) under this screen's names; the frame's
 * parser skips the volume this screen calls matchedVolume and the bits it calls isClosed and
 * isPending, so they stay 0 and false.
 */
public class OrderStatusUpdate {
    public int seqNo;
    public String marketCode;
    public String orderId;
    public String symbol;
    public String exchangeRef;
    public String orderRef;
    public byte hour;
    public byte minute;
    public byte second;
    public String accountNo;
    public String priceType;
    public int priceRaw;
    public byte priceTypeCode;
    public byte sideCode;
    public int volume;
    public int matchedVolume;
    public int remainingVolume;
    public int cancelledVolume;
    public int tradedVolume;
    public boolean isAmended;
    public boolean isClosed;
    public boolean isPending;
    public String orderNo;

    public OrderStatusUpdate(ConfigMessage frame) {
        seqNo = frame.code;
        marketCode = frame.name;
        orderId = frame.market;
        symbol = frame.symbol;
        exchangeRef = frame.board;
        orderRef = frame.group;
        hour = frame.hour;
        minute = frame.minute;
        second = frame.second;
        accountNo = frame.clientId;
        priceType = frame.orderStatus;
        priceRaw = frame.scaledPrice;
        priceTypeCode = frame.priceType;
        sideCode = frame.side;
        volume = frame.openVolume;
        remainingVolume = frame.matchedVolume;
        cancelledVolume = frame.cancelledVolume;
        tradedVolume = frame.timestamp;
        isAmended = frame.isAmend;
        orderNo = frame.orderNo;
    }
}
