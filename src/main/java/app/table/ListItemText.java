package app.table;

import java.util.Objects;

/**
 * One text part of an option-summary table cell: the number it shows (null when the value is
 * missing), its text, its text colour and the blink to play when it is bound (1 plain, 2 gain,
 * 3 loss, 4 match; 0 none). The binder resets blinkMode to 0 once the blink is queued.
 */
public final class ListItemText {
    public final Float value;
    public final String text;
    public final int color;
    public int blinkMode;

    public ListItemText(Float value, String text, int color, int blinkMode) {
        this.value = value;
        this.text = text;
        this.color = color;
        this.blinkMode = blinkMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItemText)) {
            return false;
        }
        ListItemText that = (ListItemText) other;
        return Objects.equals(value, that.value) && Objects.equals(text, that.text)
                && color == that.color && blinkMode == that.blinkMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, text, color, blinkMode);
    }
}
