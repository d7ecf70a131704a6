package jb;

import com.brabetix.streaming.moremenu.stockscreener.view.EditCriteriaFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ib.DateUtils;

import java.util.Calendar;

/**
 * Puts the picked day into the criterion editor: shown as dd/MM/yyyy, kept as epoch seconds. The
 * time of day stays the current one; only year, month (0-based) and day are replaced.
 */
public final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditCriteriaFragment view;

    public CalendarDateSetListener(EditCriteriaFragment view) {
        this.view = view;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        view.setDateCriteria(DateUtils.dateFormat.format(picked.getTime()),
                String.valueOf(picked.getTimeInMillis() / 1000L));
    }
}
