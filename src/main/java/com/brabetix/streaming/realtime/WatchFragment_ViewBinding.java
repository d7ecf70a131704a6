/*
 * Wires a WatchFragment to the views of its inflated layout and later tears that wiring down. The
 * constructor looks up each view by resource id, stores sixteen of them in the fragment's fields,
 * and attaches click listeners to twelve views that forward taps to fragment methods. The binding
 * object keeps the fragment and those twelve views, so unbind can null the fragment's fields and
 * detach every listener. The constructor must run once per inflated layout, and unbind must be
 * called at most once afterwards.
 */
package com.brabetix.streaming.realtime;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Holds the fragment-to-view wiring for one layout instance; the unbind method undoes exactly what
 * the constructor set up.
 */
public class WatchFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks the binding as already
     * released.
     */
    public WatchFragment target;

    /**
     * The view fields below keep each clickable view so unbind can remove its listener; they are
     * never read anywhere else.
     */
    public View symbolCategoryView;

    public View filterView;

    public View editView;

    public View doneView;

    public View addView;

    public View changePChangeView;

    public View bidOfferView;

    public View projPxCloseView;

    public View highLowView;

    public View volumeView;

    public View valueView;

    public View watchIconView;

    /**
     * Here source is the root view that the ids are searched under. Each required lookup throws an
     * IllegalStateException naming the field or method when the id is absent, so a layout missing
     * any of these ids fails here rather than later with a null field.
     */
    public WatchFragment_ViewBinding(final WatchFragment target, View source) {
        this.target = target;

        // A single local is reused for every view that needs both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rt_watch_symbol_category, "field 'symbolCategory' and method 'openCategoryListSelector'");
        // castView throws if the found view is not a TextView, so a layout change of widget type
        // surfaces at bind time.
        target.symbolCategory = Utils.castView(view, R.id.rt_watch_symbol_category, "field 'symbolCategory'", TextView.class);
        symbolCategoryView = view;
        // The debouncing listener filters out rapid repeat taps, so one quick double tap triggers
        // the fragment method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openCategoryListSelector();
            }
        });
        // Bound as a field only; this view gets no click handler.
        target.symbolCategoryEditText = Utils.findRequiredViewAsType(source, R.id.rt_watch_symbol_category_edit, "field 'symbolCategoryEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rt_watch_filter, "field 'filterTextView' and method 'openFilter'");
        target.filterTextView = Utils.castView(view, R.id.rt_watch_filter, "field 'filterTextView'", TextView.class);
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.rt_watch_edit, "field 'editTextView' and method 'changeEditMode'");
        target.editTextView = Utils.castView(view, R.id.rt_watch_edit, "field 'editTextView'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeEditMode();
            }
        });
        // The done view calls the same changeEditMode as the edit view, so tapping either one
        // triggers that same method.
        view = Utils.findRequiredView(source, R.id.rt_watch_done, "field 'doneTextView' and method 'changeEditMode'");
        target.doneTextView = Utils.castView(view, R.id.rt_watch_done, "field 'doneTextView'", TextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeEditMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.rt_watch_add, "field 'addTextView' and method 'showSymbolSelector'");
        target.addTextView = Utils.castView(view, R.id.rt_watch_add, "field 'addTextView'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showSymbolSelector();
            }
        });
        // The list, symbol and price headers are fields only and get no listeners.
        target.listView = Utils.findRequiredViewAsType(source, R.id.rv_watch, "field 'listView'", RecyclerView.class);
        target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol_header, "field 'symbol'", TextView.class);
        target.px = Utils.findRequiredViewAsType(source, R.id.price_header, "field 'px'", TextView.class);
        // Six column headers, from this one through the value header, all call changeColMode, so a
        // tap on any of them triggers that same handler.
        view = Utils.findRequiredView(source, R.id.chg_pChg_header, "field 'changePChange' and method 'changeColMode'");
        target.changePChange = Utils.castView(view, R.id.chg_pChg_header, "field 'changePChange'", LinearLayout.class);
        changePChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.bid_offer_header, "field 'bidOffer' and method 'changeColMode'");
        target.bidOffer = Utils.castView(view, R.id.bid_offer_header, "field 'bidOffer'", LinearLayout.class);
        bidOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.proj_close_header, "field 'projPxClose' and method 'changeColMode'");
        target.projPxClose = Utils.castView(view, R.id.proj_close_header, "field 'projPxClose'", LinearLayout.class);
        projPxCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.high_low_header, "field 'highLow' and method 'changeColMode'");
        target.highLow = Utils.castView(view, R.id.high_low_header, "field 'highLow'", LinearLayout.class);
        highLowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.vol_header, "field 'volume' and method 'changeColMode'");
        target.volume = Utils.castView(view, R.id.vol_header, "field 'volume'", TextView.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.val_header, "field 'value' and method 'changeColMode'");
        target.value = Utils.castView(view, R.id.val_header, "field 'value'", TextView.class);
        valueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.changeColMode();
            }
        });
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.linlaHeaderProgress, "field 'progressLayout'", LinearLayout.class);
        // The watch icon gets no field, only a listener, and shares openCategoryListSelector with
        // the symbol category view.
        view = Utils.findRequiredView(source, R.id.watch_icon, "method 'openCategoryListSelector'");
        watchIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openCategoryListSelector();
            }
        });
    }

    @Override
    public final void unbind() {
        // The fragment is copied into a local before the field is cleared, so the nulling below
        // can still reach it.
        WatchFragment target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means that even if a later step throws, a repeat call is still
        // rejected.
        this.target = null;

        // Nulling all sixteen fields stops the fragment from holding views of a layout it no
        // longer shows.
        target.symbolCategory = null;
        target.symbolCategoryEditText = null;
        target.filterTextView = null;
        target.editTextView = null;
        target.doneTextView = null;
        target.addTextView = null;
        target.listView = null;
        target.symbol = null;
        target.px = null;
        target.changePChange = null;
        target.bidOffer = null;
        target.projPxClose = null;
        target.highLow = null;
        target.volume = null;
        target.value = null;
        target.progressLayout = null;

        // Each anonymous listener refers to the fragment, so detaching it stops the view from
        // keeping the fragment reachable. Any such view that is still alive no longer reacts to
        // taps.
        symbolCategoryView.setOnClickListener(null);
        symbolCategoryView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        editView.setOnClickListener(null);
        editView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        addView.setOnClickListener(null);
        addView = null;
        changePChangeView.setOnClickListener(null);
        changePChangeView = null;
        bidOfferView.setOnClickListener(null);
        bidOfferView = null;
        projPxCloseView.setOnClickListener(null);
        projPxCloseView = null;
        highLowView.setOnClickListener(null);
        highLowView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        valueView.setOnClickListener(null);
        valueView = null;
        // The watch icon is the twelfth and last listener view; afterwards this binding holds no
        // references at all.
        watchIconView.setOnClickListener(null);
        watchIconView = null;
    }
}
