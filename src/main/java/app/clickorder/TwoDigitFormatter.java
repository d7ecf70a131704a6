/*
 * Supplies NumberPicker with zero-padded value labels.
 */
package app.clickorder;

import android.widget.NumberPicker;

/**
 * Formatter สำหรับ NumberPicker ให้แสดงเลข 2 หลักเสมอ เช่น 01, 02, ..., 99
 */
public final class TwoDigitFormatter implements NumberPicker.Formatter {

    @Override
    public final String format(int value) {
        // The width is a minimum: 7 gives "07", but 123 stays "123" and -5 stays "-5".
        return String.format("%02d", Integer.valueOf(value));
    }
}
