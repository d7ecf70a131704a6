package ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker dialog opened on a given date (month zero-based), limited to minDate..maxDate when
 * they are set. The picked date goes to the listener.
 */
public class DateDialog extends DialogFragment {

    /** Applies the dialog's date limits to its picker once the picker exists. */
    public static final class PickerController {
        public final DateDialog dialog;
        public final DatePicker picker;

        PickerController(DateDialog dialog, DatePicker picker) {
            this.dialog = dialog;
            this.picker = picker;
        }

        public final void refresh() {
            if (dialog.minDate != null) {
                picker.setMinDate(dialog.minDate.getTimeInMillis());
            }
            if (dialog.maxDate != null) {
                picker.setMaxDate(dialog.maxDate.getTimeInMillis());
            }
        }
    }

    public DatePickerDialog.OnDateSetListener listener;
    public int year;
    public int month;
    public int day;
    public Calendar minDate;
    public Calendar maxDate;
    /** Null until the dialog is created. */
    public PickerController pickerController;

    public static DateDialog newInstance(DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        DateDialog dialog = new DateDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    /** Starts from no date limits; the caller sets minDate and maxDate afterwards. */
    public final void prepare() {
        minDate = null;
        maxDate = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener, year, month, day);
        pickerController = new PickerController(this, dialog.getDatePicker());
        pickerController.refresh();
        return dialog;
    }
}
