/*
 * Shows one total figure in a single TextView and sends taps on three bound views to the shared
 * ViewFlipper. updateValues and updateChange both overwrite the same text and color, so whichever
 * runs last decides what is shown. A click shows child 2 when expanded is true and child 1
 * otherwise.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

import app.pin.ProfitSummary;
import app.pin.PositionTotals;

public class PortTotal {

  public boolean expanded;

  public final ViewFlipper flipper;

  @BindView(value = R.id.total_value)
  TextView total;

  public PortTotal(View view, ViewFlipper flipper) {
    this.flipper = flipper;
    ButterKnife.bind(this, view);
  }

  public final void updateValues(ProfitSummary summary) {
    TextView txt = total;
    // Sums four model amounts; for example 100 + -30 + 0 + 5 gives 75, which is then prefixed and
    // colored by its own sign.
    double tt = summary.eqTotal + summary.dvValue + summary.fundValue + summary.drxValue;
    txt.setText(ProfitSummary.signPrefix(tt) + summary.formatter.format(tt));
    ProfitSummary.applyChangeColor(txt, tt);
  }

  public final void updateChange(PositionTotals totals) {
    TextView txt = total;
    // Only a strictly positive percent gets "+"; zero is shown with no sign.
    txt.setText((totals.percent > 0 ? "+" : "") + totals.formatter.format(totals.percent));
    PositionTotals.applyChangeColor(txt, totals.percent);
  }

  @OnClick(2131297281)
  public void clickImage() {
    if(expanded) {
      flipper.setDisplayedChild(2);
    } else {
      flipper.setDisplayedChild(1);
    }
  }

  @OnClick(2131298642)
  public void clickLabel() {
    if(expanded) {
      flipper.setDisplayedChild(2);
    } else {
      flipper.setDisplayedChild(1);
    }
  }

  @OnClick(2131298646)
  public void clickValue() {
    if(expanded) {
      flipper.setDisplayedChild(2);
    } else {
      flipper.setDisplayedChild(1);
    }
  }

}
