/*
 * A fixed-size grid of byte cells, stored row by row and addressed as (x, y), where y selects the
 * row. toString prints cells of 0 and 1 as " 0" and " 1", any other value as two spaces, and one
 * line per row.
 */
package util.grid;

public final class ByteGrid {
    public final int width, height;
    public final byte[][] cells;

    public ByteGrid(int width, int height) {
        // Rows form the outer array, so coordinates outside width or height throw
        // ArrayIndexOutOfBoundsException.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.cells[y][x];
    }

    public final void set(int x, int y, int value) {
        // Keeps only the low 8 bits, so 300 is stored as 44 and 255 as -1.
        this.cells[y][x] = (byte)value;
    }

    public final void setFlag(int x, int y, boolean flag) {
        this.cells[y][x] = (byte)(flag ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(2*this.width*this.height + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] data = this.cells[y];
            for (int x = 0; x < this.width; x++) {
                switch (data[x]) {
                    case 0: builder.append(' ').append('0'); break;
                    case 1: builder.append(' ').append('1'); break;
                    default: builder.append("  "); break;
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
