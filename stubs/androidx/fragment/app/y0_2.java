// Stand-in for the shrunk fragment special-effect type that a cancel signal stops: b_2.a() ends the effect.
package androidx.fragment.app;

public final class y0_2 {
    private y0_2() {}

    public interface b_2 {
        void a();
    }
}
