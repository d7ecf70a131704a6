package com.brabetix.r2d2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import org.junit.Test;

/** A type-2 quote frame of the binary data provider. */
public class ResponseMessageTest {

    @Test
    public void sectionsAreReadWithTheFrameWidthsAndStatus() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        out.writeByte(2);
        out.writeByte(0x07);                 // wide string lengths, ints and longs
        out.writeShort(3);
        out.writeBytes("PTT");
        out.writeByte(0);                    // status 0, then one skipped byte
        out.writeByte(0);
        out.writeByte(0x06);                 // statistics and levels
        out.writeInt(3450);
        out.writeInt(3475);
        out.writeInt(3460);
        out.writeLong(123456789012L);
        out.writeShort(3);
        out.writeBytes("PTT");
        out.writeLong(987654321L);           // turnover, for status 0
        out.writeByte(0x21);                 // one bid level, two ask levels
        out.writeInt(3450);
        out.writeInt(3475);
        out.writeLong(1000);
        out.writeLong(2000);

        ResponseMessage message = ResponseMessage.parse(bytes.toByteArray());

        assertEquals("PTT", message.symbol);
        assertNull(message.quote);
        assertEquals(3460, message.statistics.lastPrice);
        assertEquals(123456789012L, message.statistics.volume);
        assertEquals("PTT", message.statistics.symbol);
        assertEquals(987654321L, message.statistics.turnover);
        assertEquals(1, message.levels.bidCount);
        assertEquals(2, message.levels.askCount);
        assertEquals(3475, message.levels.askPrice);
        assertEquals(2000L, message.levels.askVolume);
    }
}
