package fb;

import android.app.Activity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import com.brabetix.streaming.moremenu.stockscreener.view.StockScreenerFragment;

import screener.ScreenerView;
import ya.ScreenerPagerAdapter;

import java.io.IOException;

/**
 * A screener list reply of the middle-version screen: no connection goes to onConnectionFailed,
 * an error status to onServerUnreachable, a list to onList; then the page at the given position
 * shows the lists. All of it runs on the UI thread, and nothing once the activity is gone.
 */
abstract class ScreenerListReply implements HttpCallback {
    final BaseTwoFaFragment presenter;
    final Activity activity;
    final BaseTwoFaFragment.Callback callback;
    final int position;

    ScreenerListReply(BaseTwoFaFragment presenter, Activity activity, BaseTwoFaFragment.Callback callback, int position) {
        this.presenter = presenter;
        this.activity = activity;
        this.callback = callback;
        this.position = position;
    }

    /** Stores the reply's list; a body without one keeps the list that was there. */
    abstract void onList(String body);

    @Override
    public void onFailure(HttpCall call, IOException e) {
        if (activity == null) return;
        activity.runOnUiThread(callback::onConnectionFailed);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (activity == null) return;
        if (!response.successful) {
            activity.runOnUiThread(callback::onServerUnreachable);
            return;
        }
        final String body = response.body.string();
        activity.runOnUiThread(() -> {
            onList(body);
            if (callback instanceof StockScreenerFragment) {
                ScreenerPagerAdapter.PageItem page = ((StockScreenerFragment) callback).pagerAdapter.pages.get(position);
                if (page != null && page.fragment instanceof ScreenerView) {
                    ((ScreenerView) page.fragment).showResults();
                }
            }
        });
    }
}
