// Stand-in for the shrunk Sentry options: the served io.sentry.SentryOptions under the callers' name, with the
// members the callers reach that the served class keeps package-private (the cache folder without the DSN, the
// traces sampler as a) or lacks (start-profiler-on-app-start, an option the served 7.14.0 does not have, so off).
package io.sentry;

public class q5_2 extends SentryOptions {

    @Override
    public String getCacheDirPathWithoutDsn() {
        return super.getCacheDirPathWithoutDsn();
    }

    /**
     * Later Sentry versions build some options' members on first use and load them here, off the main thread; the
     * served 7.14.0 builds them with the options, so there is nothing left to load.
     */
    public void loadLazyFields() {
    }

    public boolean isStartProfilerOnAppStart() {
        return false;
    }

    public Sampler getInternalTracesSampler() {
        return new Sampler(new TracesSampler(this));
    }

    public static final class Sampler {
        private final TracesSampler sampler;

        Sampler(TracesSampler sampler) {
            this.sampler = sampler;
        }

        public TracesSamplingDecision a(SamplingContext context) {
            return sampler.sample(context);
        }
    }
}
