package presenter;

import android.app.Activity;

import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;

/**
 * The updated screener becomes the one the detail screen shows (with the name saved), opens with
 * its header expanded, and the detail page (16) opens.
 */
public final class UpdateCallback extends ScreenerReply {
    public final String screenerId;

    public UpdateCallback(ScreenerPresenter presenter, ScreenerPresenter.View view, Activity context, String screenerId) {
        super(presenter, view, context);
        this.screenerId = screenerId;
    }

    @Override
    void onReply(AddScreenerFragment fragment, String body) {
        ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore(screenerId, 2, fragment.screener.getName()));
        Session session = Session.getInstance();
        fragment.tracker.saveExpandHeader(session.connection.getBrokerUserKey(), fragment.screenerKind, screenerId, true);
        fragment.mainActivity.openPage(session.searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
