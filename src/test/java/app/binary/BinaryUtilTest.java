package app.binary;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import org.junit.Test;

/** The compact fields that every realtime frame is read with. */
public class BinaryUtilTest {

    private static DataInputStream in(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) b[i] = (byte) bytes[i];
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void narrowFieldsAreHalfWidthAndKeepTheirSentinels() throws Exception {
        assertEquals(-2, BinaryUtil.readCompactShort(in(0xFE), false));
        assertEquals(0x0102, BinaryUtil.readCompactShort(in(0x01, 0x02), true));
        assertEquals(-300, BinaryUtil.readCompactInt(in(0xFE, 0xD4), false));
        assertEquals(Integer.MIN_VALUE, BinaryUtil.readCompactInt(in(0x80, 0x00), false));
        assertEquals(70000L, BinaryUtil.readCompactLong(in(0x00, 0x01, 0x11, 0x70), false));
        assertEquals(Long.MIN_VALUE, BinaryUtil.readCompactLong(in(0x80, 0, 0, 0), false));
        assertEquals(1L << 40, BinaryUtil.readCompactLong(in(0, 0, 1, 0, 0, 0, 0, 0), true));
    }

    @Test
    public void stringsAndBitFields() throws Exception {
        assertEquals("PTT", BinaryUtil.readString(in('P', 'T', 'T', 'X'), 3));
        assertEquals("00A5FF", BinaryUtil.toHex(new byte[] {0, (byte) 0xA5, (byte) 0xFF}));
        byte[] fields = BinaryUtil.splitBits((byte) 0b10111, new int[] {2, 3});
        assertEquals(3, fields[0]);
        assertEquals(5, fields[1]);
    }

    @Test(expected = EOFException.class)
    public void aShortStringFieldIsAnError() throws Exception {
        BinaryUtil.readString(in('A'), 2);
    }
}
