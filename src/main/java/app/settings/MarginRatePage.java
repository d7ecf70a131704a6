/*
 * Shows the margin-rate web page and returns to the more-menu tab on back; clearTitle also
 * captures the hosting MainActivity that the back handler uses.
 */
package app.settings;

import app.session2.Session;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public class MarginRatePage extends MoreMenuWebFragment {
    public MainActivity mainActivity;

    @Override
    public final void clearTitle() {
        mainActivity = (MainActivity) getActivity();
        titleView.setText(this.getResources().getString(R.string.margin_rate));
    }

    @Override
    public final void loadStartUrl() {
        // The URL joins three parts: the https prefix resource, the host reported by the session's
        // stream handler, and the cached margin-contract path.
        currentUrl = this.getResources().getString(R.string.url_https)
                + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getMarginContractUrl();
        webView.loadUrl(currentUrl);
    }

    @Override
    public final String getType() {
        return "MARGIN_RATE";
    }

    @Override
    public final void onBackButtonClick() {
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }
}
