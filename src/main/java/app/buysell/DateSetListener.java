/*
 * Writes the date picked in a date picker into the fragment's expiry field, formatted with the
 * fragment's dateFormat, then drops focus from that field. Only year, month and day are replaced,
 * so the other calendar fields keep the current time.
 */
package app.buysell;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BuySellEquityFragment fragment;

    public DateSetListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month is zero-based, as Calendar.MONTH expects, and is passed straight through from
        // the picker.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String dateText = fragment.dateFormat.format(calendar.getTime());
        fragment.expiryInput.setText(dateText);
        fragment.expiryInput.clearFocus();
    }
}
