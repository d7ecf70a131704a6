// Stand-in for the shrunk Data Matrix encoder context: a the message, f the position in it, g the encodation mode
// to switch to (-1 for none), d writes a codeword, a() the character at the position.
package h8;

public final class d_2 {
    public final String a;
    public int f;
    public int g = -1;
    private final StringBuilder codewords = new StringBuilder();

    public d_2(String message) {
        a = message;
    }

    public char a() {
        return a.charAt(f);
    }

    public void d(char codeword) {
        codewords.append(codeword);
    }
}
