package io.sentry.config;

import app.binary.BinaryUtil;
import com.brabetix.r2d2.message.ExtendedInfoMessage;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The app's own reader of the extra section of a type-5 frame (ExtendedInfoMessage), under the name
 * the parser calls it by. The message keeps nothing of it: the section is a length-prefixed block
 * (a compact short, as the header's text fields) that is skipped.
 */
public final class b_2 {
    private b_2() {
    }

    public static void m(DataInputStream in, ExtendedInfoMessage msg) throws IOException {
        BinaryUtil.readString(in, BinaryUtil.readCompactShort(in, msg.compactInts));
    }
}
