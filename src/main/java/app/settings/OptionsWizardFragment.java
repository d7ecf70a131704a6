/*
 * Web menu page that loads the CDN host URL joined with the options wizard path from session
 * settings; with no settings object, both parts are empty strings. clearTitle stores the
 * MainActivity that the back button uses, so the back handler relies on clearTitle having run
 * first.
 */
package app.settings;

import app.analytics.AppSettings;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public class OptionsWizardFragment extends MoreMenuWebFragment {

    public MainActivity activity;

    @Override
    public final void clearTitle() {
        this.activity = (MainActivity) this.getActivity();
        titleView.setText(this.getResources().getString(R.string.options_wizard));
    }

    @Override
    public final void loadStartUrl() {
        Session session = Session.getInstance();
        AppSettings dataCache = session.dataCache;

        String url = androidx.concurrent.futures.JoinText.concat(
                dataCache != null ? dataCache.getCdnHostUrl() : "",
                dataCache != null ? dataCache.getOptionsWizardUrl() : "");

        this.currentUrl = url;
        this.webView.loadUrl(url);
    }

    @Override
    public final String getType() {
        return "OPTIONS_WIZARD";
    }

    @Override
    public final void onBackButtonClick() {
        activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }

}
