/*
 * Holds an equity order ListView and keeps the shared state of its OrderEQAdapter consistent: the
 * order list, the ticked and expanded row positions, and the cancellable count and flag. setOrders
 * and addOrder rebuild or extend that state and notify the adapter. replaceOrder and refreshItem
 * redraw one visible row through getView without a full notify. Select mode shows the select-all
 * checkbox only when some order is cancellable. toggleSelectAll and updateSelectAllState keep the
 * checkbox image and the optional submitLabel text in step with the selection.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapters.OrderEQAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.OrderFragment;

import java.util.ArrayList;
import java.util.Collection;

import com.brabetix.r2d2.message.StreamingSeosOrderStatus;

public class OrderEQList {

    /**
     * Flipped by toggleSelectAll and recomputed by updateSelectAllState; setSelectMode sets it
     * false on entering select mode and true on leaving it.
     */
    public boolean selectAll = false;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(com.brabetix.streaming.portfolio.OrderItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    @BindView(R.id.listView)
    public ListView listView;

    @BindView(R.id.order_eq_loading)
    View loadingEquity;

    @BindView(R.id.cancelled_all_checkbox)
    ImageView cancelAllBtn;

    /**
     * Set from outside; while it is null the select-all code writes no submit text.
     */
    public TextView submitLabel = null;

    public final OrderEQAdapter adapter;

    public OrderEQList(View view) {
       ButterKnife.bind(this, view);

       // Both start hidden: the checkbox appears only through setSelectMode, and the spinner only
       // through showLoading.
       cancelAllBtn.setVisibility(View.GONE);
       loadingEquity.setVisibility(View.GONE);
       adapter = new OrderEQAdapter(view.getContext());
       listView.setAdapter(adapter);

    }


    /**
     * Turning on ticks exactly the cancellable rows by position. For example, orders [cancellable,
     * not, cancellable] give selected positions 0 and 2. Turning off clears every tick.
     */
    @OnClick(R.id.cancelled_all_checkbox)
    public void toggleSelectAll() {
        selectAll = !selectAll;
        if (selectAll) {
            adapter.selectedPositions.clear();
            for (int i = 0; i < adapter.orders.size(); i++) {
                if (((StreamingSeosOrderStatus) adapter.orders.get(i)).isCancellable()) {
                    adapter.selectedPositions.add(i);
                }
            }
            adapter.notifyDataSetChanged();
            cancelAllBtn.setImageResource(R.drawable.checkbox_checked);
            if (submitLabel != null) {
                // updateSelectAllState also resets the checkbox image and returns the ticked
                // count, so with two rows ticked the label reads "Submit to cancel 2 order".
                int count = updateSelectAllState();
                if (count > 0) {
                    submitLabel.setText("Submit to cancel "+count+" order");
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

    public StreamingSeosOrderStatus getOrderItem(int position) {
       return adapter.getItem(position);
    }


    public void showLoading() {
       loadingEquity.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
       loadingEquity.setVisibility(View.GONE);
    }

    /**
     * Clears the row positions before copying because old positions would point at different
     * orders. It then counts the cancellable orders, which setSelectMode and updateSelectAllState
     * rely on.
     */
    public void setOrders(ArrayList<StreamingSeosOrderStatus> products) {
        adapter.orders.clear();
        adapter.expandedPositions.clear();
        adapter.selectedPositions.clear();
        adapter.orders.addAll(products);
        adapter.hasCancellable = false;
        adapter.cancellableCount = 0;
        for (int i = 0; i < adapter.orders.size(); i++) {
            if (((StreamingSeosOrderStatus) adapter.orders.get(i)).isCancellable()) {
                adapter.hasCancellable = true;
                adapter.cancellableCount++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only rows on screen have a child view. The child index is position minus the first visible
     * position, so position 7 with 5 first visible is child 2. That child is passed to getView as
     * the view to reuse.
     */
    public void refreshItem(int position) {

        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = listView.getLastVisiblePosition();

        if (position < firstListItemPosition || position > lastListItemPosition ) {
            return;
        }

        final int childIndex = position - firstListItemPosition;
        final View view = listView.getChildAt(childIndex);
        adapter.getView(position,view,listView);
    }

    /**
     * Also accepts one position above the first visible row, and reads the child one index further
     * down than refreshItem does: with 5 first visible, position 4 maps to child 0 and position 5
     * to child 1.
     */
    public void refreshItemAbove(int position) {

        int adjPos = position;

        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = listView.getLastVisiblePosition();

        if (adjPos < 0 || adjPos < (firstListItemPosition-1) || adjPos > lastListItemPosition) {
            return;
        }

        final int childIndex = adjPos - firstListItemPosition + 1;

        final View view = listView.getChildAt(childIndex);
        adapter.getView(adjPos,view,listView);
    }

    /**
     * Always clears the ticked rows, and entering select mode also collapses expanded rows. With
     * refreshList false the adapter is not notified here, so the cleared state shows only after
     * the caller redraws the list.
     */
    public void setSelectMode(boolean isSelectMode,boolean refreshList) {
        adapter.selectMode = isSelectMode;
        adapter.selectedPositions.clear();
        if (adapter.selectMode) {
            adapter.expandedPositions.clear();
        }
        if (refreshList) adapter.notifyDataSetChanged();

        if (isSelectMode) {
            selectAll = false;
            if (adapter.hasCancellable) {
                cancelAllBtn.setVisibility(View.VISIBLE);
                cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
            } else {
                cancelAllBtn.setVisibility(View.GONE);
            }
        } else {
            selectAll = true;
            cancelAllBtn.setVisibility(View.GONE);
            cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
        }
    }

    /**
     * Counts the selection as all when its size equals cancellableCount, so 3 of 3 ticks the
     * checkbox. With no cancellable orders, an empty selection also counts as all (0 equals 0).
     */
    public int updateSelectAllState() {
        if (adapter.selectedPositions.size() == adapter.cancellableCount) {
            selectAll = true;
            cancelAllBtn.setImageResource(R.drawable.checkbox_checked);
        } else {
            selectAll = false;
            cancelAllBtn.setImageResource(R.drawable.checkbox_unchecked);
        }
        return adapter.selectedPositions.size();
    }

    /**
     * The number of rows ticked for cancelling.
     */
    public int getSelectedCount() {
        return adapter.selectedPositions.size();
    }

    /**
     * Empties the list for another account and shows the loading view until the next setOrders.
     */
    public void reload() {
        setOrders(new ArrayList<StreamingSeosOrderStatus>());
        showLoading();
    }

    /**
     * Puts a row the list did not have at the top, as the newer order screen does with streamed
     * and just-placed orders.
     */
    public void addOrder(StreamingSeosOrderStatus order) {
        // Inserting at index 0 moves every existing row down one, so the ticked and expanded
        // positions are each shifted by one to keep pointing at the same orders.
        adapter.orders.add(0, order);
        shiftPositions(adapter.selectedPositions);
        shiftPositions(adapter.expandedPositions);
        if (order.isCancellable()) {
            adapter.hasCancellable = true;
            adapter.cancellableCount++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies before clearing so the same collection can be rebuilt in place; for example {0, 3}
     * becomes {1, 4}.
     */
    private static void shiftPositions(Collection<Integer> positions) {
        ArrayList<Integer> old = new ArrayList<Integer>(positions);
        positions.clear();
        for (Integer p : old) {
            positions.add(p + 1);
        }
    }

    /**
     * Replaces the row at position with a newer state of the same order and redraws it.
     */
    public void replaceOrder(int position, StreamingSeosOrderStatus order) {
        // set returns the replaced order, so the count changes only by the difference: cancellable
        // to not lowers it by one, the reverse raises it by one, and no change leaves it.
        StreamingSeosOrderStatus old = (StreamingSeosOrderStatus) adapter.orders.set(position, order);
        adapter.cancellableCount += (order.isCancellable() ? 1 : 0) - (old.isCancellable() ? 1 : 0);
        adapter.hasCancellable = adapter.cancellableCount > 0;
        // Only this row's view is rebound here; rows off screen are bound from the updated list
        // when they next appear.
        refreshItemAbove(position);
    }

}
