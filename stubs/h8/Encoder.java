// Stand-in for the Data Matrix encoder step (zxing's own Encoder type is package-private): encode writes the
// codewords for the next part of the message held in the context.
package h8;

public interface Encoder {
    void encode(EncoderContext context);
}
