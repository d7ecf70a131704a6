package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Body of a security-detail message. Which fields are filled depends on head.status, and for
 * status 0 also on head.reason. Fields that are not read keep their Java defaults (null, 0 or
 * false).
 */
public final class SecurityDetail {

    public String name;
    public long seqNo;

    // status 0
    public int bidQty;
    public int askQty;
    public int lastQty;
    // status 0, reason 2 or 3
    public double changeVal;
    public String changePercent;
    public boolean derivative;
    public String idxCode;
    // status 0, reason 3
    public String marketCode;
    public int boardLot;
    public String subGroup;
    public int minVolume;
    // status 0, reason 4
    public int boardValue;
    // status 0, reason 5
    public String exchange;
    public String market;
    public String openPrice;
    public String closePrice;

    // status 1, 2
    public String referencePrice;

    // status 2
    public boolean connect;
    public int bidBestOrder;

    // price band and instrument terms, kept across partial updates by QuoteTextFormatter
    public String code;
    public String category;
    public int ceiling;
    public double ratio;
    public int lotSize;
    public int tickSize;
    public double parValue;
    public int multiplier;
    public String issueDate;
    public String maturityDate;
    public String expiryDate;
    public String underlying;
    public int settlementPrice;
    public double exercisePrice;
    public double conversionRatio;
    public double marginRate;
    public String currency;
    public String note;
    public int flags;

    // status 0, reasons 2 and 3 (warrants): exercise ratio "first:second", call or put, exercise
    // or maturity date; reason 3 adds ratio type ("I" for a multiplier), the multiplier times
    // 10^5, the last trading date and the days left to it
    public String label;
    public boolean isCall;
    public String tag;
    public int rank;
    public String title;
    public int level;
    // status 0, reason 4 (ETF): fund size
    public int aumSize;
    // status 3 (index): market capitalisation, Long.MIN_VALUE when unknown
    public long marketCap;
    // not on the wire as far as the parser shows: EPS; DR conversion ratio, underlying company,
    // its link and its exchange; the option call flag and strike
    public int count;
    public String memo;
    public String underlyingCompany;
    public String extra;
    public String detail;
    public boolean isTfexCall;
    public int tfexStrike;
    // not on the wire as far as the parser shows: the futures or option last trading date
    public String remark;

    /**
     * Reads fields strictly in wire order. Every read advances the stream, even when its value is
     * dropped, so removing or reordering any read shifts every later field. A status outside 0..3
     * reads nothing and returns an empty body.
     */
    public static SecurityDetail read(DataInputStream input, SessionMessage head) throws IOException {
        final SecurityDetail body = new SecurityDetail();

        if (head.status == 0 || head.status == 1 || head.status == 2){
            // Length-prefixed string: a compact short gives the byte count that readString takes.
            body.name = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
        }

        if (head.status == 0) {
            body.bidQty = BinaryUtil.readCompactInt(input, head.compactInts);
            body.askQty = BinaryUtil.readCompactInt(input, head.compactInts);
            body.lastQty = BinaryUtil.readCompactInt(input, head.compactInts);
            // values that are read but not kept
            BinaryUtil.readString(input, 10);
            BinaryUtil.readString(input, 10);
            BinaryUtil.readCompactInt(input, head.compactInts);
            BinaryUtil.readCompactInt(input, head.compactInts);
            BinaryUtil.readCompactInt(input, head.compactInts);
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            BinaryUtil.readCompactInt(input, head.compactInts);

            // Reasons 2 and 3 share these fields. Reason 3 then reads more fields after them, so
            // this block must come first.
            switch (head.reason) {
                case 2:
                case 3:
                    body.exercisePrice = input.readDouble();
                    body.label = BinaryUtil.readString(input, 10);
                    body.isCall = input.readBoolean();
                    body.tag = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));

            }

            if (head.reason == 3) {
                body.code = BinaryUtil.readString(input,1);
                body.rank = BinaryUtil.readCompactInt(input, head.compactInts);
                body.title = BinaryUtil.readString(input,10);
                body.level = input.readInt();
            }

            if (head.reason == 4) {
                body.aumSize = input.readInt();
            }

            if (head.reason == 5) {
                body.exchange = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
                body.market = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
                body.openPrice = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
                body.closePrice = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
                BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            }


        }

        // Statuses 1 and 2 share this block, and status 2 appends connect and bidBestOrder after
        // it. bidQty is not read here and stays 0.
        if (head.status == 1 || head.status == 2) {
            body.askQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.lastQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            BinaryUtil.readString(input, 10);
            BinaryUtil.readString(input, 10);
            BinaryUtil.readCompactInt(input, head.compactInts);
            body.expiryDate = BinaryUtil.readString(input, 10);
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            input.readInt();
            input.readInt();
        }

        if (head.status == 2) {
            body.connect = input.readBoolean();
            body.bidBestOrder = input.readInt();
        }

        if (head.status == 3) {
            // Status 3 carries only marketCap, so name stays null.
            body.marketCap = BinaryUtil.readCompactLong(input, head.compactLongs);
        }

        return body;
    }
}
