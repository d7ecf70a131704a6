/*
 * Dialog button handler shared by two fragments. The mode set at construction decides which
 * fragment type target is cast to. Mode 0 means NotificationSettingsFragment and saveSettings, and
 * any other mode means StockSummaryCriteriaFragment and saveCriteria. Each click cancels the
 * dialog first and then saves with the two stored ints.
 */
package alert.criteria;

import android.content.DialogInterface;

import app.tabs.BaseFragment;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(BaseFragment fragment, int arg1, int arg2, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    public final BaseFragment target;
    public final int firstArg;
    public final int secondArg;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast depends on mode alone, so a fragment that does not match the mode throws
        // ClassCastException here.
        switch (mode) {
            case 0:
                NotificationSettingsFragment settings = (NotificationSettingsFragment) target;
                dialog.cancel();
                settings.saveSettings(firstArg, secondArg);
                break;
            default:
                StockSummaryCriteriaFragment summary = (StockSummaryCriteriaFragment) target;
                dialog.cancel();
                summary.saveCriteria(firstArg, secondArg);
                break;
        }
    }
}
