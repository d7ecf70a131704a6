package picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brabetix.streaming.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the material date picker dialog's internals that app.data.DatePickerDialogFragment
 * extends (the library is not served here). Only the members its callers use: a dialog with a
 * header, a month/day area and a platform DatePicker preset to {@link #calendar}; OK hands the
 * picked date to {@link #dateSetListener}.
 */
public class DateDialog extends DialogFragment {
    public static final SimpleDateFormat HEADER_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    public static final SimpleDateFormat TITLE_FORMAT = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat LABEL_FORMAT = new SimpleDateFormat("dd", Locale.getDefault());

    public enum Version { VERSION_1, VERSION_2 }

    /** Gets the picked date; month is 0-based, as in Calendar. */
    public interface DateSetListener {
        void onDateSelected(int year, int month, int day);
    }

    public DateSetListener dateSetListener;
    public Calendar calendar = Calendar.getInstance();
    public String customValue;
    public TimeZone timeZone;
    public Version version = Version.VERSION_1;
    public boolean optionEnabled;
    public boolean extraOptionEnabled;
    public Calendar maxDate;
    /** Limits set through prepare/applyConfig; applyLimits puts minDate on the picker. */
    public app.datepicker.DatePickerConfig config;
    /** Exists once the view is created. */
    public app.datepicker.DatePickerController controller;
    private DatePicker datePicker;

    public TimeZone getTimeZone() {
        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /** Makes sure config exists, so callers can set limits before the dialog shows. */
    public void prepare() {
        if (config == null) {
            config = new app.datepicker.DatePickerConfig();
        }
    }

    public void applyConfig() {
        prepare();
    }

    /** Puts the minimum and maximum dates on the picker once it exists. */
    public void applyLimits() {
        if (datePicker != null && config != null && config.minDate != null) {
            datePicker.setMinDate(config.minDate.getTimeInMillis());
        }
        if (datePicker != null && maxDate != null) {
            datePicker.setMaxDate(maxDate.getTimeInMillis());
        }
    }

    /** Takes the picker's shown date into calendar. */
    protected void readPicker() {
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(requireContext());
        header.setId(R.id.mdtp_date_picker_header);
        header.setText(HEADER_FORMAT.format(calendar.getTime()));
        root.addView(header);
        LinearLayout monthAndDayParent = new LinearLayout(requireContext());
        LinearLayout monthAndDay = new LinearLayout(requireContext());
        monthAndDay.setId(R.id.mdtp_date_picker_month_and_day);
        TextView label = new TextView(requireContext());
        label.setText(LABEL_FORMAT.format(calendar.getTime()));
        monthAndDay.addView(label);
        monthAndDayParent.addView(monthAndDay);
        root.addView(monthAndDayParent);
        datePicker = new DatePicker(requireContext());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        controller = new app.datepicker.DatePickerController(this);
        applyLimits();
        root.addView(datePicker);
        Button ok = new Button(requireContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (dateSetListener != null) {
                dateSetListener.onDateSelected(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
            dismiss();
        });
        root.addView(ok);
        // On a short screen the calendar leaves OK below the dialog's fold: the dialog scrolls to it.
        android.widget.ScrollView scroll = new android.widget.ScrollView(requireContext());
        scroll.addView(root);
        return scroll;
    }
}
