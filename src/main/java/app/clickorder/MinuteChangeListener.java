/*
 * Copies the minute spinner's new value straight into the picker's minute field, with no
 * conversion, and then notifies the picker.
 */
package app.clickorder;

import android.widget.NumberPicker;

import com.brabetix.streaming.buysell.dialog.TimePicker;

/**
 * Change Listener for the Minute spinner
 */
public final class MinuteChangeListener implements NumberPicker.OnValueChangeListener {

    public final TimePicker timePicker;

    public MinuteChangeListener(final TimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
        timePicker.minute = newVal;
        // The field is written first, so onTimeChanged already sees the new minute.
        timePicker.onTimeChanged();
    }

}
