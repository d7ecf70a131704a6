/*
 * Decodes a binary payload whose type byte must be 5. After a leading short, it reads an option
 * byte holding the compact-encoding flags and a section byte saying which optional parts follow,
 * then hands the stream to the section readers. A wrong type or any read failure yields null.
 */
package com.brabetix.r2d2.message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class ExtendedInfoMessage implements TypedMessage {

    public byte messageType;

    public boolean compactLongs;
    public boolean compactInts;

    @Override
    public byte getType() {
        return messageType;
    }

    public static ExtendedInfoMessage parseExtendedInfo(byte[] payload) {
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(payload);
            DataInputStream in = new DataInputStream(bis);

            ExtendedInfoMessage msg = new ExtendedInfoMessage();
            in.readShort(); // leading short is not used
            msg.messageType = in.readByte();
            if (msg.messageType != 5) {
                return null;
            }
            // Options 0x03 sets both flags, and 0x01 alone sets only compactInts.
            byte options = in.readByte();
            msg.compactInts = (options & 0x01) > 0;
            msg.compactLongs = (options & 0x02) > 0;

            byte segmentIndex = in.readByte();
            boolean hasExtraSection = (segmentIndex & 0x02) > 0;
            boolean hasHeader = (segmentIndex & 0x01) > 0;

            // The extra section is read before the header, so the extra-section reader must
            // consume exactly its own bytes for the header to start in the right place.
            if (hasExtraSection) io.sentry.config.ExtraSectionReader.skip(in, msg);
            if (hasHeader) MessageUtils.readHeader(in, msg);

            return msg;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
