package app.nav;

import android.util.Log;

import app.account4.DerivativesAccountInfo;
import app.buysell.BuySellFragment2;
import app.buysell.ResponseCallback2;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.TradeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the main thread, posted by ResponseCallback2 with the body of a pulled OrderInfo reply:
 * the orders it holds (without the "_TOTAL" summary rows) replace the fragment's order list, and any
 * messages go out as one error event.
 */
public final class ResponseRunnable implements Runnable {
    public final ResponseCallback2 owner;
    public final DerivativesAccountInfo credentials;
    public final byte[] body;
    public final int mode;

    public ResponseRunnable(ResponseCallback2 owner, DerivativesAccountInfo credentials, byte[] body, int mode) {
        this.owner = owner;
        this.credentials = credentials;
        this.body = body;
        this.mode = mode;
    }

    @Override
    public void run() {
        BuySellFragment2 fragment = owner.owner;
        try {
            List<TradeResponse> responses = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(credentials), TradeResponse.ResponseType.OrderInfo, body);
            StringBuilder errorMessage = new StringBuilder();
            for (TradeResponse response : responses) {
                if (response.message != null && !response.message.isEmpty()) {
                    errorMessage.append(response.message);
                }
                if (response.success && TradeResponse.ResponseType.OrderInfo == response.type) {
                    ArrayList<InstrumentDetail> result = new ArrayList<>();
                    for (Object item : response.orderItems) {
                        InstrumentDetail detail = (InstrumentDetail) item;
                        if (!detail.board.endsWith("_TOTAL")) {
                            result.add(detail);
                        }
                    }
                    fragment.setContentVisible(false);
                    fragment.updateOrderList(result);
                }
            }
            if (errorMessage.length() > 0) {
                fragment.setContentVisible(false);
                ((RealtimeDispatcher) fragment.apiHolder.helper).publishEvent(new ErrorMessage(errorMessage.toString()));
            }
        } catch (Exception e) {
            Log.e("ClickResponse", "Exception: " + e.getMessage());
            androidx.activity.UiText.showError("Cannot get derivatives trading user detail!", (RealtimeDispatcher) fragment.apiHolder.helper);
        }
    }
}
