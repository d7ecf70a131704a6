/*
 * Decodes a type 24 frame describing one security into public fields. parse2 reads two lead bytes
 * and the type, then a flags byte whose bits 0, 1 and 2 set the format flags for length prefixes,
 * ints and longs. A market byte and a long fixed sequence of strings, numbers, a packed flag byte
 * and a boolean follow. Finally the listing date is rewritten as yyyyMMdd. A wrong type or a read
 * failure returns null, while a date that does not parse only leaves listingDate as it was read.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SecurityInfoMessage
implements TypedMessage {
    public byte type;
    public boolean useUnicode;
    public boolean useCompactInts;
    public boolean hasLongFields;
    public byte marketType;
    public String symbol;
    public long sharesOutstanding;
    public String isin;
    public String companyName;
    public String nameEn;
    public String nameTh;
    public String boardCode;
    public String industry;
    public String sector;
    public String category;
    public String currency;
    public String tradingFlag;
    public String shortSellFlag;
    public String listingDate;
    public int priceUnit;
    public int parValue;
    public int minVolume;
    public int maxVolume;
    public int priceScale;
    public boolean isTradable;
    public boolean isMarginable;
    public boolean isShortable;
    public long issuedShares;
    /** Foreign shares outstanding; parse2's frame does not carry it, so it stays 0. */
    public long foreignSharesOutstanding;
    /**
     * Passed to BinaryUtil.splitBits for the packed flag byte near the end of parse2. Indexes 0, 1
     * and 6 of the result become isTradable, isMarginable and isShortable.
     */
    public static final int[] DEFAULT_FLAGS = new int[]{1, 1, 1, 1, 1, 1, 1, 1};

    @Override
    public final byte getType() {
        return this.type;
    }

    public static SecurityInfoMessage parse2(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            SecurityInfoMessage securityInfoMessage = new SecurityInfoMessage();
            // Two leading bytes are consumed and not kept, so the type byte is read at offset 2.
            short s = dataInputStream.readShort();
            securityInfoMessage.type = dataInputStream.readByte();
            if (securityInfoMessage.type != 24) {
                return null;
            }
            // Only bits 0 to 2 matter. For example, 0x06 clears useUnicode and sets useCompactInts
            // and hasLongFields.
            byte n = dataInputStream.readByte();
            securityInfoMessage.useUnicode = (n & 1) > 0;
            securityInfoMessage.useCompactInts = (n & 2) > 0;
            securityInfoMessage.hasLongFields = (n & 4) > 0;
            securityInfoMessage.marketType = dataInputStream.readByte();
            int n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.symbol = BinaryUtil.readString(dataInputStream, n2);
            securityInfoMessage.sharesOutstanding = BinaryUtil.readCompactLong(dataInputStream, securityInfoMessage.hasLongFields);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.isin = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.companyName = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            // The string between companyName and listingDate is consumed and not stored, so the
            // next length prefix stays aligned.
            String string = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.listingDate = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.currency = BinaryUtil.readString(dataInputStream, n2);
            // boardCode has no length prefix; readString is given a fixed length of 8.
            securityInfoMessage.boardCode = BinaryUtil.readString(dataInputStream, 8);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.industry = BinaryUtil.readString(dataInputStream, n2);
            // tradingFlag and shortSellFlag are each fixed at length 1, with no prefix.
            securityInfoMessage.tradingFlag = BinaryUtil.readString(dataInputStream, 1);
            securityInfoMessage.shortSellFlag = BinaryUtil.readString(dataInputStream, 1);
            securityInfoMessage.priceUnit = BinaryUtil.readCompactInt(dataInputStream, securityInfoMessage.useCompactInts);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.category = BinaryUtil.readString(dataInputStream, n2);
            securityInfoMessage.parValue = BinaryUtil.readCompactInt(dataInputStream, securityInfoMessage.useCompactInts);
            securityInfoMessage.minVolume = BinaryUtil.readCompactInt(dataInputStream, securityInfoMessage.useCompactInts);
            securityInfoMessage.maxVolume = BinaryUtil.readCompactInt(dataInputStream, securityInfoMessage.useCompactInts);
            securityInfoMessage.priceScale = BinaryUtil.readCompactInt(dataInputStream, securityInfoMessage.useCompactInts);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.nameEn = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.nameTh = BinaryUtil.readString(dataInputStream, n2);
            // Reusing n is harmless because the original flags have already been decoded into the
            // three booleans above.
            n = dataInputStream.readByte();
            byte[] byArray = BinaryUtil.splitBits(n, DEFAULT_FLAGS);
            // Only an element equal to 1 counts as true. The elements at indexes 2 to 5 and 7 go
            // into locals and are not stored.
            securityInfoMessage.isTradable = byArray[0] == 1;
            securityInfoMessage.isMarginable = byArray[1] == 1;
            byte by = byArray[2];
            byte by2 = byArray[3];
            byte by3 = byArray[4];
            byte by4 = byArray[5];
            securityInfoMessage.isShortable = byArray[6] == 1;
            byte by5 = byArray[7];
            // One boolean byte between the flag byte and sector is consumed so that sector's
            // prefix lines up.
            boolean bl = dataInputStream.readBoolean();
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityInfoMessage.useUnicode);
            securityInfoMessage.sector = BinaryUtil.readString(dataInputStream, n2);
            // issuedShares is the last field read, so any trailing bytes are ignored.
            securityInfoMessage.issuedShares = BinaryUtil.readCompactLong(dataInputStream, securityInfoMessage.hasLongFields);
            // Reformat the listing date from dd/MM/yyyy to yyyyMMdd
            try {
                // Locale.US is fixed for both formats, so the result does not depend on the device
                // locale. Day, month and year separated by slashes become year, month and day
                // digits with no separators.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                // SimpleDateFormat is lenient by default, so an out-of-range part rolls over: a
                // day of 32 moves into the next month instead of failing.
                securityInfoMessage.listingDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(simpleDateFormat.parse(securityInfoMessage.listingDate));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            return securityInfoMessage;
        }
        catch (Exception exception) {
            // Any exception before the date step, such as end of input, returns null after the
            // trace is printed.
            exception.printStackTrace();
            return null;
        }
    }
}
