/*
 * Every variant except 3 dismisses the dialog whose button was pressed; variant 3 reads the
 * intraday tab value and leaves the dialog open.
 */
package app.tdx.account;

import android.content.DialogInterface;

import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

public final class BigChartDismissListener implements DialogInterface.OnClickListener {
    public final int variant;

    public BigChartDismissListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // variant is fixed at construction so one class serves several dialogs; values outside 0
        // to 5 reach default and dismiss as well.
        switch (variant) {
            default:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                int tab = RealtimeBigChartActivity.INTRADAY_TAB;
                break;
            case 0:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
        }
    }
}
