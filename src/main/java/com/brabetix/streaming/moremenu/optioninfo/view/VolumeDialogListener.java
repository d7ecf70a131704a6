package com.brabetix.streaming.moremenu.optioninfo.view;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;

/**
 * Volume helper of PayoffChartSimulateDialog: a volume of exactly "0" is cleared when the helper
 * closes.
 */
public final class VolumeDialogListener implements QuickVolumeDialog.QuickVolumeDialogListener {
    public final PayoffChartSimulateDialog dialog;

    public VolumeDialogListener(PayoffChartSimulateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        if (dialog.etVolume.getText().toString().trim().equals("0")) {
            dialog.etVolume.setText("");
        }
    }
}
