// Stand-in for the shrunk one-argument function type.
package xh;

public interface l_2<P, R> {
    R invoke(P p);
}
