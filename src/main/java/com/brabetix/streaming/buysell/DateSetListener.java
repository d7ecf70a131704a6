package com.brabetix.streaming.buysell;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into the equity form's validity date, in the form's dateFormat.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BuySellEquityFragment fragment;

    public DateSetListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        fragment.validityDate.setText(fragment.dateFormat.format(calendar.getTime()));
        fragment.validityDate.clearFocus();
    }
}
