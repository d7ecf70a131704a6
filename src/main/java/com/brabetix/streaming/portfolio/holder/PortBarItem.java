/*
 * Shows one labelled bar for a PortBarData value: the constructor inflates pf_port_total_bar_item
 * into this FrameLayout and binds its ThaisBar and description views, and bindData then pushes the
 * value, maximum and minimum into the bar and writes the label with the value as a percentage.
 */
package com.brabetix.streaming.portfolio.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisBar;

import portmodel.PortBarData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PortBarItem extends FrameLayout {
  @BindView(R.id.bar_item) ThaisBar bar;
  @BindView(R.id.item_desc) TextView description;

  /**
   * Set up in the constructor with US symbols and exactly two fraction digits, so 12.3 prints as
   * "12.30" whatever the device locale.
   */
  public final DecimalFormat formatter = new DecimalFormat();

  public PortBarItem(Context context) {
    super(context);
    formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    formatter.setGroupingSize(3);
    formatter.setMinimumFractionDigits(2);
    formatter.setMaximumFractionDigits(2);
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.pf_port_total_bar_item, this);
    // Binding must follow the inflate, because the bound views exist only once the layout has been
    // added to this view.
    ButterKnife.bind(this);
  }

  public final void bindData(PortBarData data) {
    bar.lastBarValue = 0.0F;
    bar.lastMaxValue = 0.0F;
    bar.lastMinValue = 0.0F;
    bar.setBarValue((float) data.value);
    bar.setMaxValue((float) data.maxValue);
    bar.setMinValue((float) data.minValue);
    bar.invalidate();
    // For label "Gold" and value 12.3 the text reads "Gold , 12.30%".
    description.setText(data.label + " , " + formatter.format(data.value) + "%");
  }
}
