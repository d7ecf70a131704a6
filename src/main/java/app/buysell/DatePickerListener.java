/*
 * Writes the date picked in a DatePickerDialog into the owner fragment's validTilDate field,
 * formatted with the owner's dateFormat, then clears that field's focus.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

	public final BuySellDerivFragment owner;

	public DatePickerListener(BuySellDerivFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The calendar starts from the current time, so only the date fields change. DatePicker
		// and Calendar both count months from zero (March is 2), so month is set unchanged.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		owner.validTilDate.setText(owner.dateFormat.format(cal.getTime()));
		owner.validTilDate.clearFocus();
	}
}
