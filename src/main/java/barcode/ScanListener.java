package barcode;

/**
 * Marks the object that feeds camera frames to a {@link DecodeHandler}; the decoder casts it back
 * to the scanner to ask for the next frame.
 */
public interface ScanListener {
}
