package app.datepicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the date picker dialog whose confirm and cancel buttons app.ui.ActionClickListener5
 * (case 23) and app.ui.ClickDispatcher (default case) drive: listener gets the picked date and
 * notifyCancel tells it nothing was picked.
 */
public class DateDialog extends picker.DateDialog {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /** Month is 0-based, as in Calendar. */
    public interface DateSelectedListener {
        void onDateSet(int year, int month, int day);

        void onCancel();
    }

    public DateSelectedListener listener;

    /** Takes the picker's shown date into calendar. */
    public void syncDateFields() {
        readPicker();
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
