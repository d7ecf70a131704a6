/*
 * Wires a PortTotalPort to its layout. The constructor looks up the four text views and three
 * clickable views by id, failing if any is missing or of the wrong type, and attaches listeners
 * that call toTotal, toPiechart and toBarchart. The clickable views are kept so unbind can detach
 * their listeners. unbind may be called once, after which the target's view fields are null.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortTotalPort_ViewBinding implements Unbinder {
    public PortTotalPort target;

    public View closeView;
    public View iconBarView;
    public View iconPieView;

    public PortTotalPort_ViewBinding(final PortTotalPort target, View source) {
        this.target = target;

        View view;
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.marketValue = Utils.findRequiredViewAsType(source, R.id.market_value, "field 'marketValue'", TextView.class);
        target.unrealized = Utils.findRequiredViewAsType(source, R.id.unrealized, "field 'unrealized'", TextView.class);
        target.realized = Utils.findRequiredViewAsType(source, R.id.realized, "field 'realized'", TextView.class);
        // The chained assignment keeps the view both in its field, for unbind, and in the local
        // that receives the listener.
        closeView = view = Utils.findRequiredView(source, R.id.close, "method 'toTotal'");
        view.setOnClickListener(new ToTotalListener(target));
        iconPieView = view = Utils.findRequiredView(source, R.id.icon_pie, "method 'toPiechart'");
        view.setOnClickListener(new ToPiechartListener(target));
        iconBarView = view = Utils.findRequiredView(source, R.id.icon_bar, "method 'toBarchart'");
        view.setOnClickListener(new ToBarchartListener(target));
    }

    @Override
    public final void unbind() {
        PortTotalPort target = this.target;
        // A second unbind fails here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.amount = null;
        target.marketValue = null;
        target.unrealized = null;
        target.realized = null;


        closeView.setOnClickListener(null);
        closeView = null;
        iconPieView.setOnClickListener(null);
        iconPieView = null;
        iconBarView.setOnClickListener(null);
        iconBarView = null;
    }
}
