package ib;

import ce.PickerController;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * The library's date picker as the middle-version criterion editor drives it: maxDate is set first
 * and updateRange applies it. pickerController stays null: the library redraws its own day list
 * when the range changes.
 */
public class DatePickerDialog2 extends DatePickerDialog {
    public Calendar maxDate;
    public PickerController pickerController;

    public static DatePickerDialog2 newInstance(DatePickerDialog.OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog2 dialog = new DatePickerDialog2();
        dialog.initialize(callback, year, monthOfYear, dayOfMonth);
        return dialog;
    }

    /** Applies maxDate, when one is set, as the last selectable day. */
    public void updateRange() {
        if (maxDate != null) {
            setMaxDate(maxDate);
        }
    }
}
