/*
 * Holds the buy/sell type tab, bound from the given view when constructed; callers release it
 * through unbinder.
 */
package com.brabetix.streaming.buysell;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class BuySellTypeTabManager {

  @BindView(R.id.tab_buy_sell_type)
  WireFrameTab tabType;

  public final Unbinder unbinder;

  public BuySellTypeTabManager(View view) {
    this.unbinder = ButterKnife.bind(this, view);
  }
}
