package gb;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date of a TIMESTAMP criterion in the middle-version editor. calendar starts at the stored
 * value (epoch seconds); "0" or no value starts it at the current time.
 */
public class DateCriteriaPresenter {

    /** The criterion editor's date part. */
    public interface DateCriteriaView {
    }

    public final DateCriteriaView view;
    public Calendar calendar;

    /** Text that is not a number throws NumberFormatException. */
    public DateCriteriaPresenter(DateCriteriaView view, String dateValue) {
        this.view = view;
        this.calendar = Calendar.getInstance(Locale.US);
        if (dateValue != null && !dateValue.isEmpty() && !"0".equals(dateValue)) {
            calendar.setTime(new Date(Long.parseLong(dateValue) * 1000L));
        }
    }
}
