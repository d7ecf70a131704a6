/*
 * Dialog click handler whose classValue chooses how to treat the host fragment, casting the host
 * to the matching page type. The value passed at construction must match the host's real class, or
 * the cast throws ClassCastException when the button is clicked.
 */
package app.portfolio3;

import android.content.DialogInterface;

import app.settings.OrderEntryFragment;
import app.settings.SecuritySettingsPage;
import app.tabs.BaseFragment;

public final class DialogClickListener
    implements DialogInterface.OnClickListener
{
    public final int classValue;
    public final BaseFragment host;

    public DialogClickListener(BaseFragment baseFragment, int paramInt)
    {
        classValue = paramInt;
        host = baseFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int paramInt)
    {
        BaseFragment baseFragment = host;
        // classValue tells which fragment type the host is
        switch (classValue)
        {
            // Clears the selected account number and market to empty strings and reloads the
            // portfolio. The dialog is not cancelled in this case.
            case 0:
            {
                ((PortfolioPortsFragment)baseFragment).selectedAccount.accountNo = "";
                ((PortfolioPortsFragment)baseFragment).selectedAccount.market = "";
                ((PortfolioPortsFragment)baseFragment).refreshPortfolio();
                return;
            }

            case 1:
            {
                OrderEntryFragment orderEntryPage = (OrderEntryFragment)baseFragment;
                // Sets isNVDR on the saved setting and redraws the title to reflect it.
                orderEntryPage.savedSetting.isNVDR = true;
                orderEntryPage.refreshTitleState();
                dialog.cancel();
                return;
            }


            default:
            {
                // Any value other than 0 or 1 is treated as the security settings page.
                SecuritySettingsPage fragment = (SecuritySettingsPage)baseFragment;
                fragment.savedSettings.localSettingValue.alwaysOnMode = true;
                // The title flag shows whether saved and edited settings differ. It is updated
                // only while the page is resumed.
                if (fragment.resumed)
                    fragment.setTitleText(!fragment.savedSettings.isSameSettings(fragment.editedSettings));
                dialog.cancel();
            }
        }
    }
}
