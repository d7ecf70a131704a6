package com.brabetix.streaming.mymenu.stockscreener.presenter.criteria;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date of a TIMESTAMP criterion being edited. calendar starts at the stored value (epoch
 * seconds); "0" or no value starts it at the current time.
 */
public class DateCriteriaPresenter {

    /**
     * What the criterion edit screen does with the date.
     */
    public interface DateCriteriaView {
        /** The date as shown and as saved (epoch seconds). */
        void setDateValue(String displayDate, String value);

        void showDatePicker(Calendar calendar, Calendar max);
    }

    public final Activity activity;
    public final DateCriteriaView view;
    public Calendar calendar;

    /** Text that is not a number throws NumberFormatException. */
    public DateCriteriaPresenter(Activity activity, DateCriteriaView view, String dateValue) {
        this.activity = activity;
        this.view = view;
        this.calendar = Calendar.getInstance(Locale.US);
        if (dateValue != null && !dateValue.isEmpty() && !"0".equals(dateValue)) {
            calendar.setTime(new Date(Long.parseLong(dateValue) * 1000L));
        }
    }
}
