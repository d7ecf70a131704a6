package presenter;

import android.app.Activity;

import app.session2.Session;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;

/**
 * The deleted screener's header flag is forgotten and the screener list page (15) opens.
 */
public final class DeleteCallback extends ScreenerReply {
    public final String screenerId;

    public DeleteCallback(ScreenerPresenter presenter, ScreenerPresenter.View view, Activity context, String screenerId) {
        super(presenter, view, context);
        this.screenerId = screenerId;
    }

    @Override
    void onReply(AddScreenerFragment fragment, String body) {
        fragment.tracker.removeExpandHeader(fragment.screenerKind, screenerId);
        fragment.mainActivity.openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 15, false);
    }
}
