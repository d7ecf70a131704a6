/*
 * Shows the short-sell policy web page and returns to the more-menu tab on back; clearTitle also
 * captures the hosting MainActivity that the back handler uses.
 */
package app.settings;

import app.analytics.AppSettings;
import app.session2.Session;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public class ShortSellPolicyPage extends MoreMenuWebFragment {
    public MainActivity mainActivity;

    @Override
    public final void clearTitle() {
        mainActivity = (MainActivity) getActivity();
        titleView.setText(this.getResources().getString(R.string.short_sell_policy));
    }

    @Override
    public final void loadStartUrl() {
        // The session's cached settings must exist here, as there is no null check; the URL is the
        // app host joined with the policy path.
        AppSettings dataCache = Session.getInstance().dataCache;
        currentUrl = dataCache.getAppHostUrl() + dataCache.getShortSellPolicyUrl();
        webView.loadUrl(currentUrl);
    }

    @Override
    public final String getType() {
        return "SHORT_SELL_POLICY";
    }

    @Override
    public final void onBackButtonClick() {
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }

}
