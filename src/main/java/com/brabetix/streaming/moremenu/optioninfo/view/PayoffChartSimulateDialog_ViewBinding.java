/*
 * Connects the simulate dialog's fields and buttons to its inflated layout. The constructor
 * assigns each required view to the matching dialog field. It then attaches a debouncing listener
 * to each of the close, cancel and save buttons. Each listener forwards a click to the dialog
 * method of the same purpose. unbind nulls the fields and detaches the listeners, so no view keeps
 * a reference to the dialog.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public class PayoffChartSimulateDialog_ViewBinding implements Unbinder {
    public PayoffChartSimulateDialog target;

    public View cancelView;
    public View closeView;
    public View saveView;

    public PayoffChartSimulateDialog_ViewBinding(PayoffChartSimulateDialog target, View source) {
        this.target = target;

        target.etDvSeries = Utils.findRequiredViewAsType(source, R.id.et_dv_series, "field 'etDvSeries'", ClearableAutoCompleteTextView.class);
        target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'etVolume'", CustomEditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", CustomEditText.class);
        target.spPosition = Utils.findRequiredViewAsType(source, R.id.sp_position, "field 'spPosition'", Spinner.class);
        target.spSide = Utils.findRequiredViewAsType(source, R.id.sp_side, "field 'spSide'", Spinner.class);
        target.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialog.class);
        target.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_dialog, "field 'quickPriceDialog'", QuickPriceDialog.class);
        View view;
        // Each button view is kept in a field so unbind can detach its listener later; the
        // description names the method the click reaches.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
        closeView = view;
        view.setOnClickListener(new CloseClickListener(target));
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target));
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target));
    }

    @Override
    public final void unbind() {
        PayoffChartSimulateDialog target = this.target;
        // Only the first unbind does work; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDvSeries = null;
        target.etVolume = null;
        target.etPrice = null;
        target.spPosition = null;
        target.spSide = null;
        target.quickVolDialog = null;
        target.quickPriceDialog = null;

        // Removing the listeners drops their references to the dialog before the stored button
        // views are released.
        closeView.setOnClickListener(null);
        closeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
