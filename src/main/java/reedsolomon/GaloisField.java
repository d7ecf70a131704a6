package reedsolomon;

/**
 * Holds exp and log tables for GF(size). Size must be a power of two, because reduction masks with
 * size - 1. Every constant here passes such a size.
 */
public final class GaloisField {

    /**
     * The generator base is only stored; no arithmetic in this class reads it.
     */
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    // GF(256) with primitive 0x11D and generator base 0
    public static final GaloisField FIELD_256 = new GaloisField(0x11D, 256, 0);
    public static final GaloisField DATA_MATRIX_FIELD_256 =
            new GaloisField(0x012D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive the primitive polynomial, given as an integer
     * @param size the number of elements in the field (e.g. 256 for GF(256))
     * @param b the generator base, stored as given
     */
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // A shift that carries past the top bit is reduced by XOR with the primitive and
            // masked back. For example, in FIELD_16: 8 << 1 = 16, 16 ^ 0x13 = 3, so expTable[4] is
            // 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size - 1 so logs stay within 0..size-2. If expTable[size-1] cycles back to
        // 1, writing it would set logTable[1] to size - 1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[] {0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Zero has no logarithm, so it is handled first. Logs add modulo size - 1. For example,
        // with size 256: 200 + 100 = 300, and 300 % 255 = 45.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        // The generator base is not printed, so fields differing only in base look the same.
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
