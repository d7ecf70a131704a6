/*
 * Drives a RefreshListView of InstrumentDetail rows through a ChangeOrderAdapter whose collections
 * and counters this panel creates and resets. setItems loads rows and counts the marginable ones,
 * and setSelectMode toggles multiSelect, showing the select-all checkbox only if some row is
 * marginable. getSelectedCount compares the selection size with that count to draw the checkbox.
 * The refresh methods re-bind one visible row by passing its current child to the adapter's
 * getView.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;

import adapters.ChangeOrderAdapter;
import app.payoff.OrderDetailBinding;
import app.ui.SecondaryClickDispatcher;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Manages a selectable positions list with a select-all checkbox.
 */
public final class SelectablePositionsPanel {

    public final RefreshListView listView;
    public final RelativeLayout emptyLayout;
    public final ImageView selectAllCheckbox;
    public final ChangeOrderAdapter adapter;

    public boolean selectAllChecked = false;
    public StreamingTextView selectAllLabel = null;

    public SelectablePositionsPanel(View view) {
        OrderDetailBinding binding = OrderDetailBinding.bind(view);
        this.listView = (RefreshListView) binding.listView;
        this.emptyLayout = (RelativeLayout) binding.orderLoading;
        this.selectAllCheckbox = (ImageView) binding.cancelledAllCheckbox;
        this.selectAllCheckbox.setOnClickListener(new SecondaryClickDispatcher(this, 17));
        // The checkbox starts hidden and is shown again only through setSelectMode.
        this.selectAllCheckbox.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);

        Context ctx = view.getContext();
        this.adapter = new ChangeOrderAdapter();
        // The panel supplies the adapter's collections itself, so setItems and setSelectMode can
        // clear them in place.
        this.adapter.items = new ArrayList<>();
        this.adapter.checkedPositions = new HashSet<>();
        this.adapter.selectedPositions = new ArrayList<>();
        this.adapter.multiSelect = false;
        this.adapter.showAllDetails = false;
        this.adapter.displayMode = 0;
        LayoutInflater.from(ctx);
        listView.setAdapter(adapter);
        return;
    }

    public final void setItems(ArrayList<InstrumentDetail> items) {
        ChangeOrderAdapter changeOrderAdapter = this.adapter;
        changeOrderAdapter.items.clear();
        changeOrderAdapter.checkedPositions.clear();
        changeOrderAdapter.selectedPositions.clear();
        changeOrderAdapter.items.addAll(items);
        changeOrderAdapter.showAllDetails = false;
        changeOrderAdapter.displayMode = 0;
        // displayMode ends as the count of marginable rows, and showAllDetails records whether any
        // exist. For rows that are marginable, plain and marginable, this gives 2 and true; with
        // no marginable rows it gives 0 and false.
        for (int i = 0; i < changeOrderAdapter.items.size(); i++) {
            if (((InstrumentDetail) changeOrderAdapter.items.get(i)).isMarginable) {
                changeOrderAdapter.showAllDetails = true;
                ++changeOrderAdapter.displayMode;
            }
        }
        changeOrderAdapter.notifyDataSetChanged();
    }

    public final void refreshHeaderItem(int i) {
        // i is treated as one below its list position, so the child index is i minus (first
        // visible minus 1). With first visible 5, i = 4 uses child 0 and i = 7 uses child 3. The
        // returned view is discarded, so the update relies on the adapter filling the passed
        // child.
        int topIdx = this.listView.getFirstVisiblePosition() - 1;
        int bottomIdx = this.listView.getLastVisiblePosition();
        if (i < 0 || i < topIdx || i > bottomIdx) {
            return;
        }
        this.adapter.getView(i, this.listView.getChildAt(i - topIdx), this.listView);
        return;
    }

    public final void refreshVisibleItem(int i) {
        // Here i is the list position itself: with first visible 3, i = 5 re-binds child 2, and
        // positions off screen are skipped.
        int topIdx = this.listView.getFirstVisiblePosition();
        int bottomIdx = this.listView.getLastVisiblePosition();
        if (i < topIdx || i > bottomIdx) {
            return;
        }
        this.adapter.getView(i, this.listView.getChildAt(i - topIdx), this.listView);
        return;
    }

    public final void setSelectMode(boolean selectMode, boolean notifyChanged) {
        ChangeOrderAdapter changeOrderAdapter = this.adapter;
        changeOrderAdapter.multiSelect = selectMode;
        changeOrderAdapter.selectedPositions.clear();
        // Checked positions are cleared only when entering multi-select, so leaving it keeps them.
        if (changeOrderAdapter.multiSelect) {
            changeOrderAdapter.checkedPositions.clear();
        }
        if (notifyChanged) {
            changeOrderAdapter.notifyDataSetChanged();
        }

        if (selectMode) {
            this.selectAllChecked = false;
            if (adapter.showAllDetails) {
                this.selectAllCheckbox.setVisibility(View.VISIBLE);
                this.selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
                return;
            }

            this.selectAllCheckbox.setVisibility(View.GONE);
        } else {
            this.selectAllChecked = true;
            this.selectAllCheckbox.setVisibility(View.GONE);
            this.selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
        }

    }

    public final int getSelectedCount() {
        ChangeOrderAdapter changeOrderAdapter = this.adapter;
        // Besides counting, this redraws the checkbox, which shows checked when the selection size
        // equals the marginable count, for example 3 of 3. With no marginable rows, an empty
        // selection also matches and shows checked.
        if (changeOrderAdapter.selectedPositions.size() == changeOrderAdapter.displayMode) {
            this.selectAllChecked = true;
            this.selectAllCheckbox.setImageResource(R.drawable.checkbox_checked);
        } else {
            this.selectAllChecked = false;
            this.selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked);
        }

        return adapter.selectedPositions.size();
    }
}
