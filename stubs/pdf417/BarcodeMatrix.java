// Stand-in for the shrunk PDF417 module grid: rows of modules (1 black, 0 white), each wide enough for the
// start pattern, the two row indicators, the data columns and the stop pattern. b is the row being written
// (-1 before the first); getScaledMatrix repeats each module xScale times across and each row yScale times,
// with the last row on top.
package pdf417;

public final class BarcodeMatrix {
    private final Row[] rows;
    public int b = -1;

    public BarcodeMatrix(int height, int width) {
        rows = new Row[height];
        for (int i = 0; i < height; i++) {
            rows[i] = new Row((width + 4) * 17 + 1);
        }
    }

    public Row getCurrentRow() {
        return rows[b];
    }

    public byte[][] getScaledMatrix(int xScale, int yScale) {
        byte[][] out = new byte[rows.length * yScale][];
        for (int i = 0; i < out.length; i++) {
            out[out.length - i - 1] = rows[i / yScale].scaled(xScale);
        }
        return out;
    }

    public static final class Row {
        private final byte[] modules;
        private int next;

        Row(int width) {
            modules = new byte[width];
        }

        void addBar(boolean black, int width) {
            for (int i = 0; i < width; i++) {
                modules[next++] = (byte) (black ? 1 : 0);
            }
        }

        byte[] scaled(int scale) {
            byte[] out = new byte[modules.length * scale];
            for (int i = 0; i < out.length; i++) {
                out[i] = modules[i / scale];
            }
            return out;
        }
    }
}
