/*
 * Holds one option-chain row and decodes it from a stream shared with other reads. The caller
 * positions the stream, and parse leaves it just past this entry. The widths come from a
 * HandshakeRequest rather than from any flag inside the entry.
 */
package com.brabetix.r2d2.message;

import java.io.DataInputStream;
import java.io.IOException;
import app.binary.BinaryUtil;

public final class SessionInfo {
    public String symbol;
    public boolean isCall;
    public int strike;
    public int pSettle;
    public int oi;
    public int theoP;
    public int diff;
    public int spread;
    public int ivLast;
    public int ivBid;
    public int ivOffer;
    public int delta;
    public int gamma;
    public int theta;
    public int vega;
    public int rho;
    public int lambda;
    public int price;

    /**
     * Reads one option-chain entry (message type 25) in a fixed wire order. The handshake's encrypted flag sets the
     * width of string lengths, and its compressed flag sets the width of compact ints. Discarded
     * reads keep later fields aligned. Short input throws IOException instead of returning null.
     */
    public static SessionInfo parse(DataInputStream dataInputStream, HandshakeRequest login) throws IOException {
        SessionInfo sessionInfo = new SessionInfo();
        short tokenSize = BinaryUtil.readCompactShort(dataInputStream, login.encrypted);
        sessionInfo.symbol = BinaryUtil.readString(dataInputStream, tokenSize);
        // isCall is one boolean byte, and strike is a four-byte int whatever the compressed flag
        // says.
        sessionInfo.isCall = dataInputStream.readBoolean();
        sessionInfo.strike = dataInputStream.readInt();
        sessionInfo.pSettle = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.oi = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        // One compact int and two bytes between oi and the skipped run are read and dropped.
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        dataInputStream.readByte();
        dataInputStream.readByte();
        // Five more compact ints are skipped before theoP.
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.theoP = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.diff = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        // These eight values, from ivLast to rho, are always four-byte ints, whatever the
        // compressed flag says.
        sessionInfo.ivLast = dataInputStream.readInt();
        sessionInfo.ivBid = dataInputStream.readInt();
        sessionInfo.ivOffer = dataInputStream.readInt();
        sessionInfo.delta = dataInputStream.readInt();
        sessionInfo.gamma = dataInputStream.readInt();
        sessionInfo.theta = dataInputStream.readInt();
        sessionInfo.vega = dataInputStream.readInt();
        sessionInfo.rho = dataInputStream.readInt();
        // spread is declared before ivLast but arrives on the wire after rho, followed by one
        // dropped compact int.
        sessionInfo.spread = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.lambda = dataInputStream.readInt();
        sessionInfo.price = dataInputStream.readInt();
        // A trailing string is read and dropped so the stream ends exactly after this entry.
        short nameSize = BinaryUtil.readCompactShort(dataInputStream, login.encrypted);
        BinaryUtil.readString(dataInputStream, nameSize);
        return sessionInfo;
    }

}
