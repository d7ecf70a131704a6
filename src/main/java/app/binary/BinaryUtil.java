/*
 * Static helpers for binary data: uppercase hex text from bytes, bit fields sliced from a byte,
 * and numbers and strings read from a DataInputStream. For the number readers, a flag chooses
 * between full width and a one-step-narrower encoding. The narrow int and long reads map the
 * narrower type's minimum to the wider type's minimum.
 */
package app.binary;

import java.io.DataInputStream;
import java.io.IOException;

/** Hex conversion and compact binary reading helpers. */
public final class BinaryUtil {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; bytes.length > j; ++j) {
            // Masking with 255 drops sign extension, so byte -1 becomes 255 and yields "FF". The
            // high nibble is written first.
            hexChars[j * 2] = HEX_DIGITS[(bytes[j] & 255) >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[bytes[j] & 15];
        }
        return new String(hexChars);
    }

    public static byte[] splitBits(byte number, int[] bitLengths) {
        final byte result[] = new byte[bitLengths.length];
        for (int i = 0; i < bitLengths.length; i++) {
            // Builds a mask of bitLengths[i] low bits, e.g. 3 gives 7. Fields are taken from the
            // least significant bit upward; for example, 0x2D with lengths {4,4} gives {13, 2}.
            final int mask = (int) (Math.pow(2, bitLengths[i]) - 1);
            result[i] = (byte) (number & mask);
            // The shift is arithmetic on the sign-extended value, so a negative input fills the
            // later fields with ones.
            number >>= bitLengths[i];
        }
        return result;
    }

    public static short readCompactShort(DataInputStream input, boolean careAboutCompact)
            throws IOException {
        // When the flag is false, one signed byte is read and widened, so 0xFF gives -1. This
        // reader has no minimum-value mapping.
        return careAboutCompact ? input.readShort() : (short) input.readByte();
    }

    /** In the narrow form, the smallest short stands for the smallest int. */
    public static int readCompactInt(DataInputStream input, boolean careAboutCompact)
            throws IOException {
        if (careAboutCompact) {
            return input.readInt();
        }
        int value = input.readShort();
        // Short.MIN_VALUE (-32768) becomes Integer.MIN_VALUE. Every other short keeps its value
        // through sign extension.
        return value == Short.MIN_VALUE ? Integer.MIN_VALUE : value;
    }

    /** In the narrow form, the smallest int stands for the smallest long. */
    public static long readCompactLong(DataInputStream input, boolean careAboutCompact)
            throws IOException {
        if (careAboutCompact) {
            return input.readLong();
        }
        int value = input.readInt();
        if (value == Integer.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return value;
    }

    public static String readString(DataInputStream input, int length) throws IOException {
        byte[] rawData = new byte[length];
        input.readFully(rawData);
        // Decodes with the platform default charset. readFully consumes exactly length bytes and
        // throws EOFException if fewer remain.
        return new String(rawData);
    }
}
