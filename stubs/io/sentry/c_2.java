// Stand-in for the shrunk Sentry baggage (the served io.sentry.Baggage keeps these private and has no sample_rand):
// a the sentry-* entries, b the lock they are read under, c / d the sample rate and sample rand, e the
// third-party header, h the logger; b(Double) formats a rate for the header (null for none or an invalid one).
package io.sentry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class c_2 {
    public final ConcurrentHashMap<String, String> a = new ConcurrentHashMap<>();
    public final Lock b = new Lock();
    public Double c;
    public Double d;
    public final String e;
    public boolean f;
    public final ILogger h;

    public c_2(Map<String, String> items, Double sampleRate, Double sampleRand, String thirdPartyHeader,
               boolean mutable, ILogger logger) {
        for (Map.Entry<String, String> item : items.entrySet()) {
            if (item.getKey() != null && item.getValue() != null) a.put(item.getKey(), item.getValue());
        }
        c = sampleRate;
        d = sampleRand;
        e = thirdPartyHeader;
        f = mutable;
        h = logger;
    }

    public static String b(Double rate) {
        if (!io.sentry.util.SampleRateUtils.isValidTracesSampleRate(rate, false)) return null;
        return new DecimalFormat("#.################", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(rate);
    }

    /** A reentrant lock whose a() holds it until the returned handle is closed. */
    public static final class Lock {
        private final ReentrantLock lock = new ReentrantLock();

        public AutoCloseable a() {
            lock.lock();
            return lock::unlock;
        }
    }
}
