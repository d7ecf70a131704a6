/*
 * Drives a list of derivative orders shown through an OrderDVAdapter, with a loading view and a
 * select-all checkbox for choosing orders to cancel. The rows, the ticked positions and the count
 * of cancellable rows (those with isAmended set) all live on the adapter, and each method here
 * edits that shared state and then has the adapter or a single row view redraw. setOrders and
 * addOrder keep cancellableCount in step with the rows, because updateSelectAllState compares the
 * selection size against it. setSelectionMode switches the adapter into and out of tick mode and
 * decides whether the checkbox shows.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.OrderDVAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.OrderItemLongClickListener;

import java.util.ArrayList;

import com.brabetix.r2d2.message.StreamingDvOrderInfo;

public class OrderDVList {
  // UI
  @BindView(R.id.listView)
  public ListView listView;
  @BindView(R.id.order_dv_loading)
  View loadingDeriv;
  @BindView(R.id.cancelled_all_checkbox)
  ImageView cancelAllBtn;
  /**
   * Optional label assigned by the owner; while null, toggleSelectAll only updates the rows and
   * the checkbox.
   */
  public TextView submitLabel = null;

  // Data
  public final OrderDVAdapter adapter;
  /**
   * Flipped by toggleSelectAll; setSelectionMode sets it to false on entering selection mode and
   * true on leaving.
   */
  public boolean allSelected = false;


  public OrderDVList(View page) {
    // Binding must come first so the views below exist; the checkbox stays hidden until
    // setSelectionMode turns selection on with a cancellable row present.
    ButterKnife.bind(this, page);

    cancelAllBtn.setVisibility(View.GONE);
    loadingDeriv.setVisibility(View.GONE);
    adapter = new OrderDVAdapter(page.getContext());
    listView.setAdapter(adapter);
  }

  // Loading
  public final void showLoading() {
    loadingDeriv.setVisibility(View.VISIBLE);
  }

  public final void hideLoading() {
    loadingDeriv.setVisibility(View.GONE);
  }

  // Data
  public final void setOrders(ArrayList<StreamingDvOrderInfo> orders) {
    // Selections are cleared with the rows because old positions would point at other orders in
    // the new list.
    adapter.orders.clear();
    adapter.selectedOrders.clear();
    adapter.selectedPositions.clear();
    adapter.orders.addAll(orders);
    adapter.hasCancellable = false;
    adapter.cancellableCount = 0;
    // Counts isAmended rows; e.g. three orders of which two are amended give hasCancellable true
    // and cancellableCount 2.
    for (int i = 0; i < adapter.orders.size(); i++) {
      if (((StreamingDvOrderInfo) adapter.orders.get(i)).isAmended) {
        adapter.hasCancellable = true;
        adapter.cancellableCount++;
      }
    }
    adapter.notifyDataSetChanged();
  }

  public final StreamingDvOrderInfo getItem(int index) {
    return adapter.getItem(index);
  }

  public final int updateSelectAllState() {
    int selectCount = adapter.selectedPositions.size();
    // Ticks the checkbox when the selection size equals cancellableCount, e.g. 2 of 2; an empty
    // list with nothing selected gives 0 equals 0 and is ticked too.
    if (selectCount == adapter.cancellableCount) {
      allSelected = true;
      cancelAllBtn.setImageResource(R.drawable.checkbox_checked);
    } else {
      allSelected = false;
      cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
    }
    return selectCount;
  }

  @OnClick(R.id.cancelled_all_checkbox)
  public void toggleSelectAll() {
    allSelected = !allSelected;

    if (allSelected) {
      // Only isAmended rows are added, so a full selection has exactly cancellableCount entries.
      adapter.selectedPositions.clear();
      for (int i = 0; i < adapter.orders.size(); i++) {
        StreamingDvOrderInfo ao = (StreamingDvOrderInfo) adapter.orders.get(i);
        if (ao.isAmended) {
          adapter.selectedPositions.add(i);
        }
      }
      adapter.notifyDataSetChanged();
      cancelAllBtn.setImageResource(R.drawable.checkbox_checked);
      if (submitLabel != null) {
        // Used for the count, but it also resets the checkbox image from the comparison with
        // cancellableCount.
        int selectCount = updateSelectAllState();

        if (selectCount > 0) {
          submitLabel.setText("Submit to cancel " + selectCount + " order");
        } else {
          submitLabel.setText("");
        }
      }
    } else {
      adapter.selectedPositions.clear();
      adapter.notifyDataSetChanged();
      cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
      if (submitLabel != null) {
        submitLabel.setText("");
      }
    }
  }

  public final void updateItemView(int position) {
    int firstListItemPosition = listView.getFirstVisiblePosition();
    int lastListItemPosition = listView.getLastVisiblePosition();

    // Accepts one row above the first visible one and adds 1 to the child index; e.g. first
    // visible 5 and position 7 give child 3, while position 4 gives child 0.
    if (position < 0 || position < (firstListItemPosition - 1) || position > lastListItemPosition) {
      return;
    } else {
      final int childIndex = 1 + position - firstListItemPosition;
      final View view = listView.getChildAt(childIndex);
      adapter.getView(position, view, listView);
    }
  }

  public final void refreshItem(int position) {
    int firstListItemPosition = listView.getFirstVisiblePosition();
    int lastListItemPosition = listView.getLastVisiblePosition();

    // Only rows on screen are redrawn; e.g. first visible 5 and position 7 give child 2, which is
    // passed to the adapter as the view to reuse.
    if (position < firstListItemPosition || position > lastListItemPosition) {
      return;
    } else {
      final int childIndex = position - firstListItemPosition;
      final View view = listView.getChildAt(childIndex);
      adapter.getView(position, view, listView);
    }

  }

  public final void setSelectionMode(boolean isSelectMode, boolean shouldUpdateUI) {
    adapter.selectionMode = isSelectMode;
    // Any mode change drops ticked positions; selected orders are cleared only when entering
    // selection mode.
    adapter.selectedPositions.clear();

    if (adapter.selectionMode) {
      adapter.selectedOrders.clear();
    }

    // A caller that redraws later can pass false to skip notifyDataSetChanged.
    if (shouldUpdateUI) {
      adapter.notifyDataSetChanged();
    }

    if (isSelectMode) {
      allSelected = false;

      // The checkbox shows only if at least one row is cancellable.
      if (adapter.hasCancellable) {
        cancelAllBtn.setVisibility(View.VISIBLE);
        cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
      } else {
        cancelAllBtn.setVisibility(View.GONE);
      }

    } else {
      allSelected = true;
      cancelAllBtn.setVisibility(View.GONE);
      cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);

    }
  }

  public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    listView.setOnItemClickListener(listener);
  }

  public final void setOnItemLongClickListener(OrderItemLongClickListener listener) {
    listView.setOnItemLongClickListener(listener);
  }

  /**
   * The number of rows ticked for cancelling.
   */
  public final int getSelectedCount() {
    return adapter.selectedPositions.size();
  }

  /**
   * Empties the list for another account and shows the loading view until the next setOrders.
   */
  public final void reload() {
    setOrders(new ArrayList<StreamingDvOrderInfo>());
    showLoading();
  }

  /**
   * Puts a row the list did not have at the top, as the newer order screen does with streamed and
   * just-placed orders.
   */
  public final void addOrder(StreamingDvOrderInfo order) {
    // Inserting at index 0 moves every row down one, so the cancellable count is updated for the
    // new row and each ticked position is shifted by one to keep pointing at the same order.
    adapter.orders.add(0, order);
    if (order.isAmended) {
      adapter.hasCancellable = true;
      adapter.cancellableCount++;
    }
    // E.g. a selection of 0 and 2 becomes 1 and 3.
    ArrayList<Integer> shifted = new ArrayList<Integer>();
    for (Object p : adapter.selectedPositions) {
      shifted.add((Integer) p + 1);
    }
    adapter.selectedPositions.clear();
    adapter.selectedPositions.addAll(shifted);
    adapter.notifyDataSetChanged();
  }

}
