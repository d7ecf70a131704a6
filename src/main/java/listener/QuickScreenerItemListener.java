package listener;

import app.gesture.NotiItemTouchListener;
import app.model6.StockItem;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import com.brabetix.streaming.moremenu.stockscreener.view.QuickScreenerFragment;

/**
 * Opens the tapped quick screener on the screener detail page (More page 16) as a preset,
 * detail type 1.
 */
public final class QuickScreenerItemListener implements NotiItemTouchListener.ItemClickCallback {
    public final QuickScreenerFragment fragment;

    public QuickScreenerItemListener(QuickScreenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        if (position < 0 || fragment.activity == null) {
            return;
        }
        StockItem item = fragment.adapter.items.get(position);
        ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore(item.id, 1, item.title));
        fragment.activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
