package app.datepicker;

import java.util.Calendar;

/**
 * Stand-in: the limits a picker.DateDialog applies to its platform DatePicker. minDate is the
 * earliest pickable day; selectedDate is kept for the callers that set it and is not shown.
 */
public class DatePickerConfig {
    public Calendar selectedDate;
    public Calendar minDate;
}
