package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekdayDatePickerDialog extends DatePickerDialog {

    /**
     * Creates this subclass directly so the onCreateView override applies. The superclass fields
     * are filled here rather than through the superclass factory.
     */
    public static WeekdayDatePickerDialog newInstance(DatePickerDialog.OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        WeekdayDatePickerDialog ret = new WeekdayDatePickerDialog();
        ret.initialize(callback, year, monthOfYear, dayOfMonth);
        return ret;
    }

    /**
     * The parent of the month-and-day block is set to GONE, so it takes no space. The header is
     * set to INVISIBLE and keeps its height. Either lookup may return null, and that view is then
     * skipped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup frame = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        TextView date_picker_header = (TextView) frame.findViewById(R.id.mdtp_date_picker_header);
        final LinearLayout date_picker_month_and_day = (LinearLayout) frame.findViewById(R.id.mdtp_date_picker_month_and_day);
        if (date_picker_month_and_day != null) {
            ViewGroup parent = (ViewGroup) date_picker_month_and_day.getParent();
            parent.setVisibility(View.GONE);
        }
        if (date_picker_header != null) date_picker_header.setVisibility(View.INVISIBLE);
        return frame;
    }

    /**
     * Only Monday to Friday can be picked: every Saturday and Sunday in the ten years up to the
     * dialog's maximum date is disabled. Call it after setMaxDate.
     */
    public void applyWeekdayFilter() {
        Calendar last = getMaxDate();
        Calendar day = (Calendar) last.clone();
        day.add(Calendar.YEAR, -10);
        ArrayList<Calendar> weekends = new ArrayList<>();
        while (!day.after(last)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                weekends.add((Calendar) day.clone());
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        setDisabledDays(weekends.toArray(new Calendar[0]));
    }


    /** The older forms' listener: it is handed the dialog and reads the picked date from it. */
    public interface OnDateSetListener {
        void onDateSet(WeekdayDatePickerDialog dialog);
    }

    public static WeekdayDatePickerDialog newInstance(final OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        return newInstance((view, y, m, d) -> callback.onDateSet((WeekdayDatePickerDialog) view), year, monthOfYear, dayOfMonth);
    }

    public int getSelectedYear() {
        return getSelectedDay().getYear();
    }

    /** Zero-based, as the picker's callback gives it. */
    public int getSelectedMonth() {
        return getSelectedDay().getMonth();
    }

    public int getSelectedDayOfMonth() {
        return getSelectedDay().getDay();
    }

    private boolean weekdaysOnly;

    /** Only weekdays can be picked: the filter runs whenever the maximum date is set. */
    public void setDefaults() {
        weekdaysOnly = true;
    }

    @Override
    public void setMaxDate(Calendar calendar) {
        super.setMaxDate(calendar);
        if (weekdaysOnly) {
            applyWeekdayFilter();
        }
    }
}
