// Stand-in for the shrunk Data Matrix encoder step (zxing's own Encoder type is package-private): b writes the
// codewords for the next part of the message held in the context.
package h8;

public interface c_2 {
    void b(d_2 context);
}
