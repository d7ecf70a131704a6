/*
 * Declares one send method that returns a ZXing BitMatrix for its arguments.
 */
package app.net;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import java.util.EnumMap;

public interface HttpRequester {
    BitMatrix send(String url, BarcodeFormat method, EnumMap queryParams);
}
