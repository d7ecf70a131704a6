package expiry;

import java.util.ArrayList;
import java.util.List;

import app.model.SeriesDate;

/**
 * One contract month of an underlying, as the option summary's month spinner shows it: the
 * series date is its code, the underlying series its label, and the default date is selected.
 */
public final class ExpiryMonth {
    public final String code;
    public final String label;
    public final boolean selected;

    public ExpiryMonth(SeriesDate date) {
        this.code = date.date;
        this.label = date.underlyingSeries;
        this.selected = date.isDefault;
    }

    public static List<ExpiryMonth> of(List<SeriesDate> dates) {
        ArrayList<ExpiryMonth> months = new ArrayList<>();
        for (SeriesDate date : dates) {
            months.add(new ExpiryMonth(date));
        }
        return months;
    }
}
