/*
 * Reads one record's integers from a stream according to descriptor.status, and keeps only
 * quantity.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;

public final class SummaryRecord {
    public int quantity;

    public static SummaryRecord read(DataInputStream inputStream, ResponseMessage descriptor) throws IOException {
        SummaryRecord record = new SummaryRecord();
        // Statuses 0 to 2 carry four ints, with quantity third; statuses 1 and 2 add a fifth. Any
        // other status reads nothing, and quantity stays 0.
        if (descriptor.status == 0 || descriptor.status == 1 || descriptor.status == 2) {
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            record.quantity = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        }
        if (descriptor.status == 1 || descriptor.status == 2) {
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        }
        return record;
    }
}
