// Stand-in for the shrunk protobuf output-stream size helper: B is the encoded size of an unsigned 32-bit varint,
// handed on to the served CodedOutputStream.
package com.google.protobuf;

public final class j {
    private j() {
    }

    public static int B(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
