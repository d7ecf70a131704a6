/*
 * Builds a Calendar for the day picked in a DatePickerDialog, shows it in the owner fragment's
 * validTilDate through dateFormat, and then drops focus from that field.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickerUpdateListener implements DatePickerDialog.OnDateSetListener {

	public final BuySellDerivFragment owner;

	public DatePickerUpdateListener(BuySellDerivFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// The time of day stays at the moment of the pick, and only the pattern of dateFormat
		// decides whether it appears in the text.
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		owner.validTilDate.setText(owner.dateFormat.format(cal.getTime()));
		owner.validTilDate.clearFocus();
	}
}
