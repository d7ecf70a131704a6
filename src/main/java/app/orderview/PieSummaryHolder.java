/*
 * Binds the pie summary page of a ViewFlipper. It keeps the pie chart, five bullet text views and
 * a two-decimal number formatter, and it wires the close button, the bar icon and the total icon
 * to handlers built with this holder.
 */
package app.orderview;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brabetix.streaming.view.graph.ThaisPie;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.binding.PieSummaryBinding;
import app.ui.ActionClickListener6;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;

public final class PieSummaryHolder {
   public final DecimalFormat decimalFormat = new DecimalFormat();
   public final ViewFlipper flipper;
   public final TextView[] summaryViews;
   public final ThaisPie pieChart;

   public PieSummaryHolder(View view, ViewFlipper flipper) {
      // US symbols fix the decimal point and grouping comma whatever the device locale. Because
      // exactly two fraction digits are kept, 0.5 formats as 0.50 and 3.14159 as 3.14.
      this.decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
      this.decimalFormat.setGroupingSize(3);
      this.decimalFormat.setMinimumFractionDigits(2);
      this.decimalFormat.setMaximumFractionDigits(2);
      this.flipper = flipper;
      PieSummaryBinding binding = PieSummaryBinding.bind(view);
      this.pieChart = binding.pie;
      this.summaryViews = new TextView[]{binding.bullet1, binding.bullet2, binding.bullet3, binding.bullet4, binding.bullet5};
      binding.closeButton.setOnClickListener(new ClickDispatcher2(this, 17));
      binding.iconBar.setOnClickListener(new ClickDispatcher3(this, 21));
      binding.iconTotal.setOnClickListener(new ActionClickListener6(this, 19));
   }
}
