// Stand-in for the shrunk PDF417 high-level encoder's compaction steps, handed on to the served zxing core:
// c writes count characters from startpos in text compaction, starting in the given sub-mode, and returns the
// sub-mode it ends in; a writes count bytes in byte compaction (startmode 1 means byte mode is already
// latched); b writes count digits from startpos in numeric compaction.
package pdf417;

import com.google.zxing.WriterException;
import com.google.zxing.common.ECIInput;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class PDF417HighLevelEncoder {
    public static final Charset DEFAULT_ENCODING = StandardCharsets.ISO_8859_1;

    private static final Method TEXT = ZxingPdf417.method("PDF417HighLevelEncoder", "encodeText",
            ECIInput.class, int.class, int.class, StringBuilder.class, int.class);
    private static final Method BYTES = ZxingPdf417.method("PDF417HighLevelEncoder", "encodeBinary",
            byte[].class, int.class, int.class, int.class, StringBuilder.class);
    private static final Method NUMERIC = ZxingPdf417.method("PDF417HighLevelEncoder", "encodeNumeric",
            ECIInput.class, int.class, int.class, StringBuilder.class);

    private PDF417HighLevelEncoder() {}

    public static int c(int startpos, int count, int submode, String msg, StringBuilder sb) throws WriterException {
        return (Integer) call(TEXT, new Text(msg), startpos, count, sb, submode);
    }

    public static void a(byte[] bytes, int count, int startmode, StringBuilder sb) {
        callUnchecked(BYTES, bytes, 0, count, startmode, sb);
    }

    public static void b(int startpos, int count, String msg, StringBuilder sb) {
        callUnchecked(NUMERIC, new Text(msg), startpos, count, sb);
    }

    private static void callUnchecked(Method method, Object... args) {
        try {
            call(method, args);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Method method, Object... args) throws WriterException {
        try {
            return method.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof WriterException) {
                throw (WriterException) cause;
            }
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    /** The message as zxing's compaction steps read it: plain characters, no ECI designators. */
    private static final class Text implements ECIInput {
        private final String text;

        Text(String text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public char charAt(int index) {
            return text.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }

        @Override
        public boolean isECI(int index) {
            return false;
        }

        @Override
        public int getECIValue(int index) {
            throw new IllegalArgumentException("no ECI at " + index);
        }

        @Override
        public boolean haveNCharacters(int index, int n) {
            return index + n <= text.length();
        }
    }
}
