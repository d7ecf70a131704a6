/*
 * Copies a checkbox's new state into the order item at the expanded row's position, then asks the
 * status fragment to refresh its buttons.
 */
package app.order3;

import android.widget.CompoundButton;

import app.order4.ItemModel;

public final class OrderCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final OrderStatusAdapter.ExpandedViewHolder holder;

  public OrderCheckedListener(OrderStatusAdapter.ExpandedViewHolder expanded) {
    this.holder = expanded;
  }

  @Override
  public final void onCheckedChanged(CompoundButton view, boolean checked) {
    OrderStatusAdapter adapter = this.holder.outer();
    // This is the index stored by the holder's last bind, so it must still match the adapter's
    // list.
    final int position = this.holder.position;
    ItemModel item = (ItemModel) adapter.items.get(position);
    item.checked = checked;
    adapter.callback.refreshButtonState();
  }
}
