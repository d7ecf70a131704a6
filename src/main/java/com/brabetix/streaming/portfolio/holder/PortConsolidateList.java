package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import listadapter.ConsolidateListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class PortConsolidateList {
  @BindView(R.id.listView) ListView listView;

  public final ConsolidateListAdapter adapter;

  /**
   * listView stays null until bind runs, so binding must come before setAdapter.
   */
  public PortConsolidateList(View view) {
    ButterKnife.bind(this, view);
    adapter = new ConsolidateListAdapter();
    listView.setAdapter(adapter);
  }
}
