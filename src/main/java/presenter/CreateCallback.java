package presenter;

import android.app.Activity;

import app.model6.IdDataResponse;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;
import com.google.gson.Gson;

import model.ScreenerDto;

/**
 * The new screener becomes the one the detail screen shows (under the id the server gave and the
 * title sent), opens with its header expanded, and the detail page (16) opens.
 */
public final class CreateCallback extends ScreenerReply {
    public final ScreenerDto dto;

    public CreateCallback(ScreenerPresenter presenter, ScreenerPresenter.View view, Activity context, ScreenerDto dto) {
        super(presenter, view, context);
        this.dto = dto;
    }

    @Override
    void onReply(AddScreenerFragment fragment, String body) {
        String id = new Gson().fromJson(body, IdDataResponse.class).getData().getId();
        ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore(id, 2, dto.getTitle()));
        Session session = Session.getInstance();
        fragment.tracker.saveExpandHeader(session.connection.getBrokerUserKey(), fragment.screenerKind, id, true);
        fragment.mainActivity.openPage(session.searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
