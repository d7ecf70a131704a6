/*
 * Binds the chart summary page of a ViewFlipper. The chart list gets a new ThaisBarListAdapter,
 * and the close text, the pie icon and the total icon each get a click handler built with this
 * holder and an integer code. The flipper is kept in a public field next to the list and adapter
 * so those handlers can reach it.
 */
package app.orderview;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import adapters.ThaisBarListAdapter;
import app.binding.ChartSummaryBinding;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.SecondaryClickDispatcher;

public final class FeeSummaryHolder {
   public final ViewFlipper flipper;
   public final ListView listView;
   public final ThaisBarListAdapter feeAdapter;

   public FeeSummaryHolder(View view, ViewFlipper flipper) {
      this.flipper = flipper;
      ChartSummaryBinding binding = ChartSummaryBinding.bind(view);
      this.listView = (ListView) binding.chartList;
      ((StreamingTextView) binding.close).setOnClickListener(new ActionClickListener5(this, 21));
      ((StreamingImageView) binding.iconPie).setOnClickListener(new ClickDispatcher(this, 20));
      ((StreamingImageView) binding.iconTotal).setOnClickListener(new SecondaryClickDispatcher(this, 18));
      this.feeAdapter = new ThaisBarListAdapter();
      this.listView.setAdapter(feeAdapter);
   }
}
