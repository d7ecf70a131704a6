package encoding;

/**
 * One Data Matrix encodation mode: writes the codewords for the characters at the state's
 * position.
 */
public interface MessageCodec {
    void encode(EncodeState state);
}
