/*
 * TypedMessage that carries only a type byte and has no decoding.
 */
package com.brabetix.r2d2.message;

public final class HeaderOnlyMessage
implements TypedMessage {
    public byte type;

    @Override
    public final byte getType() {
        return this.type;
    }
}
