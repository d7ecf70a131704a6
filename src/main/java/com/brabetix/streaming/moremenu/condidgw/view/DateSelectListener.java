package com.brabetix.streaming.moremenu.condidgw.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import form.Option;

/**
 * The date picked for a date validity: sent as yyyy-MM-dd, shown as dd/MM/yyyy, and kept on the
 * fragment (month zero-based) so the picker reopens on it.
 */
public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final CondiPlaceOrderDGWFragment fragment;

    public DateSelectListener(CondiPlaceOrderDGWFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String value = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        String label = String.format("%02d", day) + "/" + String.format("%02d", month + 1) + "/" + year;
        fragment.pickerYear = year;
        fragment.pickerMonth = month;
        fragment.pickerDay = day;
        fragment.orderForm.validTilCond = new Option(value, label);
        fragment.textValidTilCond.setText(label);
    }
}
