/*
 * OkHttp callback for the accept-disclaimer request. A network failure or a reply outside 2xx
 * shows a retry error through RunnableTask kind 0, and a successful reply opens menu page 15.
 * Every outcome is posted to the UI thread whatever thread OkHttp calls back on.
 */
package app.pagemenu;

import android.util.Log;

import app.alert.ProgressTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DisclaimerCallback implements Callback {
    public final PageMenuFragment fragment;

    public DisclaimerCallback(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Log.w("LogAcceptSSS", "Request fail at Disclaimer Response " + iOException);
        this.fragment.requireActivity().runOnUiThread(new RunnableTask(this, 0));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // isSuccessful is true only for status codes 200 to 299.
        if (!response.isSuccessful()) {
            // Closing releases the connection here; on the success path, reading bytes() closes
            // the body instead.
            response.close();
            this.fragment.requireActivity().runOnUiThread(new RunnableTask(this, 0));
            return;
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            new String(responseBody.bytes());
        }
        this.fragment.requireActivity().runOnUiThread(() -> this.fragment.openPage(15));
    }
}
