/*
 * Draws up to five pie slices with labelled percentages and switches the shared ViewFlipper from
 * three icons. The total icon shows child 2 when expanded and child 1 otherwise, close shows 0,
 * and the bar icon shows 4.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisPie;

import portmodel.PieSlice;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PortTotalPie {

  public final ViewFlipper flipper;
  public final DecimalFormat decimalFormat = new DecimalFormat();
  public boolean expanded;

  @BindView(value = R.id.pie)
  ThaisPie pie;
  @BindViews({R.id.bullet1, R.id.bullet2, R.id.bullet3, R.id.bullet4, R.id.bullet5})
  TextView[] bullet;

  public PortTotalPie(View view, ViewFlipper flipper) {
    // US symbols and exactly two fraction digits give labels such as 33.33 whatever the device
    // locale.
    decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    decimalFormat.setGroupingSize(3);
    decimalFormat.setMinimumFractionDigits(2);
    decimalFormat.setMaximumFractionDigits(2);

    this.flipper = flipper;
    ButterKnife.bind(this, view);
  }

  public final void updateBullets(List<PieSlice> items) {
    pie.sliceValues.clear();
    for(TextView txt : bullet) {
      txt.setVisibility(View.INVISIBLE);
    }
    // cal total
    double total = 0;
    for(PieSlice item : items) {
      // Absolute values are summed, so for slices 30, -10 and 60 the total is 100 and the labels
      // read 30.00%, -10.00% and 60.00%.
      total += Math.abs(item.value);
    }
    // Each index needs a bullet view, so callers must pass at most five slices; an empty list
    // leaves the pie empty and every bullet hidden.
    for(int i=0; i<items.size(); i++) {
      PieSlice item = items.get(i);
      pie.sliceValues.add(item.value);
      // The zero check shows 0.00% when every value is zero instead of formatting the result of
      // dividing by zero.
      bullet[i].setText(item.label + " , " + decimalFormat.format(total == 0 ? 0 : item.value/total*100) + "%");
      bullet[i].setVisibility(View.VISIBLE);
    }
    pie.invalidate();
  }

  @OnClick(value = R.id.icon_total)
  public void toTotalPortOrSummary() {
    if(expanded) {
      flipper.setDisplayedChild(2);
    } else {
      flipper.setDisplayedChild(1);
    }
  }

  @OnClick(value = R.id.close)
  public void toTotal() {
    flipper.setDisplayedChild(0);
  }

  @OnClick(value = R.id.icon_bar)
  public void toBarchart() {
    flipper.setDisplayedChild(4);
  }

}
