package com.brabetix.r2d2.message;

import java.io.DataInputStream;
import java.io.IOException;
import app.binary.BinaryUtil;

public final class SessionInfo {
    public String token;
    public boolean enabled;
    public int startTime;
    public int heartbeatInterval;
    public int maxMessageSize;
    public int flagsA;
    public int flagsB;
    public int flagsC;
    public int limitA;
    public int limitB;
    public int limitC;
    public int limitD;
    public int limitE;
    public int limitF;
    public int limitG;
    public int limitH;
    public int limitI;
    public int limitJ;

    /**
     * Reads the session settings in a fixed wire order. The handshake's encrypted flag sets the
     * width of string lengths, and its compressed flag sets the width of compact ints. Discarded
     * reads keep later fields aligned. Short input throws IOException instead of returning null.
     */
    public static SessionInfo parse(DataInputStream dataInputStream, HandshakeRequest login) throws IOException {
        SessionInfo sessionInfo = new SessionInfo();
        short tokenSize = BinaryUtil.readCompactShort(dataInputStream, login.encrypted);
        sessionInfo.token = BinaryUtil.readString(dataInputStream, tokenSize);
        sessionInfo.enabled = dataInputStream.readBoolean();
        sessionInfo.startTime = dataInputStream.readInt();
        sessionInfo.heartbeatInterval = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.maxMessageSize = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        // One compact int and two bytes are skipped here.
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        dataInputStream.readByte();
        dataInputStream.readByte();
        // Five more compact ints are skipped before flagsA.
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.flagsA = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.flagsB = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        // These eight are plain 4-byte ints, whatever the compressed flag says.
        sessionInfo.limitA = dataInputStream.readInt();
        sessionInfo.limitB = dataInputStream.readInt();
        sessionInfo.limitC = dataInputStream.readInt();
        sessionInfo.limitD = dataInputStream.readInt();
        sessionInfo.limitE = dataInputStream.readInt();
        sessionInfo.limitF = dataInputStream.readInt();
        sessionInfo.limitG = dataInputStream.readInt();
        sessionInfo.limitH = dataInputStream.readInt();
        sessionInfo.flagsC = BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        BinaryUtil.readCompactInt(dataInputStream, login.compressed);
        sessionInfo.limitI = dataInputStream.readInt();
        sessionInfo.limitJ = dataInputStream.readInt();
        // The trailing name is discarded, but reading it leaves the stream positioned after this
        // record.
        short nameSize = BinaryUtil.readCompactShort(dataInputStream, login.encrypted);
        BinaryUtil.readString(dataInputStream, nameSize);
        return sessionInfo;
    }

}
