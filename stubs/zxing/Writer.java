// Stand-in for the shrunk barcode-writer interface that Pdf417Writer implements (the served zxing core's own
// Writer takes a target size instead): encode makes the symbol for contents in the given format with the given hints.
package zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, EnumMap<?, ?> hints) throws WriterException;
}
