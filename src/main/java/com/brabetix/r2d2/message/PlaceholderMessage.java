/*
 * TypedMessage holding a type byte, two flags and a raw entries list, with no decoding of its own.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;

public final class PlaceholderMessage
implements TypedMessage {
    public byte type;
    public boolean hasHeader;
    public boolean hasDetails;
    public final ArrayList entries = new ArrayList();

    @Override
    public final byte getType() {
        return this.type;
    }
}
