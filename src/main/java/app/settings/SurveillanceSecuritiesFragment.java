/*
 * Web page fragment for surveillance securities. It sets its title and builds an https URL from
 * the session's stream host and the cached surveillance path, then loads that URL. Its back button
 * returns to the menu page.
 */
package app.settings;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import app.analytics.AppSettings;
import app.session2.Session;

public class SurveillanceSecuritiesFragment extends MoreMenuWebFragment {

    public MainActivity activity;

    @Override
    public final void clearTitle() {
        // activity is cached here and used by onBackButtonClick, so clearTitle must have run
        // before a back click.
        activity = (MainActivity) getActivity();
        titleView.setText(getResources().getString(R.string.surveillance_securities));
    }

    @Override
    public final void loadStartUrl() {
        Session session = Session.getInstance();
        final AppSettings appsetting = session.dataCache;
        currentUrl = getResources().getString(R.string.url_https) + session.streamHandler.getHost() + appsetting.getSurveillanceUrl();
        webView.setInitialScale(1);
        webView.loadUrl(currentUrl);
    }

    @Override
    public final String getType() {
        return "SURVEILLANCE_SECURITIES";
    }

    @Override
    public final void onBackButtonClick() {
        activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }
}
