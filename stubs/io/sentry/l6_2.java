// Stand-in for the shrunk trace sampling decision of newer Sentry versions, which also carries the sample rand
// (c) that the served 7.14.0 TracesSamplingDecision lacks: sampled (a), sample rate (b), sample rand (c), profile
// sampled (d), profile sample rate (e). ParseUtils back-fills a missing rand.
package io.sentry;

public final class l6_2 {
    public final Boolean a;
    public final Double b;
    public final Double c;
    public final Boolean d;
    public final Double e;

    public l6_2(Boolean a, Double b, Double c, Boolean d, Double e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
