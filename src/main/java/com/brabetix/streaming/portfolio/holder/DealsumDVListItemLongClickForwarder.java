/*
 * Forwards a list item long press to DealsumDVList.onItemLongClick with only the position, so the
 * list decides what happens.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;

final class DealsumDVListItemLongClickForwarder implements AdapterView.OnItemLongClickListener {
  private final DealsumDVList list;

  DealsumDVListItemLongClickForwarder(DealsumDVList list) {
    this.list = list;
  }

  /**
   * The list's return value is passed back, so it decides whether the long press counts as
   * handled.
   */
  @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    return list.onItemLongClick(position);
  }
}
