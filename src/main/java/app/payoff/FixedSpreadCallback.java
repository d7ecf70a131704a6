/*
 * Serves two unrelated roles through one delegate field that each constructor fills differently.
 * With no argument the delegate is an EAN13Writer, which send uses to encode UPC-A. With an
 * argument, the delegate must be a ViewPagerInsetsListener whose viewPager is an
 * AddSimulateDialog, and onResponse fills that dialog from a pipe-separated reply. Calling the
 * other role's method fails on the cast.
 */
package app.payoff;

import com.google.zxing.common.BitMatrix;
import app.common.ViewPagerInsetsListener;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import com.google.zxing.BarcodeFormat;
import app.net.HttpRequester;
import com.google.zxing.oned.EAN13Writer;

import java.io.IOException;
import java.util.EnumMap;

public final class FixedSpreadCallback implements HttpCallback, HttpRequester {
    public final Object delegate;

    public FixedSpreadCallback(Object o) {
        this.delegate = o;
    }

    public FixedSpreadCallback() {
        this.delegate = new EAN13Writer();
    }

    @Override
    public BitMatrix send(String s, BarcodeFormat barcodeFormat, final EnumMap map) {
        if (barcodeFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
        }

        // UPC-A is written as EAN-13 with a leading zero
        final String barcode = "0" + s;
        // Zero width and height leave the matrix size to the writer's own minimum for the code.
        return ((EAN13Writer) this.delegate).encode(barcode, BarcodeFormat.EAN_13, 0, 0, map);
    }

    @Override
    public void onFailure(final HttpCall call, final IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(final HttpCall call, final HttpResponse httpResponse) {
        // An unsuccessful reply leaves the dialog's spread and priceDigits unchanged.
        if (!httpResponse.successful) {
            return;
        }

        var result = httpResponse.body.string().split("\\|");

        var dialog = (AddSimulateDialog) ((ViewPagerInsetsListener) this.delegate).viewPager;
        dialog.quickPriceDialog.setFixedSpreadFromBackend(result);

        int digits = 2;
        // Replies with a ninth field override the default, and the digit count is read from
        // result[8].
        if (result != null && result.length > 8) {
            try {
                // A non-numeric ninth field makes parseInt throw; the trace is printed and digits
                // stays 2.
                digits = Integer.parseInt(result[8]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        dialog.priceDigits = digits;
    }
}
