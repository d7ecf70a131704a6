/*
 * Binds the listView in the given view and attaches a new PortfolioAdapter to it, which callers
 * reach through the final adapter field.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import adapters.PortfolioAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class PortConsolidateList {
  @BindView(R.id.listView) ListView listView;

  public final PortfolioAdapter adapter;

  public PortConsolidateList(View view) {
    ButterKnife.bind(this, view);
    adapter = new PortfolioAdapter();
    listView.setAdapter(adapter);
  }
}
