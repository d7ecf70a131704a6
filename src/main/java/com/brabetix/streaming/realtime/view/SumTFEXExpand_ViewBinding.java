/*
 * Connects the fields of a SumTFEXExpand to the child views of a given source view, and later
 * disconnects them. The constructor looks up each view by its resource id, casts it to the field's
 * declared type where one is given, and stores it straight into the target. unbind() then nulls
 * the same fields in the same order and drops the binding's own reference to the target. A binding
 * is used once: build it after the layout exists and call unbind() at most once, and any field
 * added to one list must also be added to the other.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

/**
 * Holds the target only between construction and unbind(); a null target marks that the bindings
 * were already cleared.
 */
public class SumTFEXExpand_ViewBinding implements Unbinder {

    public SumTFEXExpand target;

    /**
     * source must already contain every id used below. Each lookup throws IllegalStateException if
     * its view is missing, or for the typed lookups if the view has another class, and the quoted
     * description names the field in that message. Lookups run top to bottom with no rollback, so
     * if txtVolumeMetal were absent, the ten fields above it would already be set and the rest
     * left untouched.
     */
    public SumTFEXExpand_ViewBinding(SumTFEXExpand target, View source) {
        this.target = target;

        // The three LastUpdateGroup fields are bound as plain View with no type check, so any kind
        // of view with that id is accepted.
        target.txtTotalMarketLastUpdateGroup = Utils.findRequiredView(source, R.id.txtTotalMarketLastUpdateGroup, "field 'txtTotalMarketLastUpdateGroup'");
        target.txtTotalMarketLastUpdate = Utils.findRequiredViewAsType(source, R.id.txtTotalMarketLastUpdate, "field 'txtTotalMarketLastUpdate'", TextView.class);
        // txtTotalMarket is the only StreamingTextView here. The LastUpdate fields are plain
        // TextView and the volume and previous-value fields are SmartTextView, so the layout's
        // view classes must match these types or the lookup throws.
        target.txtTotalMarket = Utils.findRequiredViewAsType(source, R.id.txtTotalMarket, "field 'txtTotalMarket'", StreamingTextView.class);
        target.txtVolumeTotalMarket = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotalMarket, "field 'txtVolumeTotalMarket'", SmartTextView.class);
        target.txtPreTotalMarket = Utils.findRequiredViewAsType(source, R.id.txtPreTotalMarket, "field 'txtPreTotalMarket'", SmartTextView.class);
        target.txtTotalFuturesLastUpdateGroup = Utils.findRequiredView(source, R.id.txtTotalFuturesLastUpdateGroup, "field 'txtTotalFuturesLastUpdateGroup'");
        target.txtTotalFuturesLastUpdate = Utils.findRequiredViewAsType(source, R.id.txtTotalFuturesLastUpdate, "field 'txtTotalFuturesLastUpdate'", TextView.class);
        // Each txtVolume field from here to txtVolumePutCall has a txtPre partner bound further
        // down in the same category order, so the two lists pair up row by row.
        target.txtVolumeTotalFutures = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotalFutures, "field 'txtVolumeTotalFutures'", SmartTextView.class);
        target.txtVolumeEquityIndex = Utils.findRequiredViewAsType(source, R.id.txtVolumeEquityIndex, "field 'txtVolumeEquityIndex'", SmartTextView.class);
        target.txtVolumeSingleStock = Utils.findRequiredViewAsType(source, R.id.txtVolumeSingleStock, "field 'txtVolumeSingleStock'", SmartTextView.class);
        target.txtVolumeMetal = Utils.findRequiredViewAsType(source, R.id.txtVolumeMetal, "field 'txtVolumeMetal'", SmartTextView.class);
        target.txtVolumeDeferred = Utils.findRequiredViewAsType(source, R.id.txtVolumeDeferred, "field 'txtVolumeDeferred'", SmartTextView.class);
        target.txtVolumeCurrency = Utils.findRequiredViewAsType(source, R.id.txtVolumeCurrency, "field 'txtVolumeCurrency'", SmartTextView.class);
        target.txtVolumeAgricultural = Utils.findRequiredViewAsType(source, R.id.txtVolumeAgricultural, "field 'txtVolumeAgricultural'", SmartTextView.class);
        target.txtVolumeInterestRate = Utils.findRequiredViewAsType(source, R.id.txtVolumeInterestRate, "field 'txtVolumeInterestRate'", SmartTextView.class);
        target.txtVolumeTotalOptions = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotalOptions, "field 'txtVolumeTotalOptions'", SmartTextView.class);
        target.txtVolumeCallOptions = Utils.findRequiredViewAsType(source, R.id.txtVolumeCallOptions, "field 'txtVolumeCallOptions'", SmartTextView.class);
        target.txtVolumePutOptions = Utils.findRequiredViewAsType(source, R.id.txtVolumePutOptions, "field 'txtVolumePutOptions'", SmartTextView.class);
        target.txtVolumePutCall = Utils.findRequiredViewAsType(source, R.id.txtVolumePutCall, "field 'txtVolumePutCall'", SmartTextView.class);
        // The options last-update views sit between the two column lists; the order only matters
        // for which fields are already set when a lookup fails.
        target.txtTotalOptionsLastUpdateGroup = Utils.findRequiredView(source, R.id.txtTotalOptionsLastUpdateGroup, "field 'txtTotalOptionsLastUpdateGroup'");
        target.txtTotalOptionsLastUpdate = Utils.findRequiredViewAsType(source, R.id.txtTotalOptionsLastUpdate, "field 'txtTotalOptionsLastUpdate'", TextView.class);
        target.txtPreTotalFutures = Utils.findRequiredViewAsType(source, R.id.txtPreTotalFutures, "field 'txtPreTotalFutures'", SmartTextView.class);
        target.txtPreEquityIndex = Utils.findRequiredViewAsType(source, R.id.txtPreEquityIndex, "field 'txtPreEquityIndex'", SmartTextView.class);
        target.txtPreSingleStock = Utils.findRequiredViewAsType(source, R.id.txtPreSingleStock, "field 'txtPreSingleStock'", SmartTextView.class);
        target.txtPreMetal = Utils.findRequiredViewAsType(source, R.id.txtPreMetal, "field 'txtPreMetal'", SmartTextView.class);
        target.txtPreDeferred = Utils.findRequiredViewAsType(source, R.id.txtPreDeferred, "field 'txtPreDeferred'", SmartTextView.class);
        target.txtPreCurrency = Utils.findRequiredViewAsType(source, R.id.txtPreCurrency, "field 'txtPreCurrency'", SmartTextView.class);
        target.txtPreAgricultural = Utils.findRequiredViewAsType(source, R.id.txtPreAgricultural, "field 'txtPreAgricultural'", SmartTextView.class);
        target.txtPreInterestRate = Utils.findRequiredViewAsType(source, R.id.txtPreInterestRate, "field 'txtPreInterestRate'", SmartTextView.class);
        target.txtPreTotalOptions = Utils.findRequiredViewAsType(source, R.id.txtPreTotalOptions, "field 'txtPreTotalOptions'", SmartTextView.class);
        target.txtPreCallOptions = Utils.findRequiredViewAsType(source, R.id.txtPreCallOptions, "field 'txtPreCallOptions'", SmartTextView.class);
        target.txtPrePutOptions = Utils.findRequiredViewAsType(source, R.id.txtPrePutOptions, "field 'txtPrePutOptions'", SmartTextView.class);
        target.txtPrePutCall = Utils.findRequiredViewAsType(source, R.id.txtPrePutCall, "field 'txtPrePutCall'", SmartTextView.class);
    }

    /**
     * Clears the target first, so a second call throws instead of running again. Then it nulls
     * every view field the constructor set, so the target no longer holds its view references; the
     * views themselves stay in their hierarchy.
     */
    @Override
    public final void unbind() {
        // The fields are nulled through this local copy because this.target is already null by
        // then.
        SumTFEXExpand target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same 33 fields as the constructor; a field left out here keeps its view
        // reachable through the target after unbind.
        target.txtTotalMarketLastUpdateGroup = null;
        target.txtTotalMarketLastUpdate = null;
        target.txtTotalMarket = null;
        target.txtVolumeTotalMarket = null;
        target.txtPreTotalMarket = null;
        target.txtTotalFuturesLastUpdateGroup = null;
        target.txtTotalFuturesLastUpdate = null;
        target.txtVolumeTotalFutures = null;
        target.txtVolumeEquityIndex = null;
        target.txtVolumeSingleStock = null;
        target.txtVolumeMetal = null;
        target.txtVolumeDeferred = null;
        target.txtVolumeCurrency = null;
        target.txtVolumeAgricultural = null;
        target.txtVolumeInterestRate = null;
        target.txtVolumeTotalOptions = null;
        target.txtVolumeCallOptions = null;
        target.txtVolumePutOptions = null;
        target.txtVolumePutCall = null;
        target.txtTotalOptionsLastUpdateGroup = null;
        target.txtTotalOptionsLastUpdate = null;
        target.txtPreTotalFutures = null;
        target.txtPreEquityIndex = null;
        target.txtPreSingleStock = null;
        target.txtPreMetal = null;
        target.txtPreDeferred = null;
        target.txtPreCurrency = null;
        target.txtPreAgricultural = null;
        target.txtPreInterestRate = null;
        target.txtPreTotalOptions = null;
        target.txtPreCallOptions = null;
        target.txtPrePutOptions = null;
        target.txtPrePutCall = null;
    }
}
