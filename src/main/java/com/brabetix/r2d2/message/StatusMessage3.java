/*
 * Holds a typed message's bid, ask and trade level counts, depth size and checksum; it does not
 * parse or check them itself.
 */
package com.brabetix.r2d2.message;

public final class StatusMessage3 implements TypedMessage {
    public byte type;
    public int bidLevels;
    public int askLevels;
    public int tradeLevels;
    public int depthSize;
    public int checksum;

    @Override
    public byte getType() {
        return type;
    }
}
