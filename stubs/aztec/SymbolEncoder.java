// Stand-in for the shrunk Aztec symbol encoder's steps (handed on to the served zxing core): wordSizes[layers]
// is the codeword size of a symbol with that many layers, stuffBits splits the bits into words without
// all-0/all-1 words, checkWords appends the Reed-Solomon check words, and drawBullsEye draws the finder.
package aztec;

import com.google.zxing.aztec.encoder.AztecBridge;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public final class SymbolEncoder {
    public static final int[] wordSizes = AztecBridge.WORD_SIZE;

    private SymbolEncoder() {}

    public static BitArray stuffBits(BitArray bits, int wordSize) {
        return AztecBridge.stuffBits(bits, wordSize);
    }

    public static BitArray checkWords(BitArray bits, int totalBits, int wordSize) {
        return AztecBridge.checkWords(bits, totalBits, wordSize);
    }

    public static void drawBullsEye(BitMatrix matrix, int center, int size) {
        AztecBridge.drawBullsEye(matrix, center, size);
    }
}
