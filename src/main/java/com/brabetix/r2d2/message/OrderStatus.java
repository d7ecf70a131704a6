/*
 * Decodes an order status body whose fields depend on head.status, and fields missing for that
 * status keep their zero default. A status outside 0-3 reads nothing and returns an object that is
 * all zeros.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;

public final class OrderStatus {
    public int qty;
    public int price;
    public int count;
    public byte kind;
    public long refNo;

    public int bidQty;
    public int askQty;
    public int totalQty;
    public int extraCode;
    /** Status 3 (index): the index open, times 100. */
    public int indexValue;

    /**
     * Wire order is: qty, price, count and kind for statuses 0-2; refNo for status 0 only; bidQty
     * and askQty for statuses 1 and 2; totalQty for statuses 0-2. Status 3 carries only indexValue.
     */
    public static OrderStatus read(DataInputStream input, SessionMessage head) throws IOException {
        OrderStatus body = new OrderStatus();
        // These blocks must run in this order to follow the stream. For example, status 0 reads
        // qty, price, count, kind, refNo and totalQty, and leaves bidQty and askQty at zero.
        // Status 1 reads bidQty and askQty in place of refNo.
        if (head.status == 0 || head.status == 1 || head.status == 2) {
            body.qty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.price = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.count = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            // kind is one raw byte and does not depend on the head flags.
            body.kind = input.readByte();
        }
        if (head.status == 0) {
            // refNo is the only long here, so it is read with head.compactLongs rather than
            // compactInts.
            body.refNo = BinaryUtil.readCompactLong(input, head.compactLongs);
        }
        if (head.status == 1 || head.status == 2) {
            body.bidQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.askQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        }
        if (head.status == 0 || head.status == 1 || head.status == 2) {
            body.totalQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        }
        if (head.status == 3){
            body.indexValue =(int) BinaryUtil.readCompactInt(input, head.compactInts);
        }

        return body;


    }

}
