/*
 * Decodes a big-endian binary session profile of type 6 by reading fields strictly in wire order.
 * A flags byte first chooses the string-length and int encodings. Fixed and compact ints and
 * length-prefixed strings follow, plus two packed bytes split by headerSizes and flagSizes. parse
 * returns null for other types or on any read failure, and getType reports the stored type byte.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class SessionProfile implements TypedMessage {
   public byte messageType;
   public String title;
   public String description;
   public String code;
   public String remark;
   public int timestamp;
   public int sequenceNo;
   public int volume;
   public int count;
   public int open;
   public int high;
   public int low;
   public int close;
   public byte statusCode;
   public byte statusLevel;
   public byte statusKind;
   public byte priceScale;
   public byte amountScale;
   public boolean isActive;
   public boolean extraFlag;
   public boolean unicode;
   public boolean compact;
   /**
    * Part widths passed to BinaryUtil.splitBits for the byte read after volume; part 0 becomes
    * priceScale and part 1 amountScale.
    */
   public static final int[] headerSizes = new int[]{4, 4};
   /**
    * Splits the flag byte read after close into four single parts; only parts 0 and 3 are kept, as
    * isActive and extraFlag.
    */
   public static final int[] flagSizes = new int[]{1, 1, 1, 1};

   public static SessionProfile parse(byte[] data) {
      try {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(byteStream);
         SessionProfile profile = new SessionProfile();
         in.readShort();
         profile.messageType = in.readByte();
         if (profile.messageType != 6) {
            return null;
         } else {
            byte flags = in.readByte();
            // Bit value 1 selects the length-prefix form for every string below, and bit value 2
            // selects the compact int form for volume and the four prices.
            profile.unicode = (flags & 1) > 0;
            profile.compact = (flags & 2) > 0;
            // DataInputStream reads this as a fixed four-byte big-endian int, whatever the compact
            // flag says.
            profile.timestamp = in.readInt();
            // Each read must end on the right byte for the next one. Dropping or reordering any
            // read, even of a discarded value, shifts every later field.
            short length = BinaryUtil.readCompactShort(in, profile.unicode);
            // this string is read but not kept
            BinaryUtil.readString(in, length);
            length = BinaryUtil.readCompactShort(in, profile.unicode);
            profile.code = BinaryUtil.readString(in, length);
            profile.statusCode = in.readByte();
            profile.statusLevel = in.readByte();
            profile.statusKind = in.readByte();
            length = BinaryUtil.readCompactShort(in, profile.unicode);
            profile.title = BinaryUtil.readString(in, length);
            length = BinaryUtil.readCompactShort(in, profile.unicode);
            profile.description = BinaryUtil.readString(in, length);
            profile.volume = BinaryUtil.readCompactInt(in, profile.compact);
            byte[] bits = BinaryUtil.splitBits(in.readByte(), headerSizes);
            profile.priceScale = bits[0];
            profile.amountScale = bits[1];
            profile.open = BinaryUtil.readCompactInt(in, profile.compact);
            profile.high = BinaryUtil.readCompactInt(in, profile.compact);
            profile.low = BinaryUtil.readCompactInt(in, profile.compact);
            profile.close = BinaryUtil.readCompactInt(in, profile.compact);
            bits = BinaryUtil.splitBits(in.readByte(), flagSizes);
            // A flag counts as set only when its part equals exactly 1.
            profile.isActive = bits[0] == 1;
            byte unusedFlag = bits[1];
            unusedFlag = bits[2];
            profile.extraFlag = bits[3] == 1;
            length = BinaryUtil.readCompactShort(in, profile.unicode);
            profile.remark = BinaryUtil.readString(in, length);
            // The trailing ints are fixed four-byte values, not compact ones.
            profile.sequenceNo = in.readInt();
            profile.count = in.readInt();
            return profile;
         }
      } catch (Exception e) {
         // A short buffer or bad string length ends here and yields null.
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public final byte getType() {
      return this.messageType;
   }
}
