/*
 * Binds SumTFEXCollapse's five annotated fields to views under source, and releases them again;
 * ButterKnife.bind in that view's constructor runs this constructor. The ids and types must agree
 * with the @BindView annotations and rt_sum_tfex. Each required lookup throws when a view is
 * missing.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class SumTFEXCollapse_ViewBinding implements Unbinder {
    public SumTFEXCollapse target;

    public SumTFEXCollapse_ViewBinding(SumTFEXCollapse target, View source) {
        this.target = target;

        // The group is looked up as a plain View, so no type check applies to it.
        target.txtTotalMarketLastUpdateGroup = Utils.findRequiredView(source, R.id.txtTotalMarketLastUpdateGroup, "field 'txtTotalMarketLastUpdateGroup'");
        target.txtTotalMarketLastUpdate = Utils.findRequiredViewAsType(source, R.id.txtTotalMarketLastUpdate, "field 'txtTotalMarketLastUpdate'", TextView.class);
        target.txtTotalMarket = Utils.findRequiredViewAsType(source, R.id.txtTotalMarket, "field 'txtTotalMarket'", StreamingTextView.class);
        target.txtTotalMarketVolume = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotalMarket, "field 'txtTotalMarketVolume'", SmartTextView.class);
        target.txtTotalMarketOI = Utils.findRequiredViewAsType(source, R.id.txtPreTotalMarket, "field 'txtTotalMarketOI'", SmartTextView.class);
    }

    @Override
    public final void unbind() {
        SumTFEXCollapse target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTotalMarketLastUpdateGroup = null;
        target.txtTotalMarketLastUpdate = null;
        target.txtTotalMarket = null;
        target.txtTotalMarketVolume = null;
        target.txtTotalMarketOI = null;
    }
}
