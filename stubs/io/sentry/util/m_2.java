// Stand-in for the shrunk random source of newer Sentry versions: a() is the current thread's source, c() its next
// double in [0, 1).
package io.sentry.util;

import java.util.concurrent.ThreadLocalRandom;

public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    private m_2() {
    }

    public static m_2 a() {
        return INSTANCE;
    }

    public double c() {
        return ThreadLocalRandom.current().nextDouble();
    }
}
