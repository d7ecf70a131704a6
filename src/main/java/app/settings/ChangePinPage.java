/*
 * Shows the change-PIN web page inside the more menu, loading the https prefix resource joined
 * with the cached change-PIN path; back returns the menu to page 32.
 */
package app.settings;

import app.session2.Session;
import com.brabetix.streaming.R;

public class ChangePinPage extends MoreMenuWebFragment {

    @Override
    public final void clearTitle() {
        titleView.setText(this.getResources().getString(R.string.change_pin));
    }

    @Override
    public final void loadStartUrl() {
        currentUrl = this.getResources().getString(R.string.url_https) + Session.getInstance().dataCache.getChangePinWebViewUrl();
        webView.loadUrl(currentUrl);
    }

    @Override
    public final void onBackButtonClick() {
        moreMenuFragment.showPage(32);
    }
}
