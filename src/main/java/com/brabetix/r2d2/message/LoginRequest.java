/*
 * Holds login settings and a username as public fields. getType returns messageType unchanged, and
 * fieldSizes is a fixed table of three sizes: 5, 2 and 1.
 */
package com.brabetix.r2d2.message;

public final class LoginRequest implements TypedMessage {
    public static final int[] fieldSizes = new int[]{5, 2, 1};
    public byte messageType;
    public boolean useLongFields;
    public boolean useCompactInts;
    public boolean useUnicode;

    public String username;

    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
