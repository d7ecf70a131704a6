/*
 * Drives a selectable order list: it binds the header layout, owns an OrderEqListAdapter, and
 * keeps the select-all checkbox in step with the adapter's selection state. setItems replaces the
 * orders and counts the amendable ones, and setSelectionMode turns multi-select on or off.
 * refreshSelectionState compares the checked count with that amendable count. refreshItem and
 * refreshItemOffset redraw one visible row in place instead of notifying the whole list.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.binding.OrderEqHeaderBinding;
import adapters.OrderEqListAdapter;
import app.ui.ClickHandler;
import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Wraps the order list and its select-all checkbox. After setItems, adapter.listMode
 * holds the number of orders with isAmend set. simpleMode is true when there is at least one such
 * order.
 */
public final class OrderSelectionPanel {
    public final ImageView selectAllCheckbox;
    public final RefreshListView listView;
    public final OrderEqListAdapter adapter;
    public final RelativeLayout emptyLayout;
    /**
     * True when the checked count equals the amendable count, and also after selection mode is
     * turned off.
     */
    public boolean allSelected;
    public StreamingTextView headerText;

    public OrderSelectionPanel(LinearLayout view) {
        allSelected = false;
        headerText = null;
        OrderEqHeaderBinding binding = OrderEqHeaderBinding.bind(view);
        listView = (RefreshListView) binding.thirdView;
        emptyLayout = (RelativeLayout) binding.fourthView;
        selectAllCheckbox = (ImageView) binding.secondView;
        // The checkbox starts hidden and is shown only by setSelectionMode, when multi-select is
        // enabled and some order is amendable.
        selectAllCheckbox.setOnClickListener(new ClickHandler(this, 17));
        selectAllCheckbox.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        final Context context = view.getContext();
        adapter = new OrderEqListAdapter();
        // The adapter's collections are created before setAdapter, so later clear calls never meet
        // null.
        adapter.orders = new ArrayList<>();
        adapter.selectedPositions = new HashSet<>();
        adapter.checkedPositions = new ArrayList<>();
        adapter.multiSelectEnabled = false;
        adapter.simpleMode = false;
        adapter.listMode = 0;
        LayoutInflater.from(context);
        listView.setAdapter(adapter);
    }

    public final int refreshSelectionState() {
        // With listMode 2, two checked rows show the checked box and one checked row shows it
        // unchecked. With no amendable orders, zero checked rows count as all selected.
        if (adapter.checkedPositions.size() == adapter.listMode) {
            allSelected = true;
            selectAllCheckbox.setImageResource(R.drawable.checkbox_checked);
        } else {
            allSelected = false;
            selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
        }
        return adapter.checkedPositions.size();
    }

    public final void setItems(ArrayList<PriceOrder> orderPrices) {
        OrderEqListAdapter adapter = this.adapter;
        // Old selections are dropped along with the old items, so positions never carry over to
        // the new list. For example, 5 orders with 2 having isAmend give listMode 2 and
        // simpleMode true.
        adapter.orders.clear();
        adapter.selectedPositions.clear();
        adapter.checkedPositions.clear();
        adapter.orders.addAll(orderPrices);
        adapter.simpleMode = false;
        int clickPosition = 0;
        int count = 0;
        while (clickPosition < adapter.orders.size()) {
            PriceOrder orderObj = (PriceOrder)adapter.orders.get(clickPosition);
            if (orderObj.isAmend) {
                adapter.simpleMode = true;
                count++;
            }
            clickPosition++;
        }

        adapter.listMode = count;
        adapter.notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        // Only a row that is on screen has a child view. Its child index is the position minus the
        // first visible position: with first visible 10 and position 12, the row is child 2. That
        // child is handed to getView as the view to reuse.
        int visibleStart = listView.getFirstVisiblePosition();
        int visibleEnd = listView.getLastVisiblePosition();
        if (position >= visibleStart && position <= visibleEnd) {
            View itemView = listView.getChildAt(position - visibleStart);
            adapter.getView(position, itemView, listView);
        }
    }

    public final void refreshItemOffset(int position) {
        int visibleStart = listView.getFirstVisiblePosition();
        int visibleEnd = listView.getLastVisiblePosition();
        // Child indexes here are shifted by one: with first visible position 10, position 9 maps
        // to child 0 and position 12 to child 3. Negative positions are ignored.
        if (position >= 0) {
            if (position < visibleStart - 1) {
                return;
            }

            if (position <= visibleEnd) {
                View itemView = listView.getChildAt(position - visibleStart + 1);
                adapter.getView(position, itemView, listView);
            }
        }
    }

    public final void setSelectionMode(boolean enabled, boolean notifyDataSet) {
        OrderEqListAdapter adapter = this.adapter;
        adapter.multiSelectEnabled = enabled;
        // Checked positions are cleared on every call, but selectedPositions only when
        // multi-select is being turned on.
        adapter.checkedPositions.clear();

        if (adapter.multiSelectEnabled) {
            adapter.selectedPositions.clear();
        }

        if (notifyDataSet) {
            adapter.notifyDataSetChanged();
        }

        // Enabling resets allSelected to false and shows an unchecked checkbox only when
        // simpleMode says some order is amendable. Disabling hides the checkbox and leaves
        // allSelected true.
        if (enabled) {
            allSelected = false;
            if (adapter.simpleMode) {
                ImageView selectAll = selectAllCheckbox;
                selectAll.setVisibility(View.VISIBLE);
                selectAll.setImageResource(R.drawable.checkbox_unchecked);
            } else {
                selectAllCheckbox.setVisibility(View.GONE);
            }
        } else {
            allSelected = true;
            selectAllCheckbox.setVisibility(View.GONE);
            selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
        }
    }
}
