package com.brabetix.r2d2.message;

/**
 * A streamed equity order change as the order screen reads it. It is the type-6 frame
 * (SessionProfile, which the newer order screen reads) under this screen's names; the frame's
 * parser drops the bits this screen calls isClosed and isPending, so they stay false.
 */
public class OrderUpdate {
    public int orderNo;
    public String symbol;
    public String accountNo;
    public int priceRaw;
    public byte priceTypeCode;
    public byte sideCode;
    public byte hour;
    public byte minute;
    public byte second;
    public int volume;
    public int remainingVolume;
    public int cancelledVolume;
    public int tradedVolume;
    public String priceType;
    public boolean isAmended;
    public boolean isClosed;
    public boolean isPending;
    public String orderRef = "";
    public String exchangeRef;
    public int rejectReason;
    public int marketCode;

    public OrderUpdate(SessionProfile frame) {
        orderNo = frame.timestamp;
        exchangeRef = frame.code;
        hour = frame.statusCode;
        minute = frame.statusLevel;
        second = frame.statusKind;
        symbol = frame.title;
        accountNo = frame.description;
        priceRaw = frame.volume;
        priceTypeCode = frame.priceScale;
        sideCode = frame.amountScale;
        volume = frame.open;
        remainingVolume = frame.high;
        cancelledVolume = frame.low;
        tradedVolume = frame.close;
        isAmended = frame.isActive;
        priceType = frame.remark;
        rejectReason = frame.sequenceNo;
        marketCode = frame.count;
    }
}
