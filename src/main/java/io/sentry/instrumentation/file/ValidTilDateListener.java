package io.sentry.instrumentation.file;

import app.dalnetix.ConditionalOrderFragment;
import app.dialog4.DateFormats;
import app.order4.StopOrder;

import java.util.Calendar;

import picker.DateDialog;

/**
 * The conditional order's "Valid Til" date callback (the code names it under this library package):
 * the picked day becomes the stop order's note, in the dd/MM/yyy form that app.ui.ClickDispatcher
 * parses back when the picker opens again, and the combo's text.
 */
public final class ValidTilDateListener implements DateDialog.DateSetListener {
    public final ConditionalOrderFragment fragment;
    public final StopOrder stopOrder;

    public ValidTilDateListener(ConditionalOrderFragment fragment, StopOrder stopOrder) {
        this.fragment = fragment;
        this.stopOrder = stopOrder;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String text = DateFormats.dateFormat.format(calendar.getTime());
        stopOrder.note = text;
        fragment.validTilCombo.setText(text);
    }
}
