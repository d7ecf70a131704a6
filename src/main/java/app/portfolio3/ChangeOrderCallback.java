/*
 * Receives the HTTP result of a change-order request, clears its tag from the fragment's pending
 * set, and hands the outcome to the main thread, where ChangeOrderResultTask or a
 * DispatchRunnable2 updates the UI. The order, new price, new volume and pin are kept so that a
 * 422 warning can be confirmed and resubmitted with the same values.
 */
package app.portfolio3;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import errors.ErrorResponse;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.ui.DispatchRunnable2;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class ChangeOrderCallback implements HttpCallback {
    public final PortfolioOrderFragment fragment;
    public final ApiRequest request;
    public final AlertDialog dialog;
    public final DerivativesAccountInfo account;
    public final InstrumentDetail itemOrder;
    public final String newPrice;
    public final String newVolume;
    public final String pin;

    public ChangeOrderCallback(AlertDialog alertDialog, InstrumentDetail itemOrder, ApiRequest request, String newPrice, String newVolume, String pin, DerivativesAccountInfo account, PortfolioOrderFragment portfolioOrderFragment) {
        this.fragment = portfolioOrderFragment;
        this.request = request;
        this.dialog = alertDialog;
        this.account = account;
        this.itemOrder = itemOrder;
        this.newPrice = newPrice;
        this.newVolume = newVolume;
        this.pin = pin;
    }

    @Override
    public final void onFailure(HttpCall httpCall, IOException iOException) {
        // The tag is removed on failure as well as on success, so the pending set does not keep
        // finished requests.
        this.fragment.pendingTags.remove(this.request.tag);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(9, this, this.dialog));
    }

    @Override
    public final void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        this.fragment.pendingTags.remove(this.request.tag);
        // The body is read and parsed here, on the callback's thread; only the status code and the
        // parsed error cross to the main thread.
        new Handler(Looper.getMainLooper()).post(new ChangeOrderResultTask(this, this.dialog, httpResponse.code, ErrorResponse.fromJson(httpResponse.body.string()), this.account));
    }
}
