/*
 * Holds the scale for a volume bar chart. initDefaults sets ten divisions and a maximum of 10000,
 * measures the label width, then calls computeVolumeStep, which turns the maximum into a rounded
 * step and a row height. loadColors fills colours separately from the theme and app resources.
 */
package chart;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import app.theme.ThemeManager;

import appcontext.AppContextHolder;

import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class VolumeScale {
    public long maxVolume;
    public float barWidth;
    public float textScale;
    public long timestamp;
    public int textColor;
    public int gainColor;
    public int loseColor;
    public int tintColor;
    public float rowHeight;
    public float topOffset;
    public float bottomOffset;
    public int divisions;
    public float labelWidth;
    public float labelTop;
    public float stepSize;
    public float halfStep;
    public float chartTop;
    public float chartBottom;

    public ArrayList items;
    public float chartHeight;
    public float barHeight;
    public float axisWidth;
    public float gridLeft;
    public float barSpacing;

    public final void loadColors() {
        // quoteColorTextDefault
        this.textColor = ThemeManager.getInstance().parseColorValue(ThemeManager.QuoteColor.defaultText.toString());
        this.gainColor = AppContextHolder.getInstance().context.getResources().getColor(R.color.txt_buy);
        this.loseColor = AppContextHolder.getInstance().context.getResources().getColor(R.color.streaming_blue);
        this.tintColor = ThemeManager.getInstance().parseColorValue(ThemeManager.UiColor.imageTintColor.toString());
    }

    /**
     * textScale must be set before this runs, and labelWidth is measured before computeVolumeStep
     * reads it.
     */
    public final void initDefaults() {
        this.items = new ArrayList();
        divisions = 10;
        this.maxVolume = 10000L;
        this.labelWidth = measureLabelWidth();
        computeVolumeStep();
    }

    public final float measureLabelWidth() {
        float width;

        Paint bounds = new Paint();
        bounds.setTextSize(12.0F * this.textScale);
        Rect rect = new Rect();
        bounds.getTextBounds("00000.00", 0, 8, rect);
        width = (float) rect.width() + 3.0F * this.textScale;

        return width;
    }

    public final void computeVolumeStep() {
        // Choose a 2.5 / 5 / 10 step scaled to the magnitude of the maximum volume.
        float stepValue;
        // The exponent is the floor of log10 of the maximum, or 0 when the maximum is zero.
        // Dividing by ten to that power leaves the leading digits: 10000 gives exponent 4 and
        // normalized 1, and 3200 gives 3 and 3.2.
        double exponent = Math.abs((float) this.maxVolume) > 0.01 ? (float) Math.floor(Math.abs(Math.log10((float) this.maxVolume))) : 0.0;
        float normalized = (float) this.maxVolume / (float) Math.pow(10.0, exponent);

        System.out.println("Vol Chart Sth: " + normalized);
        // Example: normalized 1 picks 2.5, so 10000 gets a step of 25000 and a half step of 12500.
        // Normalized 3.2 picks 5, so 3200 gets 5000.
        if ((normalized <= 2.5F)) {
            stepValue = 2.5F * (float) Math.pow(10.0, exponent);
        } else if ((normalized <= 5F)) {
            stepValue = 5F * (float) Math.pow(10.0, exponent);
        } else if ((normalized <= 10F)) {
            stepValue = 10F * (float) Math.pow(10.0, exponent);
        } else {
            Log.e("Sum Error", "Sth Error");
            stepValue = -1f;
        }
        this.stepSize = stepValue;

        this.halfStep = ((float) stepValue + 0.0F) / (float) 2;
        this.labelTop = this.topOffset + this.labelWidth;
        // The cast applies before the division, so the division is done in integer arithmetic:
        // 454.5 becomes 454, and 454 over 10 is 45, before bottomOffset is subtracted.
        this.rowHeight = (int) (this.chartBottom - this.labelTop) / this.divisions - this.bottomOffset;
    }

}
