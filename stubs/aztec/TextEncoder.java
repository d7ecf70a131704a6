// Stand-in for the shrunk Aztec high-level encoder's tables and pruning (handed on to the served zxing core):
// charMap[mode][byte] is the byte's code in each of the five modes (0 when absent), shiftTable[from][to] the
// shift code (-1 when there is none), and simplify keeps only the states no other state beats.
package aztec;

import com.google.zxing.aztec.encoder.AztecBridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TextEncoder {
    public static final int[][] charMap = AztecBridge.CHAR_MAP;
    public static final int[][] shiftTable = AztecBridge.SHIFT_TABLE;

    private TextEncoder() {}

    public static Collection<EncodeState> simplify(Iterable<EncodeState> states) {
        List<Object> raw = new ArrayList<>();
        for (EncodeState state : states) {
            raw.add(state.state);
        }
        List<EncodeState> result = new ArrayList<>();
        for (Object state : AztecBridge.simplify(raw)) {
            result.add(new EncodeState(state));
        }
        return result;
    }
}
