package com.brabetix.r2d2.message;

/**
 * Carries a type byte and three flags; getType returns messageType, and fieldSizes is a fixed pair
 * of sizes, 4 and 4.
 */
public final class SimpleAckMessage implements TypedMessage {
    public static final int[] fieldSizes = new int[]{4, 4};
    public byte messageType;
    public boolean compressed;
    public boolean encrypted;
    public boolean urgent;

    @Override
    public byte getType() {
        return messageType;
    }
}
