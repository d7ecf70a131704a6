/*
 * Holds the fields of one binary message as public mutable fields and does no parsing itself;
 * whatever fills it must set messageType, because getType reports that byte as the message's type
 * code.
 */
package com.brabetix.r2d2.message;

/**
 * One equity order status (message type 35), as MessageUtils reads it from a pull or push frame.
 */
public final class ConfigMessage implements TypedMessage {

    /**
     * Public static arrays, so every instance shares them and any caller can change their
     * elements, as with ONE_BYTE_SIZES below.
     */
    public static final int[] FOUR_BYTE_SIZES = {4, 4};
    public static final int[] ONE_BYTE_SIZES = {1, 1, 1, 1};

    public byte messageType;
    public boolean compactLongs;
    public boolean compactInts;
    public String symbol;
    public String orderNo;
    public short code;
    public String name;
    public String market;
    public String board;
    public String group;
    public byte hour;
    public byte minute;
    public byte second;

    public int openVolume;
    public int matchedVolume;
    public boolean isAmend;
    public boolean cancelled;

    public String clientId;
    public String orderStatus;
    public int scaledPrice;
    public byte priceType;

    public byte side;
    public int cancelledVolume;
    public int timestamp;


    @Override
    public byte getType() {
        return messageType;
    }
}
