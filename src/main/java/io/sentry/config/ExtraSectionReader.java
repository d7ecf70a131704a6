package io.sentry.config;

import app.binary.BinaryUtil;
import com.brabetix.r2d2.message.ExtendedInfoMessage;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The app's own reader of the extra section of a type-5 frame (ExtendedInfoMessage). The message
 * keeps nothing of it: the section is a length-prefixed block (a compact short, as the header's
 * text fields) that is skipped.
 */
public final class ExtraSectionReader {
    private ExtraSectionReader() {
    }

    public static void skip(DataInputStream in, ExtendedInfoMessage msg) throws IOException {
        BinaryUtil.readString(in, BinaryUtil.readCompactShort(in, msg.compactInts));
    }
}
