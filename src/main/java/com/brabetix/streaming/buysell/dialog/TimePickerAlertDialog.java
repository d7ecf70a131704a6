/*
 * Shows an alert dialog holding a time picker with seconds, for choosing the time that fills
 * BuySellDerivFragment's validTilTime field. As the picker moves, the title is reformatted in the
 * device's 12- or 24-hour style through a reused Calendar. Pressing "Set time" reads hour, minute
 * and second and writes them through the fragment's own time format. Those three values and the
 * 24-hour flag are saved under fixed bundle keys and read back on restore.
 */
package com.brabetix.streaming.buysell.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimePickerAlertDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    public final TimePicker timePicker;

    public final DateFormat timeFormat;

    public final TokenCallback listener;

    /**
     * Created once with today's date; only the hour, minute and second fields are ever changed.
     */
    public final Calendar calendar;

    public TimePickerAlertDialog(FragmentActivity context, TokenCallback listener,int hourOfDay, int minute, int second) {
        super(context, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        // The skeleton "Hms" or "hms" follows the device's 24-hour setting. This affects only the
        // title, since the picker below is always put in 24-hour view.
        this.timeFormat = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(),
                android.text.format.DateFormat.is24HourFormat(context) ? "Hms" : "hms"));
        Calendar calendar = Calendar.getInstance();
        this.calendar = calendar;
        // Called before the picker exists; this is fine because updateTitle reads only the
        // calendar and the format.
        updateTitle(hourOfDay, minute, second);
        setButton("Set time", this);
        // Cancel has no listener, so onClick runs only for "Set time".
        setButton2("Cancel", (DialogInterface.OnClickListener) null);

        View view = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog, null, false);
        TimePicker timePicker = ViewBindings.findChildViewById(view, R.id.timePicker);
        if (timePicker == null) {
            String resourceName = view.getResources().getResourceName(R.id.timePicker);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The layout root must be a LinearLayout for this cast to succeed.
            setView((LinearLayout) view);
            this.timePicker = timePicker;

            timePicker.setCurrentHour(hourOfDay);
            timePicker.setCurrentMinute(minute);
            timePicker.setCurrentSecond(second);
            timePicker.setIs24HourView(true);
            timePicker.setOnTimeChangedListener(this);
        }
    }

    @Override
    public final void onTimeChanged(int hourOfDay, int minute, int second) {
        updateTitle(hourOfDay, minute, second);
    }

    public final void updateTitle(int hour, int minute, int second) {
        Calendar calendar = this.calendar;
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        String formattedTime = this.timeFormat.format(calendar.getTime()) ;
        // The format includes seconds in the device's 12- or 24-hour style. Example: 14:05 with
        // second 7 gives "14:05:07".
        String title = formattedTime;

        setTitle(title);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        if (this.listener != null) {

            // The picker loses focus before its values are read.
            this.timePicker.clearFocus();
            int hour = this.timePicker.getCurrentHour();
            int minute = this.timePicker.getCurrentMinute();
            int seconds = this.timePicker.getCurrentSeconds();
            // listener.target must be a BuySellDerivFragment, or the cast throws.
            BuySellDerivFragment fragment = (BuySellDerivFragment) this.listener.target;
            // A fresh Calendar is used, so the date part is the moment of the click. The
            // fragment's format decides the text, so it can differ from the dialog title.
            Calendar selected = Calendar.getInstance();
            selected.set(11, hour);
            selected.set(12, minute);
            selected.set(13, seconds);
            fragment.validTilTime.setText(fragment.timeFormat.format(selected.getTime()));
            fragment.validTilTime.clearFocus();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match onSaveInstanceState; a missing key reads as 0 or false.
        int hour = savedInstanceState.getInt("hour");
        int minute = savedInstanceState.getInt("minute");
        int second = savedInstanceState.getInt("seconds");
        this.timePicker.setCurrentHour(Integer.valueOf(hour));
        this.timePicker.setCurrentMinute(minute);
        this.timePicker.setCurrentSecond(second);
        this.timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"));
        // Registering again keeps later changes updating the title after a restore.
        this.timePicker.setOnTimeChangedListener(this);
        updateTitle(hour, minute, second);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt("hour", this.timePicker.getCurrentHour());
        bundle.putInt("minute", this.timePicker.getCurrentMinute());
        bundle.putInt("seconds", this.timePicker.getCurrentSeconds());
        // The picker's is24HourView field is saved as well, so a restore brings back the same view
        // mode.
        bundle.putBoolean("is24hour", this.timePicker.is24HourView);
        return bundle;
    }

}
