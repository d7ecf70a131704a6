// Stand-in for the Data Matrix encoder context (zxing's own EncoderContext is package-private): message the message,
// pos the position in it, newEncoding the encodation mode to switch to (-1 for none), writeCodeword writes a codeword,
// getCurrentChar() the character at the position.
package h8;

public final class EncoderContext {
    public final String message;
    public int pos;
    public int newEncoding = -1;
    private final StringBuilder codewords = new StringBuilder();

    public EncoderContext(String message) {
        this.message = message;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }
}
