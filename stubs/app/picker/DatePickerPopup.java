package app.picker;

/** Stand-in: the date popup's listener type that app.ui.MultiCallback implements; month is 0-based. */
public final class DatePickerPopup {
    public interface OnDateSetListener {
        void onDateSelected(int year, int month, int day);
    }
}
