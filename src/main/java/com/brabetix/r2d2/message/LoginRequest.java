package com.brabetix.r2d2.message;

public final class LoginRequest implements MessagePayload {
    /**
     * Three field widths, 5+2+1, that add up to one 8-bit byte.
     */
    public static final int[] fieldSizes = new int[]{5, 2, 1};
    public byte messageType;
    public boolean compressed;
    public boolean encrypted;
    public boolean urgent;

    public String username;

    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
