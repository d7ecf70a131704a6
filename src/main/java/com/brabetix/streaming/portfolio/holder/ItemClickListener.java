/*
 * Forwards an item click on a list to DealsumEQList.onItemClick, passing only the position and
 * dropping the parent, view and row id.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final DealsumEQList target;

  public ItemClickListener(DealsumEQList target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.onItemClick(position);
  }
}
