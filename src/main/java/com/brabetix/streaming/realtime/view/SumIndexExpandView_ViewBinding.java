/*
 * Binds SumIndexExpandView's annotated fields to the views of its inflated layout, and releases
 * them again. ButterKnife.bind in the view's constructor finds this class by the target's name and
 * runs its constructor. That constructor looks up each id under source and assigns the typed view
 * to the matching field. unbind nulls every field so the view no longer holds its children. The
 * ids and types here must agree with the @BindView annotations and with rt_sum_index.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public class SumIndexExpandView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null target marks the bindings as already
     * released.
     */
    public SumIndexExpandView target;

    public SumIndexExpandView_ViewBinding(SumIndexExpandView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field from the quoted description. A layout change therefore fails at bind
        // time rather than later with a null field.
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'mSearchBtn'", ImageView.class);
        target.mTxtSymbol = Utils.findRequiredViewAsType(source, R.id.txtSymbol, "field 'mTxtSymbol'", AutofitTextView.class);
        target.mTxtIndex = Utils.findRequiredViewAsType(source, R.id.txtIndex, "field 'mTxtIndex'", SmartTextView.class);
        target.mTxtGainer = Utils.findRequiredViewAsType(source, R.id.txtGainer, "field 'mTxtGainer'", SmartTextView.class);
        target.mTxtUnchanged = Utils.findRequiredViewAsType(source, R.id.txtUnchanged, "field 'mTxtUnchanged'", SmartTextView.class);
        target.mTxtLoser = Utils.findRequiredViewAsType(source, R.id.txtLoser, "field 'mTxtLoser'", SmartTextView.class);
        target.mTxtChg = Utils.findRequiredViewAsType(source, R.id.txtChg, "field 'mTxtChg'", SmartTextView.class);
        target.mTxtPChg = Utils.findRequiredViewAsType(source, R.id.txtPChg, "field 'mTxtPChg'", SmartTextView.class);
        target.mTxtHigh = Utils.findRequiredViewAsType(source, R.id.txtHigh, "field 'mTxtHigh'", SmartTextView.class);
        target.mTxtHighChange = Utils.findRequiredViewAsType(source, R.id.txtHighChange, "field 'mTxtHighChange'", SmartTextView.class);
        target.mTxtVol = Utils.findRequiredViewAsType(source, R.id.txtVol, "field 'mTxtVol'", SmartTextView.class);
        target.mTxtLow = Utils.findRequiredViewAsType(source, R.id.txtLow, "field 'mTxtLow'", SmartTextView.class);
        target.mTxtLowChange = Utils.findRequiredViewAsType(source, R.id.txtLowChange, "field 'mTxtLowChange'", SmartTextView.class);
        target.mTxtVal = Utils.findRequiredViewAsType(source, R.id.txtVal, "field 'mTxtVal'", SmartTextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", ImageView.class);
        target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoTxt'", StreamingTextView.class);
        target.mSumIndexLayout = Utils.findRequiredViewAsType(source, R.id.sumIndexLayout, "field 'mSumIndexLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.dynamicLineChart = Utils.findRequiredViewAsType(source, R.id.new_graph_view, "field 'dynamicLineChart'", DynamicLineChart.class);
        target.dynamicVolumeChart = Utils.findRequiredViewAsType(source, R.id.Vol_graph_view_dynamic, "field 'dynamicVolumeChart'", DynamicVolumeChart.class);
    }

    @Override
    public final void unbind() {
        SumIndexExpandView target = this.target;
        // A second unbind throws instead of passing silently, because the first call cleared
        // target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fields assigned in the constructor are set back to null. After this the
        // view's update methods would fail on null fields, so they must not be called once
        // unbound.
        target.mSearchBtn = null;
        target.mTxtSymbol = null;
        target.mTxtIndex = null;
        target.mTxtGainer = null;
        target.mTxtUnchanged = null;
        target.mTxtLoser = null;
        target.mTxtChg = null;
        target.mTxtPChg = null;
        target.mTxtHigh = null;
        target.mTxtHighChange = null;
        target.mTxtVol = null;
        target.mTxtLow = null;
        target.mTxtLowChange = null;
        target.mTxtVal = null;
        target.mInfo = null;
        target.mInfoTxt = null;
        target.mSumIndexLayout = null;
        target.progressBar = null;
        target.dynamicLineChart = null;
        target.dynamicVolumeChart = null;
    }
}
