package com.brabetix.streaming.moremenu.optioninfo.view;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

import common.ViewUtils;

/**
 * Price helper of PayoffChartSimulateDialog: on clear the typed price is rewritten with the
 * series' decimals (text that is no number stays).
 */
public final class PriceDialogListener implements QuickPriceDialog.QuickPriceListener {
    public final PayoffChartSimulateDialog dialog;

    public PriceDialogListener(PayoffChartSimulateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPriceSelected() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClear() {
        try {
            double price = Double.parseDouble(dialog.etPrice.getText().toString());
            dialog.etPrice.setText(ViewUtils.formatDecimal(dialog.decimals, price));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
