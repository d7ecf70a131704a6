package app.nav;

import android.util.Log;
import android.view.View;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.listeners2.DvRequestCallback;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.List;

/**
 * Runs on the main thread, posted by DvRequestCallback with the body of a derivatives AccountInfo
 * reply: the account's line available and excess equity go into the main header and its detail sheet (as
 * the widget shows them), its closing method goes to the bus, and any messages go out as one error event.
 */
public final class DvResponseRunnable implements Runnable {
    public final DvRequestCallback owner;
    public final DerivativesAccountInfo credentials;
    public final byte[] body;
    public final int mode;

    public DvResponseRunnable(DvRequestCallback owner, DerivativesAccountInfo credentials, byte[] body, int mode) {
        this.owner = owner;
        this.credentials = credentials;
        this.body = body;
        this.mode = mode;
    }

    @Override
    public void run() {
        MainActivity activity = owner.activity;
        try {
            List<TradeResponse> responses = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(credentials), TradeResponse.ResponseType.AccountInfo, body);
            StringBuilder errorMessage = new StringBuilder();
            for (TradeResponse response : responses) {
                if (response.message != null && !response.message.isEmpty()) {
                    errorMessage.append(response.message);
                }
                if (response.success && TradeResponse.ResponseType.AccountInfo == response.type && response.accountInfo != null) {
                    activity.showAccountFigures(activity.getString(R.string.main_acc_info_line_ava), response.accountInfo.bidPrice,
                            activity.getString(R.string.main_acc_info_exc_eqi), response.accountInfo.offerPrice);
                    // the closing method and note go on as the sticky event the Buy/Sell pages' position choices come from
                    ((RealtimeDispatcher) activity.serviceLocator.helper).clientHolder.pushBus.postSticky(
                            new app.event.ResultWithMessage(response.accountInfo.side, response.accountInfo.note));
                }
            }
            if (errorMessage.length() > 0) {
                ((RealtimeDispatcher) activity.serviceLocator.helper).publishEvent(new ErrorMessage(errorMessage.toString()));
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Exception: " + e.getMessage());
            androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", (RealtimeDispatcher) activity.serviceLocator.helper);
        }
        activity.linlaHeaderProgressLine.setVisibility(View.GONE);
        activity.setTradeButtonsClickable(true);
    }
}
