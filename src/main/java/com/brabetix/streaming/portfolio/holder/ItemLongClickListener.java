/*
 * Forwards a long click on a list row to DealsumEQList.onItemLongClick with only its position, and
 * returns that result as whether the long click was consumed.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  public final DealsumEQList target;

  public ItemLongClickListener(DealsumEQList target) {
    this.target = target;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    return target.onItemLongClick(position);
  }
}
