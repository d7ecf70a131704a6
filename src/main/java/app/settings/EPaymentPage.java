/*
 * Shows the e-payment web page with zoom turned off and returns to the more-menu tab on back.
 * clearTitle captures the hosting MainActivity that onBackButtonClick dereferences, so back relies
 * on clearTitle having run first.
 */
package app.settings;

import app.analytics.AppSettings;
import app.session2.Session;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public class EPaymentPage extends MoreMenuWebFragment {
    public MainActivity mainActivity;

    @Override
    public final void clearTitle() {
        mainActivity = (MainActivity) getActivity();
        titleView.setText(this.getResources().getString(R.string.e_payment));
    }

    @Override
    public final void loadStartUrl() {
        AppSettings dataCache = Session.getInstance().dataCache;
        // When the session has no cached settings, no page is loaded and currentUrl is left
        // unchanged.
        if (dataCache != null) {
            currentUrl = dataCache.getAppHostUrl() + dataCache.getEPaymentUrl();
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
    }

    @Override
    public final String getType() {
        return "E_PAYMENT";
    }

    @Override
    public final void onBackButtonClick() {
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }
}
