/*
 * Decodes a big-endian binary list message of type 16 into a label, an entry kind and a list of
 * SequenceHolder entries. parse reads every field in wire order and skips a leading short and
 * several header values. It returns null for any other type or on any read failure. getType
 * reports the stored type byte for the TypedMessage interface.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class ListMessage implements TypedMessage {
   public byte messageType;
   public boolean isWide;
   public boolean isCompressed;
   public String label;
   public byte entryKind;
   public final ArrayList entries = new ArrayList();

   public static ListMessage parse(byte[] data) {
      try {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(byteStream);
         ListMessage message = new ListMessage();
         in.readShort();
         message.messageType = in.readByte();
         if (message.messageType != 16) {
            return null;
         } else {
            byte flags = in.readByte();
            // The unicode bit only picks the label's length-prefix form and is not stored.
            boolean unicode = (flags & 1) > 0;
            message.isWide = (flags & 2) > 0;
            message.isCompressed = (flags & 4) > 0;
            short length = BinaryUtil.readCompactShort(in, unicode);
            message.label = BinaryUtil.readString(in, length);
            message.entryKind = in.readByte();
            // header values that are read but not kept
            in.readBoolean();
            // These discarded reads still have to happen, because each one moves the stream to the
            // next field.
            BinaryUtil.readCompactInt(in, message.isWide);
            BinaryUtil.readCompactInt(in, message.isWide);
            BinaryUtil.readCompactInt(in, message.isWide);
            BinaryUtil.readCompactInt(in, message.isWide);
            in.readByte();
            BinaryUtil.readCompactInt(in, message.isWide);
            in.readByte();
            in.readByte();
            in.readByte();
            // This is a signed short, so a negative count reads no entries.
            short entryCount = in.readShort();

            for(int index = 0; index < entryCount; ++index) {
               ArrayList entries = message.entries;
               SequenceHolder entry = new SequenceHolder();
               byte kind = message.entryKind;
               // Kinds 0 and 1 read a compact int and kind 2 a single byte. Kind 3 reads a compact
               // int followed by a compact long that is dropped. Any other kind reads nothing and
               // adds a holder with value unset.
               if (kind != 0 && kind != 1) {
                  if (kind == 2) {
                     entry.value = in.readByte();
                  } else if (kind == 3) {
                     entry.value = BinaryUtil.readCompactInt(in, message.isWide);
                     BinaryUtil.readCompactLong(in, message.isCompressed);
                  }
               } else {
                  entry.value = BinaryUtil.readCompactInt(in, message.isWide);
               }

               entries.add(entry);
            }

            return message;
         }
      } catch (Exception e) {
         // A truncated buffer ends in an EOFException here, so short input yields null rather than
         // a partial message.
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public final byte getType() {
      return this.messageType;
   }
}
