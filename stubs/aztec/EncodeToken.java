// Stand-in for the shrunk Aztec encoder token (handed on to the served zxing core through AztecBridge): one
// written code or binary-shift run, linked to the token before it.
package aztec;

import com.google.zxing.aztec.encoder.AztecBridge;
import com.google.zxing.common.BitArray;

public final class EncodeToken {
    private final Object token;

    EncodeToken(Object token) {
        this.token = token;
    }

    /** The token written before this one, or null for the first. */
    public EncodeToken getPrevious() {
        Object previous = AztecBridge.previous(token);
        return previous == null ? null : new EncodeToken(previous);
    }

    public void appendTo(BitArray bits, byte[] text) {
        AztecBridge.appendTo(token, bits, text);
    }
}
