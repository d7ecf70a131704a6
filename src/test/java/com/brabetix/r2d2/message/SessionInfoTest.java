package com.brabetix.r2d2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.Test;

/** Option-chain entries of a type-25 frame, read with the narrow widths of an uncompressed frame. */
public class SessionInfoTest {

    private static void writeEntry(DataOutputStream out, String symbol, boolean isCall, int strike, short diff)
            throws IOException {
        out.writeByte(symbol.length());
        out.writeBytes(symbol);
        out.writeBoolean(isCall);
        out.writeInt(strike);
        out.writeShort(1234);                // pSettle
        out.writeShort(56);                  // oi
        out.writeShort(0);                   // skipped: one compact int and two bytes
        out.writeByte(0);
        out.writeByte(0);
        for (int i = 0; i < 5; i++) {
            out.writeShort(0);               // skipped: five compact ints
        }
        out.writeShort(1250);                // theoP
        out.writeShort(diff);
        for (int i = 1; i <= 8; i++) {
            out.writeInt(250000 + i);        // ivLast, ivBid, ivOffer, delta, gamma, theta, vega, rho
        }
        out.writeShort(5);                   // spread
        out.writeShort(0);                   // skipped
        out.writeInt(-123456);               // lambda
        out.writeInt(1300);                  // price
        out.writeByte(4);
        out.writeBytes("name");
    }

    @Test
    public void entriesKeepTheirOrderAndGreeksStayFourBytesInNarrowFrames() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeEntry(out, "S50C900", true, 90000, (short) -15);
        writeEntry(out, "S50P900", false, 90000, Short.MIN_VALUE);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        HandshakeRequest frame = new HandshakeRequest();

        SessionInfo call = SessionInfo.parse(in, frame);
        SessionInfo put = SessionInfo.parse(in, frame);

        assertEquals("S50C900", call.symbol);
        assertTrue(call.isCall);
        assertEquals(90000, call.strike);
        assertEquals(1234, call.pSettle);
        assertEquals(56, call.oi);
        assertEquals(1250, call.theoP);
        assertEquals(-15, call.diff);
        assertEquals(250001, call.ivLast);
        assertEquals(250004, call.delta);
        assertEquals(250008, call.rho);
        assertEquals(5, call.spread);
        assertEquals(-123456, call.lambda);
        assertEquals(1300, call.price);
        assertEquals("S50P900", put.symbol);
        assertFalse(put.isCall);
        // A narrow missing value widens to the int marker that the table shows as an empty cell.
        assertEquals(Integer.MIN_VALUE, put.diff);
        assertEquals(0, in.available());
    }
}
