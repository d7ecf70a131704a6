/*
 * Dialog button handler that cancels the dialog and then, only while the owner fragment has a main
 * activity, reloads the theme from the owner's stored theme style, applies the pending refresh and
 * switches the activity to the tab given by the stored index and position.
 */
package app.settings;

import android.content.DialogInterface;

import app.theme.ThemeManager;

public final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
    public final OrderEntryFragment owner;
    public final int index;
    public final int position;

    public ConfirmCancelClickListener(OrderEntryFragment owner, int index, int position) {
        this.owner = owner;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OrderEntryFragment owner = this.owner;
        dialog.cancel();
        if (owner.mainActivity != null) {
            int settings = owner.currentSetting.localSettingValue.themeStyle;
            ThemeManager.getInstance().loadTheme(settings);
            ThemeManager.applyPendingRefresh();
            owner.mainActivity.switchTab(this.index, this.position, false, true, false);
        }
    }
}
