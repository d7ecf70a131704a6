package pa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

import analytics.StatBuilderFactory;
import app.account4.UserLoginInfo;
import app.dialog.InfoDialogFragment;
import app.dialog3.StockScreenerDisclaimerDialog;
import app.model2.NavItem;
import app.model2.NewsItem;
import app.session2.Session;
import features.FeatureNames;

import com.brabetix.streaming.moremenu.pagemenu.PageMenuFragment;
import com.brabetix.streaming.storage.StoragePrefs;
import com.google.protobuf.TwoFaRequests;

import menuaction.DcaAction;
import menuaction.DeepLinkItem;
import menuaction.DepositWithdrawAction;
import menuaction.DeviceManagementAction;
import menuaction.DgwConditionalOrderAction;
import menuaction.BiometricLoginAction;
import menuaction.LaunchAppItem;
import menuaction.LaunchAppWithSessionItem;
import menuaction.OptionsWizardAction;
import menuaction.OrderEntryAction;
import menuaction.SearchSymbolItem;
import menuaction.SecurityAction;
import menuaction.SenseNotificationAction;
import menuaction.StdConditionalOrderAction;
import menuaction.StockScreenerAction;
import menuaction.StyleAction;
import menuaction.TdxAction;
import menuaction.TemplateCustomItem;
import pages.MarginRatePage;
import pages.NewsPage;
import pages.NonIntermissionPage;
import pages.OddLotPage;
import pages.OpenApiKeyPage;
import pages.OptionsInfoPage;
import pages.ShortSellPolicyPage;
import pages.SurveillancePage;

import qa.PageMenuListener;

/**
 * The older page menu's row listener. A menu tap stores the item's badge stamp as seen, lowers the
 * badge counts, clears the search focus and opens what the item's payload names: a page, a page
 * behind its disclaimer, another app, a deep link or a customize page.
 */
public final class MenuItemClickHandler implements PageMenuListener {
    public final PageMenuFragment fragment;

    public MenuItemClickHandler(PageMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(NewsItem item) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            UserLoginInfo user = Session.getInstance().connection;
            String key = item.title + ',' + item.symbol;
            activity.getSharedPreferences("PREF_MENU_SETTING", Context.MODE_PRIVATE).edit()
                    .putString(StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(user.username), user.brokerId, key), item.source)
                    .commit();
            TwoFaRequests.unseenMenuItems--;
            if (TwoFaRequests.unseenMenuItems < 0) {
                TwoFaRequests.unseenMenuItems = 0;
            }
            if (item.pinned) {
                TwoFaRequests.lastParsedUnseen--;
            }
            TwoFaRequests.updateMoreTabIndicator();
        }
        fragment.clearSearchFocus();
        Object payload = item.payload;
        if (payload instanceof DgwConditionalOrderAction) {
            fragment.performRequest(20);
        } else if (payload instanceof StdConditionalOrderAction) {
            fragment.performRequest(21);
        } else if (payload instanceof DcaAction) {
            fragment.performRequest(18);
        } else if (payload instanceof TdxAction) {
            fragment.performRequest(36);
        } else if (payload instanceof NewsPage) {
            fragment.navigateToPage(1);
        } else if (payload instanceof SenseNotificationAction) {
            fragment.navigateToPage(4);
        } else if (payload instanceof MarginRatePage) {
            fragment.navigateToPage(12);
        } else if (payload instanceof OddLotPage) {
            fragment.navigateToPage(13);
        } else if (payload instanceof DepositWithdrawAction) {
            fragment.navigateToPage(23);
        } else if (payload instanceof DeviceManagementAction) {
            fragment.navigateToPage(24);
        } else if (payload instanceof NonIntermissionPage) {
            fragment.navigateToPage(25);
        } else if (payload instanceof SurveillancePage) {
            fragment.navigateToPage(26);
        } else if (payload instanceof OptionsInfoPage) {
            fragment.navigateToPage(27);
        } else if (payload instanceof OptionsWizardAction) {
            fragment.navigateToPage(29);
        } else if (payload instanceof OrderEntryAction) {
            fragment.navigateToPage(30);
        } else if (payload instanceof StyleAction) {
            fragment.navigateToPage(31);
        } else if (payload instanceof SecurityAction) {
            fragment.navigateToPage(32);
        } else if (payload instanceof BiometricLoginAction) {
            fragment.navigateToPage(33);
        } else if (payload instanceof ShortSellPolicyPage) {
            fragment.navigateToPage(34);
        } else if (payload instanceof OpenApiKeyPage) {
            fragment.navigateToPage(35);
        } else if (payload instanceof StockScreenerAction) {
            // Opens at once when its disclaimer was accepted; else accepting it first opens it.
            if (Boolean.TRUE.equals(Session.getInstance().dataCache.getStockScreenerDisclaimerAccepted())) {
                fragment.navigateToPage(15);
                return;
            }
            StockScreenerDisclaimerDialog dialog = new StockScreenerDisclaimerDialog();
            dialog.listener = () -> {
                Session.getInstance().dataCache.acceptStockScreenerDisclaimer();
                fragment.navigateToPage(15);
            };
            dialog.show(fragment.requireActivity().getSupportFragmentManager(), "StockScreenerDisclaimerFragment");
        } else if (payload instanceof SearchSymbolItem) {
            Session.getInstance().searchHistory.webUrl = ((SearchSymbolItem) payload).symbol;
            fragment.navigateToPage(2);
        } else if (payload instanceof TemplateCustomItem) {
            fragment.openTemplateCustom((TemplateCustomItem) payload);
        } else if (payload instanceof DeepLinkItem) {
            DeepLinkItem link = (DeepLinkItem) payload;
            fragment.openAppOrStore(link.url, link.title);
        } else if (payload instanceof LaunchAppItem) {
            LaunchAppItem app = (LaunchAppItem) payload;
            Intent launch = launchIntent(app.packageName);
            if (launch == null) {
                fragment.openPlayStore(app.packageName);
            } else if (app.loginParams != null) {
                fragment.launchSsoAndStart(app.loginParams, launch);
            } else {
                fragment.requireActivity().startActivity(launch);
            }
        } else if (payload instanceof LaunchAppWithSessionItem) {
            String packageName = ((LaunchAppWithSessionItem) payload).packageName;
            Intent launch = launchIntent(packageName);
            if (launch == null) {
                fragment.openPlayStore(packageName);
            } else {
                fragment.startWithSession(launch);
            }
        }
    }

    /** The installed app's launch intent; null when it is missing or cannot be asked. */
    private Intent launchIntent(String packageName) {
        try {
            PackageManager packageManager = fragment.requireContext().getPackageManager();
            return packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A section with an info text (index other than -1) shows it, and the tap is tracked. */
    @Override
    public void onSectionInfoClick(NavItem section) {
        if (section.sectionIndex == -1) {
            return;
        }
        new InfoDialogFragment(section.sectionIndex).show(fragment.getChildFragmentManager(), "PageMenuSectionInfoDialog");
        if (fragment.manager != null) {
            fragment.manager.client.recordEvent(StatBuilderFactory.buildSenseApi("MOREMENU_TOOLTIP", "OTHER", new HashMap(), FeatureNames.moreMenu));
        }
    }

    /** The logout row opens the logout page (7). */
    @Override
    public void onLogoutClick() {
        fragment.navigateToPage(7);
    }

    @Override
    public void clearSearchFocus() {
        fragment.clearSearchFocus();
    }
}
