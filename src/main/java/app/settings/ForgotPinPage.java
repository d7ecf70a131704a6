/*
 * Shows the forgot-PIN web page with zoom turned off; back returns the more menu to page 32.
 */
package app.settings;

import app.session2.Session;
import com.brabetix.streaming.R;

public class ForgotPinPage extends MoreMenuWebFragment {

    @Override
    public final void clearTitle() {
        titleView.setText(this.getResources().getString(R.string.forgot_pin));
    }

    @Override
    public final void loadStartUrl() {
        String brokerId = Session.getInstance().connection.brokerId;

        // No https prefix resource is added here, so the cached URL must already be complete; the
        // broker ID is appended as it is, giving base + "?brokerId=" + id.
        currentUrl = Session.getInstance().dataCache.getForgotPinUrl() + "?brokerId=" + brokerId;

        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(currentUrl);
    }

    @Override
    public final String getType() {
        return "SETTINGS-FORGOT_PIN";
    }

    @Override
    public final void onBackButtonClick() {
        moreMenuFragment.showPage(32);
    }
}
