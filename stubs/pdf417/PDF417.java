// Stand-in for the shrunk PDF417 symbol writer: the codeword bar patterns of the three clusters (taken from the
// served zxing core) and encodeChar, which writes the lowest len bits of a pattern, most significant first, as
// bars and spaces into a row.
package pdf417;

public final class PDF417 {
    public static final int[][] CODEWORD_TABLE = ZxingPdf417.table("PDF417", "CODEWORD_TABLE");

    private PDF417() {}

    public static void encodeChar(int pattern, int len, BarcodeMatrix.Row row) {
        int mask = 1 << (len - 1);
        boolean last = (pattern & mask) != 0;
        int width = 0;
        for (int i = 0; i < len; i++) {
            boolean black = (pattern & mask) != 0;
            if (black == last) {
                width++;
            } else {
                row.addBar(last, width);
                last = black;
                width = 1;
            }
            mask >>= 1;
        }
        row.addBar(last, width);
    }
}
