package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class WeekdayDatePickerDialog extends DatePickerDialog {

    /**
     * Creates this subclass directly so the onCreateView override applies. The superclass fields
     * are filled here rather than through the superclass factory.
     */
    public static WeekdayDatePickerDialog newInstance(DatePickerDialog.b callback, int year, int monthOfYear, int dayOfMonth) {
        WeekdayDatePickerDialog ret = new WeekdayDatePickerDialog();
        ret.b_3 = callback;
        ret.a.set(1, year);
        ret.a.set(2, monthOfYear);
        ret.a.set(5, dayOfMonth);
        ret.c_3 = true;
        ret.d_3 = true;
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
        TextView date_picker_header = (TextView) frame.findViewById(R.id.date_picker_header);
        final LinearLayout date_picker_month_and_day = (LinearLayout) frame.findViewById(R.id.date_picker_month_and_day);
        if (date_picker_month_and_day != null) {
            ViewGroup parent = (ViewGroup) date_picker_month_and_day.getParent();
            parent.setVisibility(View.GONE);
        }
        if (date_picker_header != null) date_picker_header.setVisibility(View.INVISIBLE);
        return frame;
    }

}
