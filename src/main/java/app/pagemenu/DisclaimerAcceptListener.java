/*
 * Runs when the user accepts the stock screener disclaimer and sends an accept-disclaimer request
 * through the fragment's shared dispatcher. DisclaimerCallback receives the reply and either opens
 * the page or shows an error.
 */
package app.pagemenu;

import android.util.Log;

import app.dialog3.StockScreenerDisclaimerDialog;
import app.message.RealtimeDispatcher;
import app.session2.Session;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.Objects;

public final class DisclaimerAcceptListener implements StockScreenerDisclaimerDialog.StockScreenerDisclaimerListener {
    public final PageMenuFragment fragment;

    public DisclaimerAcceptListener(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    @Override
    public final void onAccept() {
        PageMenuFragment pageMenuFragment = this.fragment;
        // Without a session the accept is dropped silently, with no message to the user and no
        // retry.
        if (Session.getInstance() == null) {
            return;
        }
        try {
            // Building or posting the request may throw; any such exception is logged under the
            // same tag DisclaimerCallback uses rather than shown to the user.
            ClientInfoParams acceptDisclaimerRequest = ApiRequestFactory.buildAcceptDisclaimerRequest();
            ((RealtimeDispatcher) pageMenuFragment.requestQueue.helper).postAsync(acceptDisclaimerRequest, new DisclaimerCallback(pageMenuFragment));
        } catch (Exception e) {
            String message = e.getMessage();
            // Falls back to the exception's description when it has no message, so such a failure is
            // still logged.
            message = Objects.toString(message, e.toString());
            Log.e("LogAcceptSSS", message);
        }
    }
}
