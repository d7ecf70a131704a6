/*
 * Represents a type-2 quote response, built either by decoding a frame in parse or by converting a
 * DepthResponse in fromRequest. parse reads a header and then a section byte whose low four bits
 * say which of four optional sections follow. It hands the same stream and this object to each
 * section reader in a fixed order. The section readers consult the width flags and status on this
 * object, so those are set before any section is read. Both factories return null on any
 * exception.
 */
package com.brabetix.r2d2.message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import marketdata.DepthResponse;
import app.binary.BinaryUtil;

public final class ResponseMessage implements TypedMessage {
    public byte messageType; // 2
    public String symbol;
    public byte status;
    public byte priceScale;
    public byte volumeScale;
    public byte statusDetail;
    public QuoteRecord quote;
    public MarketStatistics statistics;
    public QuoteLevels levels;
    public SummaryRecord summary;

    public boolean hasUnicode;
    public boolean useWideInts;
    public boolean useWideLongs;

    public static ResponseMessage fromRequest(DepthResponse response) {
        try {
            ResponseMessage message = new ResponseMessage();
            message.messageType = (byte) 2;
            message.symbol = response.getSymbol();
            // Status -1 lies outside the 0 to 2 range that parse gives meaning to. statusDetail
            // stays 0, and summary is an empty SummaryRecord rather than null.
            message.status = (byte) -1;
            message.priceScale = response.getPriceScale();
            message.volumeScale = response.getVolumeScale();
            message.quote = QuoteRecord.fromSnapshot(response);
            message.statistics = MarketStatistics.fromSnapshot(response);
            message.levels = QuoteLevels.fromQuote(response);
            message.summary = new SummaryRecord();
            return message;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static ResponseMessage parse(byte[] body) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            ResponseMessage response = new ResponseMessage();

            dataInputStream.readShort();
            response.messageType = dataInputStream.readByte(); // id
            if (response.messageType != 2) {
                return null;
            }
            byte flagBits = (byte) dataInputStream.readByte();

            response.hasUnicode = (flagBits & 1) > 0;
            response.useWideInts = (flagBits & 2) > 0;
            response.useWideLongs = (flagBits & 4) > 0;

            short symbolSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            response.symbol = BinaryUtil.readString(dataInputStream, symbolSize);
            response.status = (byte) dataInputStream.readByte();
            // Status 0 carries one discarded byte, while statuses 1 and 2 carry the price scale
            // and the detail; any other status has no extra bytes. parse never reads volumeScale,
            // so it stays 0 on this path.
            if (response.status == 0) {
                dataInputStream.readByte();
            } else if (response.status == 1 || response.status == 2) {
                response.priceScale = (byte) dataInputStream.readByte();
                response.statusDetail = (byte) dataInputStream.readByte();
            }

            boolean hasQuote = false;
            boolean hasStatistics = false;
            boolean hasLevels = false;
            boolean hasSummary = false;
            // Example: a section byte of 0x0A sets bits 3 and 1, so a quote and levels are read,
            // while statistics and summary stay null.
            byte statusByte = (byte) dataInputStream.readByte();
            if ((statusByte & (1 << 3)) > 0) {
                hasQuote = true;
            }

            if ((statusByte & (1 << 2)) > 0) {
                hasStatistics = true;
            }

            if ((statusByte & (1 << 1)) > 0) {
                hasLevels = true;
            }

            if ((statusByte & (1)) > 0) {
                hasSummary = true;
            }
            // The sections must be read in this order (quote, statistics, levels, summary),
            // because each one starts where the previous one ended.
            if (hasQuote) {
                response.quote = QuoteRecord.read(dataInputStream, response);
            }

            if (hasStatistics) {
                response.statistics = MarketStatistics.read(dataInputStream, response);
            }

            if (hasLevels) {
                response.levels = QuoteLevels.parse(dataInputStream, response);
            }

            if (hasSummary) {
                response.summary = SummaryRecord.read(dataInputStream, response);
            }

            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
