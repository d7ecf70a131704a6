/*
 * Prepares the paints, black shadow colors, scratch path and shared color and position arrays used
 * for drawing shadows; the constructor only sets them up and draws nothing.
 */
package graphics.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    // Paints
    public final Paint clearPaint;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public final Paint blurCopyPaint;
    // Black at fixed alpha levels
    public final int ambientColor;
    public final int spotColor;
    public final int clearColor;
    // Reused colors arrays
    public static final int[] shadowColors = new int[3];
    /**
     * Three stops that pair with the three entries of shadowColors; being static, these arrays are
     * shared by every instance.
     */
    public static final float[] shadowPositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] scratchSweepColors = new int[4];
    /**
     * Four stops whose first two both sit at 0, pairing with the four entries of
     * scratchSweepColors.
     */
    public static final float[] scratchSweepPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    // Reused path object
    public final Path scratchPath;

    public ShadowRenderer() {
        scratchPath = new Path();
        clearPaint = new Paint();
        ambientPaint = new Paint();

        // Alpha runs 0 to 255, so ambient is about 27% black, spot about 8% and clear fully
        // transparent.
        ambientColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        spotColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        clearColor = ColorUtils.setAlphaComponent(Color.BLACK, 0x00);
        clearPaint.setColor(Color.TRANSPARENT);
        ambientPaint.setColor(ambientColor);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Copies blurPaint's dither flag and fill style at this point; later changes to either
        // paint do not reach the other.
        blurCopyPaint = new Paint(blurPaint);
    }
}
