/*
 * Builds a session message either from a decoded DepthResponse or from a binary payload of type 1.
 * parseSession reads an option byte and the session id, then a status byte that decides which
 * optional bytes follow. Next comes a presence byte whose six low bits select the header, body,
 * extra, portfolio, account and settings sections. Each section is read in that fixed order by its
 * own reader, which gets this message for its compact flags. Both builders return null on any
 * exception, and fromReader does so without printing.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import marketdata.DepthResponse;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class SessionMessage implements TypedMessage {

    public byte messageType;

    public boolean compactInts;
    public boolean compactLongs;

    public boolean isLogin;
    public String sessionId;
    public byte status;
    public byte reason;   // Used when status = 0
    public byte version = 2;

    public byte flagQ;
    public byte flagR;

    public ScaledPrices header;
    public SecurityDetail body;
    public com.google.gson.internal.UiUtils extraHolder;
    public TradeRecord2 portfolio;
    public MarketDepth account;
    public OrderStatus settings;

    @Override
    public byte getType() {
        return messageType;
    }

    public static SessionMessage fromReader(DepthResponse qr) {
        try {
            final SessionMessage sm = new SessionMessage();
            sm.sessionId = qr.getSessionId();
            // fromReader has no status byte, so status and reason are set to -1, a value none of
            // parseSession's status tests match.
            sm.status = -1;
            sm.reason = -1;
            sm.version = qr.getVersion();
            sm.flagR = qr.getServerFlag();
            sm.header = ScaledPrices.fromQuote(qr);
            final SecurityDetail sd = new SecurityDetail();
            sd.name = qr.getName();
            sm.body = sd;
            // The extra holder is created empty, as parseSession also does for the extra section.
            sm.extraHolder = new com.google.gson.internal.UiUtils();
            sm.portfolio = TradeRecord2.fromQuote(qr);
            sm.account = MarketDepth.fromResponse(qr);
            sm.settings = new OrderStatus();
            return sm;
        } catch (Exception e) {
        }
        return null;
    }

    public static SessionMessage parseSession(byte[] payload) {
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(payload);
            DataInputStream in = new DataInputStream(bis);

            SessionMessage msg = new SessionMessage();
            in.readShort(); // leading short is not used
            msg.messageType = in.readByte();
            if (msg.messageType != 1) {
                return null;
            }

            byte options = in.readByte();
            // The isLogin bit also chooses how the session id length is encoded.
            msg.isLogin = (options & 0x01) > 0;
            msg.compactInts = (options & 0x02) > 0;
            msg.compactLongs = (options & 0x04) > 0;
            msg.sessionId = BinaryUtil.readString(in, BinaryUtil.readCompactShort(in, msg.isLogin));

            // Status decides which bytes follow. 0 adds reason and flagQ, 1 or 2 add version
            // and flagQ, and other values add neither. When version is not read it stays 2.
            msg.status = in.readByte();
            if (msg.status == 0) {
                msg.reason = in.readByte();
            }
            if (msg.status == 1 || msg.status == 2) {
                msg.version = in.readByte();
            }
            if (msg.status == 0 || msg.status == 1 || msg.status == 2) {
                msg.flagQ = in.readByte();
            }

            // A presence byte of 0x30, for example, means only header and body follow; bits 0x40
            // and 0x80 are not tested.
            byte what = in.readByte();
            boolean hasHeader = (what & 0x20) > 0;
            boolean hasBody = (what & 0x10) > 0;
            boolean hasExtra = (what & 0x08) > 0;
            boolean hasPortfolio = (what & 0x04) > 0;
            boolean hasAccount = (what & 0x02) > 0;
            boolean hasSettings = (what & 0x01) > 0;

            // The section readers share one stream, so this order must match the payload and each
            // reader must consume its whole section.
            if (hasHeader) msg.header = ScaledPrices.read(in, msg);
            if (hasBody) msg.body = SecurityDetail.read(in, msg);
            if (hasExtra) {
                com.google.gson.internal.UiUtils x = new com.google.gson.internal.UiUtils();
                // For status 0, the extra section is one compact int, read without being stored;
                // for other statuses, no bytes are read for it.
                if (msg.status == 0) {
                    BinaryUtil.readCompactInt(in, msg.compactInts);
                }
                msg.extraHolder =  x;
            }
            if (hasPortfolio) msg.portfolio = TradeRecord2.read(in, msg);
            if (hasAccount) msg.account = MarketDepth.read(in, msg);
            if (hasSettings) msg.settings = OrderStatus.read(in, msg);

            return msg;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
