/*
 * Completion callback for a request started from MainActivity: activity must hold that
 * MainActivity and requestData the request's ClientInfoParams before either method runs, or the
 * casts throw. Both failure and response remove the request tag from pendingLogoutTokens. A
 * failure is then logged; on a response, o is closed when x is false and o.f() is called
 * otherwise. clearWidgetState is a separate static helper for the widget service.
 */
package app.session2;

import android.util.Log;

import app.widget.WidgetServiceRef;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.widget.StreamingWidgetService;

import java.io.IOException;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

public class AccountSaveCallback implements e_2 {
    public Object activity;
    public Object requestData;

    public AccountSaveCallback() {
    }

    /**
     * Clears Session.loaded first, then refreshes; the service field must hold a
     * StreamingWidgetService or the cast throws.
     */
    public static void clearWidgetState(WidgetServiceRef streamingWidgetService) {
        Session session = Session.getInstance();
        session.loaded = false;
        ((StreamingWidgetService) streamingWidgetService.service).refresh();
    }

    @Override
    public void onFailure(d_2 httpCall, IOException iOException) {
        MainActivity mainActivity = (MainActivity) this.activity;
        mainActivity.pendingLogoutTokens.remove(((ClientInfoParams) requestData).tag);
        Log.w("MainActivity", "Request fail at saveLastSelectedAccountInfo", iOException);
    }

    @Override
    public void onResponse(d_2 httpCall, d0_2 httpResponse) {
        MainActivity mainActivity = (MainActivity) this.activity;
        // The id is dropped on any response, before its status is checked.
        mainActivity.pendingLogoutTokens.remove(((ClientInfoParams) requestData).tag);
        if (!httpResponse.x) {
            httpResponse.o.close();
            return;
        }
        httpResponse.o.f();
    }

}
