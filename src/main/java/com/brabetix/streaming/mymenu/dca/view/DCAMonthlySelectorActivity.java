/*
 * Shows a five-column grid of day cells for choosing a monthly day. The day passed in the starting
 * intent is handed to the adapter. A cell tap returns the chosen day and closes the screen, while
 * the close icon cancels.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.adapter.DCAMonthlySelectorAdapter;
import com.brabetix.streaming.mymenu.view.RecyclerItemTouchListener;

public class DCAMonthlySelectorActivity extends Activity {

   @BindView(R.id.recycler_date) RecyclerView recyclerDate;

   @OnClick(R.id.ic_x)
   public void close() {
      // Closing through the icon returns RESULT_CANCELED with no data.
      setResult(RESULT_CANCELED);
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_dca_monthly_selector);
      ButterKnife.bind(this);

      // The grid has five cells per row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
      recyclerDate.setLayoutManager(gridLayoutManager);

      // The day is read as an int extra and defaults to -1 when the intent does not carry one.
      int selectedDate = getIntent().getIntExtra("SELECTED_DATE", -1);
      DCAMonthlySelectorAdapter adapter = new DCAMonthlySelectorAdapter(selectedDate);
      recyclerDate.setAdapter(adapter);

      // Taps are detected by a touch listener on the RecyclerView rather than by per-item click
      // handlers. The handler is given the adapter so it can update the highlighted day.
      recyclerDate.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerDate,
            new DCAMonthlySelectorActivity$1(this, adapter)));

   }
}
