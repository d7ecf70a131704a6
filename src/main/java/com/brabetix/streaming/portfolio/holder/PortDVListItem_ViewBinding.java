/*
 * Binds PortDVListItem's views for ButterKnife. The constructor looks up each layout id under
 * source, stores the view in the matching target field, and attaches a DebouncingOnClickListener
 * to six clickable views that forwards to the target's handler method. It keeps its own references
 * to those six views so that unbind can detach their listeners after nulling every target field.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.brabetix.streaming.R;

public class PortDVListItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public PortDVListItem target;

    /**
     * These six view references exist only so unbind can remove the click listeners; three of the
     * views have no field on the target.
     */
    public View viewLong;

    public View viewQuote;

    public View viewShort;

    public View viewTechChart;

    public View viewCa;

    public View viewLtd;

    public PortDVListItem_ViewBinding(final PortDVListItem target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has the wrong type; the quoted description is
        // used in that error message.
        target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
        target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", TextView.class);
        target.availableQty = Utils.findRequiredViewAsType(source, R.id.available_vol, "field 'availableQty'", TextView.class);
        target.avgPx = Utils.findRequiredViewAsType(source, R.id.avg_px, "field 'avgPx'", TextView.class);
        target.marketPx = Utils.findRequiredViewAsType(source, R.id.market_px, "field 'marketPx'", TextView.class);
        target.pUnrealized = Utils.findRequiredViewAsType(source, R.id.percent_unrealized, "field 'pUnrealized'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'detail'", ViewGroup.class);
        target.optionsValue = Utils.findRequiredViewAsType(source, R.id.options_value, "field 'optionsValue'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.actualQty = Utils.findRequiredViewAsType(source, R.id.actual_vol, "field 'actualQty'", TextView.class);
        target.marketValue = Utils.findRequiredViewAsType(source, R.id.market_value, "field 'marketValue'", TextView.class);
        target.unrealizedRow = Utils.findRequiredViewAsType(source, R.id.unrealizedRow, "field 'unrealizedRow'", TextView.class);
        target.realized = Utils.findRequiredViewAsType(source, R.id.realized, "field 'realized'", TextView.class);
        // btTechChart is kept as a plain View because only visibility and clicks are used on it.
        view = Utils.findRequiredView(source, R.id.bt_tech_chart, "field 'btTechChart' and method 'gotoTechnicalChart'");
        target.btTechChart = view;
        viewTechChart = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // processed the first one, so a double tap does not launch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoTechnicalChart();
            }
        });
        target.ts = Utils.findRequiredViewAsType(source, R.id.port_ts, "field 'ts'", TextView.class);
        // A single lookup serves both the ca field, after a checked cast, and the click listener.
        view = Utils.findRequiredView(source, R.id.port_ca, "field 'ca' and method 'clickCA'");
        target.ca = Utils.castView(view, R.id.port_ca, "field 'ca'", TextView.class);
        viewCa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCA();
            }
        });
        view = Utils.findRequiredView(source, R.id.port_ltd, "field 'ltd' and method 'clickLTD'");
        target.ltd = Utils.castView(view, R.id.port_ltd, "field 'ltd'", TextView.class);
        viewLtd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLTD();
            }
        });
        // The quote, long and short buttons have no field on the target and are bound only for
        // their click handlers.
        view = Utils.findRequiredView(source, R.id.bt_quote, "method 'gotoQuote'");
        viewQuote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoQuote();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_long, "method 'gotoLong'");
        viewLong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLong();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_short, "method 'gotoShort'");
        viewShort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoShort();
            }
        });
    }

    @Override
    public final void unbind() {
        PortDVListItem target = this.target;
        // Guards against a double unbind, which would otherwise hit the already-nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.symbol = null;
        target.side = null;
        target.availableQty = null;
        target.avgPx = null;
        target.marketPx = null;
        target.pUnrealized = null;
        target.detail = null;
        target.optionsValue = null;
        target.amount = null;
        target.actualQty = null;
        target.marketValue = null;
        target.unrealizedRow = null;
        target.realized = null;
        target.btTechChart = null;
        target.ts = null;
        target.ca = null;
        target.ltd = null;

        // Removing the listeners stops the views calling into the target after its fields have
        // been nulled.
        viewTechChart.setOnClickListener(null);
        viewTechChart = null;
        viewCa.setOnClickListener(null);
        viewCa = null;
        viewLtd.setOnClickListener(null);
        viewLtd = null;
        viewQuote.setOnClickListener(null);
        viewQuote = null;
        viewLong.setOnClickListener(null);
        viewLong = null;
        viewShort.setOnClickListener(null);
        viewShort = null;
    }
}
