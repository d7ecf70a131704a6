package pa;

import android.app.Activity;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.model2.NavItem;
import app.model2.NewsItem;

import com.brabetix.streaming.moremenu.pagemenu.PageMenuFragment;
import com.google.protobuf.TwoFaRequests;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The badge answer of the older page menu: each shown item whose symbol the answer names (pinned
 * ones aside) takes that stamp as its source; the unseen ones are counted, and when any is, the
 * list and the badge are refreshed on the UI thread. A failure changes nothing.
 */
public final class PageMenuRequestCallback implements HttpCallback {
    public final PageMenuFragment fragment;
    public final List sections;

    public PageMenuRequestCallback(PageMenuFragment fragment, List sections) {
        this.fragment = fragment;
        this.sections = sections;
    }

    @Override
    public void onFailure(HttpCall call, java.io.IOException e) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (!response.isSuccessful() || response.body == null) {
            return;
        }
        final Activity activity = fragment.getActivity();
        try {
            TwoFaRequests.unseenMenuItems = TwoFaRequests.lastParsedUnseen;
            JSONObject json = new JSONObject(response.body.string());
            for (Object section : sections) {
                for (NewsItem item : ((NavItem) section).children) {
                    if (item.symbol == null || item.symbol.isEmpty() || item.pinned) {
                        continue;
                    }
                    String stamp;
                    try {
                        stamp = json.getString(item.symbol);
                    } catch (JSONException missing) {
                        continue;
                    }
                    item.source = stamp;
                    if (activity != null && TwoFaRequests.hasUnseenBadge(activity, item) && ++TwoFaRequests.unseenMenuItems < 0) {
                        TwoFaRequests.unseenMenuItems = 0;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
        if (TwoFaRequests.unseenMenuItems > 0 && activity != null) {
            activity.runOnUiThread(() -> {
                fragment.sectionAdapter.notifyDataSetChanged();
                TwoFaRequests.updateMoreTabIndicator();
            });
        }
    }
}
