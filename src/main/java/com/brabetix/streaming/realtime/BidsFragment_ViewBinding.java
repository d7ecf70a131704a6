/*
 * Connects BidsFragment's view fields and click handlers to views in its inflated layout, and
 * undoes that on unbind. The constructor finds each required view by id, casts it to the field's
 * type and attaches debounced click listeners for the category text, category icon and filter
 * text. unbind nulls the fields and detaches the listeners.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Holds the clickable views so unbind can remove their listeners.
 */
public class BidsFragment_ViewBinding implements Unbinder {
    public BidsFragment target;

    public View categoryMenuView;

    public View categoryIconView;

    public View filterView;

    /**
     * findRequiredView throws when the id is absent, with a message naming the field or method, so
     * the layout must contain all five ids.
     */
    public BidsFragment_ViewBinding(final BidsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bids_menu, "field 'symbolCategory' and method 'openCategoryListSelector'");
        target.symbolCategory = Utils.castView(view, R.id.bids_menu, "field 'symbolCategory'", TextView.class);
        categoryMenuView = view;
        // DebouncingOnClickListener ignores further clicks until the current one finishes, which
        // stops a double tap from opening two category screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.openCategoryListSelector();
            }
        });
        target.rvBids = Utils.findRequiredViewAsType(source, R.id.rv_bids, "field 'rvBids'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rt_bid_filter, "field 'filterTextView' and method 'openFilter'");
        target.filterTextView = Utils.castView(view, R.id.rt_bid_filter, "field 'filterTextView'", TextView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.openFilter();
            }
        });
        target.spBids = Utils.findRequiredViewAsType(source, R.id.sp_bids, "field 'spBids'", Spinner.class);
        target.progressLayout = Utils.findRequiredView(source, R.id.linlaHeaderProgress, "field 'progressLayout'");
        view = Utils.findRequiredView(source, R.id.bids_icon, "method 'openCategoryListSelector'");
        categoryIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.openCategoryListSelector();
            }
        });
    }

    @Override
    public final void unbind() {
        BidsFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.symbolCategory = null;
        target.rvBids = null;
        target.filterTextView = null;
        target.spBids = null;
        target.progressLayout = null;

        // Removing listeners stops the views from keeping the fragment reachable through target.
        categoryMenuView.setOnClickListener(null);
        categoryMenuView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        categoryIconView.setOnClickListener(null);
        categoryIconView = null;
    }
}
