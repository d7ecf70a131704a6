package com.brabetix.r2d2.message;

/**
 * A streamed derivative order change as the order screen reads it. It is the type-24 frame
 * (SecurityInfoMessage, which the newer order screen reads) under this screen's names; the
 * frame's parser drops the portfolio number and the remark, reject and client-ref bits, so they
 * stay empty and false.
 */
public class DerivOrderUpdate {
    public int priceScale;
    public String orderNo;
    public long note2;
    public String note3;
    public String exchangeRef;
    public String portfolioNo = "";
    public String note1;
    public String securityType;
    public String side;
    public String seriesId;
    public String orderType;
    public String orderRef;
    public int priceRaw;
    public String priceType;
    public int volume;
    public int remainingVolume;
    public int matchedVolume;
    public int orderSeq;
    public String expiry;
    public String entryTime;
    public boolean isAmended;
    public boolean isClosed;
    public boolean remarkFlag;
    public boolean rejectFlag;
    public boolean settleFlag;
    public boolean clientRefFlag;
    public String channel;
    public long updateSeq;

    public DerivOrderUpdate(SecurityInfoMessage frame) {
        priceScale = frame.marketType;
        orderNo = frame.symbol;
        note2 = frame.sharesOutstanding;
        note3 = frame.isin;
        exchangeRef = frame.companyName;
        note1 = frame.listingDate;
        securityType = frame.currency;
        side = frame.boardCode;
        seriesId = frame.industry;
        orderType = frame.tradingFlag;
        orderRef = frame.shortSellFlag;
        priceRaw = frame.priceUnit;
        priceType = frame.category;
        volume = frame.parValue;
        remainingVolume = frame.minVolume;
        matchedVolume = frame.maxVolume;
        orderSeq = frame.priceScale;
        expiry = frame.nameEn;
        entryTime = frame.nameTh;
        isAmended = frame.isTradable;
        isClosed = frame.isMarginable;
        settleFlag = frame.isShortable;
        channel = frame.sector;
        updateSeq = frame.issuedShares;
    }
}
