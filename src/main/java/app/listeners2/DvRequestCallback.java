/*
 * Handles completion of the DV request issued from MainActivity. Each outcome first drops the
 * request's tag from pendingLogoutTokens, then hands follow-up work to the UI thread. Failure logs
 * a warning and posts a dispatch runnable; when response.x is true, bytes from response.o go with
 * the account info to DvResponseRunnable and an EmptyState event is published; otherwise the
 * response is closed and a different dispatch runnable is posted.
 */
package app.listeners2;

import android.util.Log;

import app.account4.DerivativesAccountInfo;
import com.brabetix.streaming.util.ApiRequest;
import app.message.RealtimeDispatcher;
import app.nav.DvResponseRunnable;
import app.state2.EmptyState;
import app.ui.DispatchRunnable;
import com.brabetix.streaming.MainActivity;

import java.io.IOException;

public final class DvRequestCallback implements ki.e_2 {
    public final MainActivity activity;
    public final ApiRequest request;
    public final DerivativesAccountInfo accountInfo;

    public DvRequestCallback(MainActivity activity, ApiRequest apiRequest, DerivativesAccountInfo derivativesAccountInfo) {
        this.activity = activity;
        this.request = apiRequest;
        this.accountInfo = derivativesAccountInfo;
    }

    @Override
    public final void onFailure(ki.d_2 call, IOException iOException) {
        this.activity.pendingLogoutTokens.remove(this.request.tag);
        int i = MainActivity.EMPTY_CODE;
        Log.w("MainActivity", "Request fail at reqDV", iOException);
        this.activity.runOnUiThread(new DispatchRunnable(this, 8));
    }

    @Override
    public final void onResponse(ki.d_2 call, ki.d0_2 response) {
        this.activity.pendingLogoutTokens.remove(this.request.tag);
        if (response.x) {
            byte[] f = response.o.f();
            // Bytes are read before posting, so the runnable receives a ready array.
            this.activity.runOnUiThread(new DvResponseRunnable(this, this.accountInfo, f, 1));
            ((RealtimeDispatcher) this.activity.serviceLocator.helper).publishEvent(new EmptyState());
            return;
        }
        // Closed here because this branch never reads the response.
        response.close();
        this.activity.runOnUiThread(new app.bootstrap.DispatchRunnable(this, 3));
    }
}
