/*
 * Carries handshake settings as public fields. Its encrypted and compressed flags choose the
 * string-length and compact-int widths that SessionInfo.parse reads with, and getType returns
 * messageType unchanged.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;

public final class HandshakeRequest implements TypedMessage {
    public byte messageType;
    public boolean compressed;
    public boolean encrypted;
    public byte version;
    public int count;
    public final ArrayList entries = new ArrayList();

    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
