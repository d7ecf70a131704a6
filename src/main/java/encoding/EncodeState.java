package encoding;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * Progress of a Data Matrix encoding: the message, the position reached, the codewords written so
 * far, the mode to switch to next and the smallest symbol that holds the codewords.
 */
public final class EncodeState {
    public final String message;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public EncodeState(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public char currentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    /** Grows the symbol when len codewords no longer fit. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolInfo.lookup(len);
        }
    }
}
