/*
 * Connects the payoff chart fragment's fields to the views of its inflated layout. The constructor
 * looks up each required id in the source view and assigns the result to the matching fragment
 * field. It throws, naming the field in the message, when a view is missing or has the wrong type.
 * unbind reverses this by nulling every field, so the fragment keeps no view references once its
 * views are gone.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PayoffChartFragment_ViewBinding implements Unbinder {
    public PayoffChartFragment target;

    /**
     * Called by ButterKnife.bind; every lookup must succeed, so the layout has to contain all
     * nineteen ids, or construction fails part way with some fields already set.
     */
    public PayoffChartFragment_ViewBinding(PayoffChartFragment target, View source) {
        this.target = target;

        // Fields declared as plain View use findRequiredView with no type check; the others are
        // also checked against the given class.
        target.btnUnderlying = Utils.findRequiredView(source, R.id.btn_underlying, "field 'btnUnderlying'");
        target.tvUnderlying = Utils.findRequiredViewAsType(source, R.id.tv_underlying, "field 'tvUnderlying'", TextView.class);
        target.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
        target.btnStrategy = Utils.findRequiredView(source, R.id.btn_strategy, "field 'btnStrategy'");
        target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
        target.rvSimulateSymbol = Utils.findRequiredViewAsType(source, R.id.rv_simulate_symbol, "field 'rvSimulateSymbol'", RecyclerView.class);
        target.rvSimulateValue = Utils.findRequiredViewAsType(source, R.id.rv_simulate_value, "field 'rvSimulateValue'", RecyclerView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.btnDraw = Utils.findRequiredViewAsType(source, R.id.btn_draw, "field 'btnDraw'", Button.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
        target.tvCostSettle = Utils.findRequiredViewAsType(source, R.id.tv_cost_settle, "field 'tvCostSettle'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
        target.targetEventView = Utils.findRequiredView(source, R.id.side_event_view, "field 'targetEventView'");
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.tvNoPermission = Utils.findRequiredView(source, R.id.tv_no_permission, "field 'tvNoPermission'");
        target.layoutValue = Utils.findRequiredViewAsType(source, R.id.layout_value, "field 'layoutValue'", HorizontalScrollView.class);
    }

    @Override
    public final void unbind() {
        PayoffChartFragment target = this.target;
        // Only the first unbind does work; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that a repeated call hits the check above.
        this.target = null;

        target.btnUnderlying = null;
        target.tvUnderlying = null;
        target.tvLastUpdate = null;
        target.btnStrategy = null;
        target.tvStrategy = null;
        target.rvSimulateSymbol = null;
        target.rvSimulateValue = null;
        target.btnSave = null;
        target.btnAdd = null;
        target.btnDraw = null;
        target.btnEdit = null;
        target.tvCostSettle = null;
        target.tvDone = null;
        target.cbCheckAll = null;
        target.btnRefresh = null;
        target.targetEventView = null;
        target.rootView = null;
        target.tvNoPermission = null;
        target.layoutValue = null;
    }
}
