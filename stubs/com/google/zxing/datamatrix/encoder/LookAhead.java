// Bridge into the served zxing core: its Data Matrix encoder's look-ahead (which encodation mode the rest of a
// message is best written in) is package-private, so this class in the same package hands it on to the code.
package com.google.zxing.datamatrix.encoder;

public final class LookAhead {
    private LookAhead() {}

    /** The mode (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256) to write msg in from startpos on. */
    public static int test(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }
}
