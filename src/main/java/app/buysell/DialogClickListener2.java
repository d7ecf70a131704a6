/*
 * Opens one of two fragment dialogs on click. Mode 0 shows the date picker and any other mode
 * shows the quick volume dialog, and both dialogs must already exist on the fragment.
 */
package app.buysell;

import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final BuySellEquityFragment fragment;

    public DialogClickListener2(BuySellEquityFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.datePicker.show();
                break;
            default:
                fragment.quickVolumeDialog.show();
                break;
        }
    }
}
