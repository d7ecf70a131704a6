// Bridge into the served zxing core for the shrunk Aztec encoder pieces (aztec.*): zxing keeps its encoder
// states, tokens, tables and symbol steps package-private or private, so this class in the same package hands
// them on (states and tokens travel as plain Objects; the private members are reached by reflection).
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AztecBridge {
    public static final int[][] SHIFT_TABLE = HighLevelEncoder.SHIFT_TABLE;
    public static final int[][] CHAR_MAP = (int[][]) field(HighLevelEncoder.class, "CHAR_MAP");
    public static final int[] WORD_SIZE = (int[]) field(Encoder.class, "WORD_SIZE");

    private static final Method SIMPLIFY = method(HighLevelEncoder.class, "simplifyStates", Iterable.class);
    private static final Method CHECK_WORDS = method(Encoder.class, "generateCheckWords", BitArray.class, int.class, int.class);
    private static final Method BULLS_EYE = method(Encoder.class, "drawBullsEye", BitMatrix.class, int.class, int.class);

    private AztecBridge() {}

    public static Object initialState() {
        return State.INITIAL_STATE;
    }

    public static Object endShift(Object state, int index) {
        return ((State) state).endBinaryShift(index);
    }

    public static Object latch(Object state, int mode, int value) {
        return ((State) state).latchAndAppend(mode, value);
    }

    public static Object shift(Object state, int mode, int value) {
        return ((State) state).shiftAndAppend(mode, value);
    }

    public static Object addShiftChar(Object state, int index) {
        return ((State) state).addBinaryShiftChar(index);
    }

    public static int mode(Object state) {
        return ((State) state).getMode();
    }

    public static int shiftByteCount(Object state) {
        return ((State) state).getBinaryShiftByteCount();
    }

    public static int bitCount(Object state) {
        return ((State) state).getBitCount();
    }

    public static Object token(Object state) {
        return ((State) state).getToken();
    }

    public static Object previous(Object token) {
        return ((Token) token).getPrevious();
    }

    public static void appendTo(Object token, BitArray bits, byte[] text) {
        ((Token) token).appendTo(bits, text);
    }

    /** Drops every state that another state is at least as good as. */
    public static List<Object> simplify(Iterable<Object> states) {
        return new ArrayList<>((Collection<?>) call(SIMPLIFY, states));
    }

    public static BitArray stuffBits(BitArray bits, int wordSize) {
        return Encoder.stuffBits(bits, wordSize);
    }

    /** The data bits followed by Reed-Solomon check words, filling totalBits in words of wordSize bits. */
    public static BitArray checkWords(BitArray bits, int totalBits, int wordSize) {
        return (BitArray) call(CHECK_WORDS, bits, totalBits, wordSize);
    }

    /** The finder rings around center, out to size modules, and the orientation marks. */
    public static void drawBullsEye(BitMatrix matrix, int center, int size) {
        call(BULLS_EYE, matrix, center, size);
    }

    private static Object field(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method method(Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            Method m = owner.getDeclaredMethod(name, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }
}
