package com.brabetix.r2d2.message;

/**
 * Holds configuration fields and a type byte. Nothing in this class reads them from a stream.
 */
public final class ConfigMessage implements TypedMessage {

    /**
     * The arrays are final but their elements can still be changed by any caller.
     */
    public static final int[] FOUR_BYTE_SIZES = {4, 4};
    public static final int[] ONE_BYTE_SIZES = {1, 1, 1, 1};

    public byte messageType;
    public boolean compactLongs;
    public boolean compactInts;
    public String note;
    public String remark;
    public short code;
    public String name;
    public String market;
    public String board;
    public String group;
    public byte typeCode;
    public byte subTypeCode;
    public byte statusCode;

    public int startValue;
    public int endValue;
    public boolean enabled;
    public boolean visible;

    public String label;
    public String description;
    public int count;
    public byte level;

    public byte subLevel;
    public int lowLimit;
    public int highLimit;


    @Override
    public byte getType() {
        return messageType;
    }
}
