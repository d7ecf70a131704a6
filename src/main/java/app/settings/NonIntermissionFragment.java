/*
 * Web menu page that takes its title from a string resource and loads the app host URL joined with
 * the non-intermission path from session settings, keeping it as currentUrl. clearTitle also
 * captures the MainActivity that the back button uses to navigate to the search history menu icon,
 * so onBackButtonClick relies on clearTitle having run first.
 */
package app.settings;

import app.analytics.AppSettings;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public class NonIntermissionFragment extends MoreMenuWebFragment {

    public MainActivity activity;

    @Override
    public final void clearTitle() {
        this.activity = (MainActivity) this.getActivity();
        titleView.setText(this.getResources().getString(R.string.non_intermission_securities));
    }

    @Override
    public final void loadStartUrl() {
        Session session = Session.getInstance();
        AppSettings dataCache = session.dataCache;
        StringBuilder sb = new StringBuilder();
        String url = sb.append(dataCache.getAppHostUrl())
                .append(dataCache.getNonIntermissionUrl())
                .toString();
        this.currentUrl = url;
        this.webView.loadUrl(url);
    }

    @Override
    public final String getType() {
        return "NON_INTERMISSION_SECURITIES";
    }

    @Override
    public final void onBackButtonClick() {
        activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }
}
