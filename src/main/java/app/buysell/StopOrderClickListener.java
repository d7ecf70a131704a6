/*
 * Click listener for the derivatives order form. Mode 0 toggles the condition section and loads
 * stop-order sessions when needed; any other mode passes "O" to updateOpenCloseButtons. The
 * sessions request runs asynchronously on the fragment's RealtimeDispatcher, its tag is kept in
 * pendingTokens, and OptionsLoadCallback receives the result.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.View;

import app.binding.OptionsLoadCallback;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;

import com.google.firebase.UniqueTag;

import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.SessionHashMap;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.AbstractMap;

public final class StopOrderClickListener implements View.OnClickListener {

    public final int mode;
    public final BuySellDerivFragment owner;

    public StopOrderClickListener(BuySellDerivFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                toggleOrderPanel(owner, v);
                break;
            default:
                selectOpenPosition(owner, v);
                break;
        }

    }

    private static void toggleOrderPanel(BuySellDerivFragment buySellFragment2, View view) {
        // The new visibility is the inverse of the current one: a GONE section is asked to show,
        // and any other state is asked to hide.
        buySellFragment2.setConditionVisible(buySellFragment2.condSection.getVisibility() == View.GONE);
        // A request goes out only when conditionVisible is set and sessionLabels is still null.
        // Once sessionLabels holds a value, toggling sends nothing.
        if (buySellFragment2.conditionVisible && buySellFragment2.sessionLabels == null) {
            // A login token is required; without one this is reported.
            if (AccountRequests.isLoggedIn()) {
                AbstractMap rawParams = new SessionHashMap();
                // replacePlaceholders swaps the {brokerId} token in the path for the user name,
                // and the session account is put in front as the host.
                rawParams.put("{brokerId}", SessionUtils.getUserName());
                ClientInfoParams clientInfo = new ClientInfoParams();
                clientInfo.url = "https://" + SessionUtils.getSessionAccount() + SessionUtils.replacePlaceholders("/api/streaming-settings/v1/{brokerId}/all/order/derivatives-stop-order-sessions", rawParams);
                clientInfo.method = HttpMethod.GET;
                clientInfo.tag = UniqueTag.of(new StringBuilder("stop.order.sessions.dv."));
                // The tag is recorded in pendingTokens before getAsync is called, so it is listed
                // there before any callback can run.
                buySellFragment2.pendingTokens.add(clientInfo.tag);
                ((RealtimeDispatcher) buySellFragment2.eventBus.helper).getAsync(clientInfo, new OptionsLoadCallback(buySellFragment2, clientInfo));
                return;
            }
            androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) buySellFragment2.eventBus.helper);
        }
    }

    private static void selectOpenPosition(BuySellDerivFragment buySellFragment2, View view) {
        ((AutofitTextView) view).getText().toString();
        buySellFragment2.updateOpenCloseButtons(buySellFragment2.rootView, "O");
    }
}
