// Stand-in for the shrunk Aztec encoder state (handed on to the served zxing core through AztecBridge): the
// mode in force, the open binary shift and the tokens written so far, each step giving a new state.
package aztec;

import com.google.zxing.aztec.encoder.AztecBridge;

public final class EncodeState {
    public static final EncodeState INITIAL = new EncodeState(AztecBridge.initialState());

    final Object state;

    EncodeState(Object state) {
        this.state = state;
    }

    public int getMode() {
        return AztecBridge.mode(state);
    }

    public int getShiftByteCount() {
        return AztecBridge.shiftByteCount(state);
    }

    public int getBitCount() {
        return AztecBridge.bitCount(state);
    }

    public EncodeToken getToken() {
        return new EncodeToken(AztecBridge.token(state));
    }

    /** Closes an open binary shift before the character at index. */
    public EncodeState endShift(int index) {
        return new EncodeState(AztecBridge.endShift(state, index));
    }

    /** Latches to mode (if not in it already) and writes value. */
    public EncodeState latch(int mode, int value) {
        return new EncodeState(AztecBridge.latch(state, mode, value));
    }

    /** Shifts to mode for one value. */
    public EncodeState shift(int mode, int value) {
        return new EncodeState(AztecBridge.shift(state, mode, value));
    }

    /** Adds the byte at index to the binary shift, opening one if needed. */
    public EncodeState addShiftChar(int index) {
        return new EncodeState(AztecBridge.addShiftChar(state, index));
    }
}
