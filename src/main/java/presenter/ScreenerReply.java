package presenter;

import android.app.Activity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;

import java.io.IOException;

/**
 * A reply to the middle-version add/edit screen: no connection goes to onConnectFailed, an error
 * status to onServerError, anything else to onReply with the body. All of it runs on the UI thread,
 * and nothing once the screen has left its activity.
 */
abstract class ScreenerReply implements HttpCallback {
    final ScreenerPresenter presenter;
    final ScreenerPresenter.View view;
    final Activity context;

    ScreenerReply(ScreenerPresenter presenter, ScreenerPresenter.View view, Activity context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    /** Runs only while the screen is attached. */
    abstract void onReply(AddScreenerFragment fragment, String body);

    @Override
    public void onFailure(HttpCall call, IOException e) {
        if (context == null) return;
        context.runOnUiThread(() -> {
            if (((AddScreenerFragment) view).getActivity() != null) {
                view.onConnectFailed();
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (context == null) return;
        if (!response.successful) {
            context.runOnUiThread(() -> {
                if (((AddScreenerFragment) view).getActivity() != null) {
                    view.onServerError();
                }
            });
            return;
        }
        final String body = response.body.string();
        context.runOnUiThread(() -> {
            AddScreenerFragment fragment = (AddScreenerFragment) view;
            if (fragment.getActivity() != null) {
                onReply(fragment, body);
            }
        });
    }
}
