/*
 * Copies the second spinner's new value straight into the picker's second field, with no
 * conversion, and then notifies the picker.
 */
package app.clickorder;

import android.widget.NumberPicker;

import com.brabetix.streaming.buysell.dialog.TimePicker;

/**
 * Change Listener for the Second spinner
 */
public final class SecondChangeListener implements NumberPicker.OnValueChangeListener {

    public final TimePicker timePicker;

    public SecondChangeListener(final TimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
        timePicker.second = newVal;
        // The field is written first, so onTimeChanged already sees the new second.
        timePicker.onTimeChanged();
    }

}
