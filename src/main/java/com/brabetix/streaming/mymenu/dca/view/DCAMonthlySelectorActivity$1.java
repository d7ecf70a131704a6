/*
 * Handles a tap on a day cell: it records the chosen day in the adapter, returns it to the caller
 * as an OK result, and closes the selector.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.app.Activity;
import android.content.Intent;

import com.brabetix.streaming.mymenu.dca.adapter.DCAMonthlySelectorAdapter;
import com.brabetix.streaming.mymenu.view.RecyclerItemTouchListener;

final class DCAMonthlySelectorActivity$1 implements RecyclerItemTouchListener.ItemClickListener {
   final DCAMonthlySelectorActivity owner;
   final DCAMonthlySelectorAdapter adapter;

   DCAMonthlySelectorActivity$1(DCAMonthlySelectorActivity activity, DCAMonthlySelectorAdapter adapter) {
      this.owner = activity;
      this.adapter = adapter;
   }

   @Override
   public final void onItemClick(int position) {
      // Positions are zero-based while days start at 1, so position 0 selects day 1 and position
      // 14 selects day 15.
      adapter.selectedDay = position + 1;
      adapter.notifyDataSetChanged();

      DCAMonthlySelectorActivity activity = owner;
      Intent intent = new Intent();
      // The day is put into the result as a string; for example, day 15 becomes "15".
      intent.putExtra("SELECTED_DATE", String.valueOf(adapter.selectedDay));

      activity.setResult(Activity.RESULT_OK, intent);
      // The result is set before finish, so the caller receives RESULT_OK with the extra.
      activity.finish();
   }
}
