/*
 * Forwards a list item click to DealsumDVList.onItemClick, passing only the position.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;

final class DealsumDVListItemClickForwarder implements AdapterView.OnItemClickListener {
  private final DealsumDVList list;

  DealsumDVListItemClickForwarder(DealsumDVList list) {
    this.list = list;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    list.onItemClick(position);
  }
}
