// Stand-in for the shrunk reference holder that a scope callback fills: d the value it was given.
package kotlin.jvm.internal;

public final class a0_2 {
    public Object d;
}
