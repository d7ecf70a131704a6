package app.backtest;

import android.app.Activity;
import android.content.Intent;

import app.dca.status.DateAdapter;
import app.gesture.NotiItemTouchListener;

import com.brabetix.streaming.moremenu.dca.view.DCAMonthlySelectorActivity;

/**
 * Handles date selection in {@link com.brabetix.streaming.moremenu.dca.view.DCAMonthlySelectorActivity}.
 *
 * <p>When a date cell is tapped, the selected date string is written into the
 * result {@link android.content.Intent} and the activity returns to the
 * caller with {@code RESULT_OK}.
 */
public final class DcaMonthlyDateListener implements NotiItemTouchListener.ItemClickCallback {

	public final DCAMonthlySelectorActivity activity;
	public final DateAdapter                 adapter;

	public DcaMonthlyDateListener(DCAMonthlySelectorActivity activity, DateAdapter adapter) {
		this.activity = activity;
		this.adapter  = adapter;
	}

	@Override
	public void onItemClick(int position) {
		// Positions are zero-based and days start at 1, so position 0 selects day 1 and position
		// 27 selects day 28.
		int day = position + 1;

		adapter.selectedDay = day;
		adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// The caller gets the day as a string under "SELECTED_DATE", for example "28", not as an
		// int.
		intent.putExtra("SELECTED_DATE", String.valueOf(day));

		// The result must be set before finish() so that the caller receives RESULT_OK with the
		// day extra.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
