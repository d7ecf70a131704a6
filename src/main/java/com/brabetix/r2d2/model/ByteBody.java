package com.brabetix.r2d2.model;

/**
 * The payload of a request that is only its type byte (DeviceApi.publishByte).
 */
public final class ByteBody implements Payload {
    private final byte type;

    public ByteBody(byte type) {
        this.type = type;
    }

    @Override
    public byte type() {
        return this.type;
    }
}
