package presenter;

import android.app.Activity;

import app.model6.ItemInfo;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ib.ScreenerCache;
import model.Screener;

import java.util.ArrayList;

/**
 * Shows the template reply's "data". In add mode the copy is first named "My <title> N", N one more
 * than the highest N among the user's screeners named so.
 */
public final class FetchCallback extends ScreenerReply {
    public final String title;

    public FetchCallback(ScreenerPresenter presenter, ScreenerPresenter.View view, Activity context, String title) {
        super(presenter, view, context);
        this.title = title;
    }

    @Override
    void onReply(AddScreenerFragment fragment, String body) {
        JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
        Screener screener = new Gson().fromJson(data, Screener.class);
        if (presenter.mode == 1) {
            screener.setName(copyName(title));
        }
        fragment.showScreener(screener, presenter.mode);
    }

    static String copyName(String title) {
        Object list = ScreenerCache.getInstance().myScreeners;
        String prefix = "My " + title;
        int highest = 0;
        if (list instanceof ArrayList) {
            for (Object item : (ArrayList<?>) list) {
                String name = item instanceof ItemInfo ? ((ItemInfo) item).getTitle() : null;
                if (name == null || !name.startsWith(prefix)) {
                    continue;
                }
                try {
                    highest = Math.max(highest, Integer.parseInt(name.substring(prefix.length()).trim()));
                } catch (NumberFormatException e) {
                    // A name without a number after the prefix counts as 0.
                }
            }
        }
        return prefix + " " + (highest + 1);
    }
}
