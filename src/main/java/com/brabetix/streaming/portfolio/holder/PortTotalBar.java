/*
 * Shows a bar-chart list backed by a BarAdapter and switches the shared ViewFlipper from three
 * icons. The total icon shows child 2 when expanded and child 1 otherwise, close shows 0, and the
 * pie icon shows 3.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import adapters.BarAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

public class PortTotalBar {

  public final ViewFlipper flipper;
  public final BarAdapter adapter;
  @BindView(value = R.id.chart_list)
  ListView listView;
  public boolean expanded;

  public PortTotalBar(View view, ViewFlipper flipper) {
    this.flipper = flipper;
    ButterKnife.bind(this, view);
    // Created after bind, because listView stays null until the binding assigns it.
    this.adapter = new BarAdapter();
    listView.setAdapter(adapter);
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

  @OnClick(value = R.id.icon_pie)
  public void toPiechart() {
    flipper.setDisplayedChild(3);
  }

}
