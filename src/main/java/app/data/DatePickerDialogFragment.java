/*
 * Date picker dialog built on DateDialog that opens on a given date with its time of day cleared.
 * newInstance fills the listener, calendar, time zone, version and option fields that the base
 * dialog reads. onCreate applies a style without a title. onCreateView takes the view built by the
 * base class and hides the year header and the block that holds the month-and-day row.
 */
package app.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;

import java.util.Calendar;
import java.util.TimeZone;

import picker.DateDialog;
import ui2.CalendarUtil;

public class DatePickerDialogFragment extends DateDialog {
    public static DatePickerDialogFragment newInstance(DateDialog.DateSetListener dateSetlistener,
            int year, int month, int day) {
        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();

        // The fragment's own time zone is used, so the year, month and day are read in the zone
        // the dialog shows.
        Calendar calendar = Calendar.getInstance(dialogFragment.getTimeZone());
        calendar.set(Calendar.YEAR, year);
        // month follows Calendar's zero-based numbering, so January is 0. With the default lenient
        // calendar, a day past the month's end rolls over: month 1 with day 30 lands in March.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // Configure the dialog for the given date and its time zone.
        dialogFragment.dateSetListener = dateSetlistener;
        // The clone has its time cleared, leaving calendar untouched. Its zone is then copied to
        // the fragment, its calendar and the three formats.
        Calendar selected = (Calendar) calendar.clone();
        CalendarUtil.clearTime(selected);
        dialogFragment.calendar = selected;
        dialogFragment.customValue = null;
        TimeZone timeZone = selected.getTimeZone();
        dialogFragment.timeZone = timeZone;
        dialogFragment.calendar.setTimeZone(timeZone);
        // These formats are static on DateDialog, so this zone applies to every dialog that shares
        // them.
        DateDialog.HEADER_FORMAT.setTimeZone(timeZone);
        DateDialog.TITLE_FORMAT.setTimeZone(timeZone);
        DateDialog.LABEL_FORMAT.setTimeZone(timeZone);
        dialogFragment.version = DateDialog.Version.VERSION_2;
        dialogFragment.optionEnabled = true;
        dialogFragment.extraOptionEnabled = true;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.CalendarDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        TextView yearTextView = (TextView) view.findViewById(R.id.mdtp_date_picker_header);
        LinearLayout monthAndDayLayout = (LinearLayout) view.findViewById(R.id.mdtp_date_picker_month_and_day);
        
        // The whole parent of the month-and-day row is removed from layout; layouts without the
        // row are skipped.
        if (monthAndDayLayout != null) {
            ViewParent monthAndDayParent = ((ViewParent)monthAndDayLayout);
            ViewGroup parentView = (ViewGroup)monthAndDayParent.getParent();
            parentView.setVisibility(View.GONE);
        }
        
        // INVISIBLE rather than GONE keeps the year header's space, so nearby views don't shift.
        if (yearTextView != null) {
            yearTextView.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
