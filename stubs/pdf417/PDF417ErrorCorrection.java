// Stand-in for the shrunk PDF417 error-correction table: the Reed-Solomon coefficients for levels 0 to 8,
// taken from the served zxing core.
package pdf417;

public final class PDF417ErrorCorrection {
    public static final int[][] EC_COEFFICIENTS = ZxingPdf417.table("PDF417ErrorCorrection", "EC_COEFFICIENTS");

    private PDF417ErrorCorrection() {}
}
