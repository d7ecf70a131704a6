/*
 * Dialog click handler shared by two screens: it closes the dialog, does refresh work for its
 * screen, then moves the main activity to the tab given by the two stored integers. The mode
 * chosen at construction decides which fragment subclass the target is cast to, so the caller must
 * pass a target of the matching type or the cast throws.
 */
package alert.criteria;

import android.content.DialogInterface;

import events.ChartConfig;
import app.core.AppContext;
import app.settings.SecuritySettingsPage;
import app.tabs.BaseFragment;
import app.theme.ThemeManager;
import com.brabetix.streaming.MainActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int firstValue;
    public final int mode;
    public final int secondValue;
    public final BaseFragment target;

    public ConfirmDialogListener(BaseFragment baseFragment, int firstValue, int secondValue, int mode) {
        this.mode = mode;
        this.target = baseFragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int first = this.firstValue;
        int second = this.secondValue;
        // mode 0 belongs to the alert criteria page, any other mode to the security settings page
        switch (this.mode) {
            case 0:
                AlertCriteriaFragment alertCriteriaFragment = (AlertCriteriaFragment) this.target;
                alertCriteriaFragment.reloadCriteriaViews();
                alertCriteriaFragment.updateTitleText();
                dialogInterface.cancel();
                // The new ChartConfig is handed to the app context before switchTab, so the shared
                // state already holds this pair when the tab changes.
                AppContext.getInstance().update(new ChartConfig(first, second));
                ((MainActivity) alertCriteriaFragment.getActivity()).switchTab(first, second, false, true, true);
                return;
            default:
                SecuritySettingsPage securitySettingsPage = (SecuritySettingsPage) this.target;
                dialogInterface.cancel();
                // Without a main activity the dialog is only cancelled: no theme load and no tab
                // switch.
                if (securitySettingsPage.mainActivity != null) {
                    int themeId = securitySettingsPage.editedSettings.localSettingValue.themeStyle;
                    // The theme id comes from the edited settings and is loaded, then refreshed,
                    // before the switch, whose last flag is false here, unlike the alert path.
                    ThemeManager.getInstance().loadTheme(themeId);
                    ThemeManager.applyPendingRefresh();
                    securitySettingsPage.mainActivity.switchTab(first, second, false, true, false);
                }
                return;
        }
    }
}
