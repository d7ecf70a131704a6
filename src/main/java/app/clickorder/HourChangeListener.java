/*
 * Turns the hour spinner's displayed value into the picker's 0–23 hour field, then tells the
 * picker that the time changed.
 */
package app.clickorder;

import android.widget.NumberPicker;

import com.brabetix.streaming.buysell.dialog.TimePicker;

/**
 * Change Listener for the Hour spinner
 */
public final class HourChangeListener implements NumberPicker.OnValueChangeListener {

    public final TimePicker timePicker;

    public HourChangeListener(final TimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
        timePicker.hour = newVal;
        // In 12-hour view the spinner shows 1–12 and isAm picks the half: 12 AM gives 0, 12 PM
        // gives 0 + 12 = 12, and 3 PM gives 15.
        if (!timePicker.is24HourView) {
            // 12-hour mode: 12 becomes 0, PM hours are shifted by 12
            if (timePicker.hour == 12) {
                timePicker.hour = 0;
            }
            if (!timePicker.isAm) {
                timePicker.hour += 12;
            }
        }
        timePicker.onTimeChanged();
    }

}
