// Bridge into the served zxing core for the shrunk PDF417 encoder pieces (pdf417.*): zxing keeps its
// compaction steps, codeword table and error-correction coefficients private, so they are handed on by
// reflection.
package pdf417;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class ZxingPdf417 {
    private static final String PACKAGE = "com.google.zxing.pdf417.encoder.";

    private ZxingPdf417() {}

    static int[][] table(String className, String field) {
        try {
            Field f = Class.forName(PACKAGE + className).getDeclaredField(field);
            f.setAccessible(true);
            return (int[][]) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Method method(String className, String name, Class<?>... parameterTypes) {
        try {
            Method m = Class.forName(PACKAGE + className).getDeclaredMethod(name, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
