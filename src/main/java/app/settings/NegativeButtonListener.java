package app.settings;

import android.content.DialogInterface;

/**
 * "No" in the order-entry save prompt: the edits are dropped and the requested tab and sub-tab
 * are shown.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final OrderEntryFragment fragment;
    public final int tab;
    public final int subTab;

    public NegativeButtonListener(OrderEntryFragment fragment, int tab, int subTab) {
        this.fragment = fragment;
        this.tab = tab;
        this.subTab = subTab;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (fragment.mainActivity != null) {
            fragment.mainActivity.switchTab(tab, subTab, false, true, false);
        }
    }
}
